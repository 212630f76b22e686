/*
 * Looks up ten views of a ProductCollectionActivity by resource id and writes each into the field
 * of the same name on that activity. unbind sets those same fields back to null. The one-argument
 * constructor searches from the window's decor view, and the two-argument one accepts any root
 * that contains every id. Each binding object can be unbound once; a second unbind throws.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.RoundCheckBox;

public class ProductCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, then null, which is how unbind detects a
     * repeat call.
     */
    private ProductCollectionActivity target;

    public ProductCollectionActivity_ViewBinding(ProductCollectionActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are
        // reachable. The layout must already be set, or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ProductCollectionActivity_ViewBinding(ProductCollectionActivity target, View view) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view is of
        // another class. A layout edit that drops any of these ids therefore breaks construction.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLay, "field 'tabLayout'", TabLayout.class);
        target.blankLay = Utils.findRequiredViewAsType(view, R.id.blankLay, "field 'blankLay'", LinearLayout.class);
        target.manageLay = Utils.findRequiredViewAsType(view, R.id.manageLay, "field 'manageLay'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", RoundCheckBox.class);
        target.addWishListTv = Utils.findRequiredViewAsType(view, R.id.addWishListTv, "field 'addWishListTv'", TextView.class);
        target.deleteTv = Utils.findRequiredViewAsType(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        target.backLay = Utils.findRequiredViewAsType(view, R.id.backLay, "field 'backLay'", LinearLayout.class);
        target.rightLay = Utils.findRequiredViewAsType(view, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
        target.rightTv = Utils.findRequiredViewAsType(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are reset.
        ProductCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tabLayout = null;
        target.blankLay = null;
        target.manageLay = null;
        target.checkbox = null;
        target.addWishListTv = null;
        target.deleteTv = null;
        target.backLay = null;
        target.rightLay = null;
        target.rightTv = null;
    }
}
