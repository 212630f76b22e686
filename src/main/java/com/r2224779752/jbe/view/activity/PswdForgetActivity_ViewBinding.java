/*
 * Binds the views of PswdForgetActivity for ButterKnife. The constructor looks up each view by id
 * under a root view and writes it into the activity's package-visible fields, and unbind() drops
 * those references again. Each lookup is required, so a layout lacking one of the ids, or holding
 * a view of another type there, fails at bind time.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;

public class PswdForgetActivity_ViewBinding implements Unbinder {
    private PswdForgetActivity target;

    public PswdForgetActivity_ViewBinding(PswdForgetActivity target) {
        // Without an explicit root, the lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PswdForgetActivity_ViewBinding(PswdForgetActivity target, View source) {
        this.target = target;

        // The quoted field names only serve to name the field in the failure message when a view
        // is missing or mistyped.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pswdForgetScreenLay = Utils.findRequiredViewAsType(source, R.id.pswdForgetScreenLay, "field 'pswdForgetScreenLay'", LinearLayout.class);
        target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
        target.accountEdt = Utils.findRequiredViewAsType(source, R.id.accountEdt, "field 'accountEdt'", EditText.class);
        target.getVCodeTv = Utils.findRequiredViewAsType(source, R.id.getVCodeTv, "field 'getVCodeTv'", TextView.class);
        target.vcodeEdt = Utils.findRequiredViewAsType(source, R.id.vcodeEdt, "field 'vcodeEdt'", EditText.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        PswdForgetActivity target = this.target;
        // Clearing target first makes a second unbind() fail with this exception instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pswdForgetScreenLay = null;
        target.appBarLay = null;
        target.accountEdt = null;
        target.getVCodeTv = null;
        target.vcodeEdt = null;
        target.nextBtn = null;
    }
}
