/*
 * Binds a WXShareActivity's toolbar and its two share layouts to views found by id under a root
 * view, and clears those fields on unbind. Once unbind has run, the binding holds no activity.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class WXShareActivity_ViewBinding implements Unbinder {
  private WXShareActivity target;

  @UiThread
  public WXShareActivity_ViewBinding(WXShareActivity target) {
    // Searches under the window's decor view, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXShareActivity_ViewBinding(WXShareActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or not of the expected type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.share2FriendLay = Utils.findRequiredViewAsType(source, R.id.share2FriendLay, "field 'share2FriendLay'", LinearLayout.class);
    target.share2MomentLay = Utils.findRequiredViewAsType(source, R.id.share2MomentLay, "field 'share2MomentLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXShareActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.share2FriendLay = null;
    target.share2MomentLay = null;
  }
}
