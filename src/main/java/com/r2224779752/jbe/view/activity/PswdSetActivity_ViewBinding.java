/*
 * Binds the six views of PswdSetActivity's layout into its package-visible fields by id, and
 * clears them again in unbind(). A missing id, or a view of another type, makes the bind fail. A
 * second unbind() throws IllegalStateException, since the target reference is nulled on the first
 * call.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;

public class PswdSetActivity_ViewBinding implements Unbinder {
    private PswdSetActivity target;

    public PswdSetActivity_ViewBinding(PswdSetActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PswdSetActivity_ViewBinding(PswdSetActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
        target.accountEdt = Utils.findRequiredViewAsType(source, R.id.accountEdt, "field 'accountEdt'", EditText.class);
        target.pswdSetEdt = Utils.findRequiredViewAsType(source, R.id.pswdSetEdt, "field 'pswdSetEdt'", EditText.class);
        target.pswdVerifyEdt = Utils.findRequiredViewAsType(source, R.id.pswdVerifyEdt, "field 'pswdVerifyEdt'", EditText.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.loginTv, "field 'loginTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PswdSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the views is what lets the check above catch a repeated call.
        this.target = null;

        target.toolbar = null;
        target.appBarLay = null;
        target.accountEdt = null;
        target.pswdSetEdt = null;
        target.pswdVerifyEdt = null;
        target.loginTv = null;
    }
}
