/*
 * Binds BannerActivity's close button, counter text and banner fields to the views with matching
 * ids, and nulls them again on unbind.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.youth.banner.Banner;

public class BannerActivity_ViewBinding implements Unbinder {
    private BannerActivity target;

    public BannerActivity_ViewBinding(BannerActivity target) {
        // Looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BannerActivity_ViewBinding(BannerActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is missing from the layout or the
        // view has another type.
        target.closeImv = Utils.findRequiredViewAsType(source, R.id.closeImv, "field 'closeImv'", ImageView.class);
        target.numNavigationTv = Utils.findRequiredViewAsType(source, R.id.numNavigationTv, "field 'numNavigationTv'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        BannerActivity target = this.target;
        // A second unbind throws; the target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImv = null;
        target.numNavigationTv = null;
        target.banner = null;
    }
}
