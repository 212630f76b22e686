/*
 * Butter Knife binder that fills the activity's toolbar and emailTv fields from a view tree and
 * clears them again on unbind. The one-argument constructor binds against the activity window's
 * decor view, so the content view must already be set. Unbind works once; a second call throws.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class DeclarationLayActivity_ViewBinding implements Unbinder {
  private DeclarationLayActivity target;

  @UiThread
  public DeclarationLayActivity_ViewBinding(DeclarationLayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclarationLayActivity_ViewBinding(DeclarationLayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclarationLayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailTv = null;
  }
}
