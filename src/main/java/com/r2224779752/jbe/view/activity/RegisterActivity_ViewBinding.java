/*
 * Connects RegisterActivity's annotated view fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any root view it is given. Each quoted string names its field for the
 * library's lookup error.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching the decor view means every id must be in the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.regsiterScreenLay = Utils.findRequiredViewAsType(source, R.id.regsiterScreenLay, "field 'regsiterScreenLay'", LinearLayout.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.accountEdt, "field 'accountEdt'", EditText.class);
    target.vcodeEdt = Utils.findRequiredViewAsType(source, R.id.vcodeEdt, "field 'vcodeEdt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    target.getVCodeTv = Utils.findRequiredViewAsType(source, R.id.getVCodeTv, "field 'getVCodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the seven view references stops the activity from holding its views after unbind.
    target.toolbar = null;
    target.regsiterScreenLay = null;
    target.appBarLay = null;
    target.accountEdt = null;
    target.vcodeEdt = null;
    target.nextBtn = null;
    target.getVCodeTv = null;
  }
}
