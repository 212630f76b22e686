/*
 * Binds a VersioninfoDetailActivity's toolbar, titleTv and descTv to views found by id under a
 * root view, and clears those fields on unbind. Once unbind has run, the binding holds no
 * activity.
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

public class VersioninfoDetailActivity_ViewBinding implements Unbinder {
  private VersioninfoDetailActivity target;

  @UiThread
  public VersioninfoDetailActivity_ViewBinding(VersioninfoDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersioninfoDetailActivity_ViewBinding(VersioninfoDetailActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or has the wrong view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersioninfoDetailActivity target = this.target;
    // Calling unbind a second time throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.descTv = null;
  }
}
