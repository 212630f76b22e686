/*
 * Assigns LoginActivity's eight view fields by looking up each id under a root view and checking
 * its type, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. A missing view or a wrong type makes findRequiredViewAsType
 * fail during construction.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class LoginActivity_ViewBinding implements Unbinder {

  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.backLay = Utils.findRequiredViewAsType(source, R.id.backLay, "field 'backLay'", LinearLayout.class);
    target.loginScreenLay = Utils.findRequiredViewAsType(source, R.id.loginScreenLay, "field 'loginScreenLay'", LinearLayout.class);
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.accountEdt, "field 'accountEdt'", EditText.class);
    target.pswdEdt = Utils.findRequiredViewAsType(source, R.id.pswdEdt, "field 'pswdEdt'", EditText.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.loginTv, "field 'loginTv'", TextView.class);
    target.toRegisterTv = Utils.findRequiredViewAsType(source, R.id.toRegisterTv, "field 'toRegisterTv'", TextView.class);
    target.pswdForgetTv = Utils.findRequiredViewAsType(source, R.id.pswdForgetTv, "field 'pswdForgetTv'", TextView.class);
    target.wechatLoginTv = Utils.findRequiredViewAsType(source, R.id.wechatLoginTv, "field 'wechatLoginTv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLay = null;
    target.loginScreenLay = null;
    target.accountEdt = null;
    target.pswdEdt = null;
    target.loginTv = null;
    target.toRegisterTv = null;
    target.pswdForgetTv = null;
    target.wechatLoginTv = null;
  }
}
