/*
 * Connects RetailerDetailActivity's nine annotated view fields to views looked up by id, and nulls
 * them on unbind. The lookups run in a different order from the field declarations. That has no
 * effect, because each lookup stands alone. The one-argument constructor searches the activity's
 * decor view, while the two-argument one searches whatever root it is given.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;

public class RetailerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and cleared by unbind, so it also marks whether binding is still active.
   */
  private RetailerDetailActivity target;

  public RetailerDetailActivity_ViewBinding(RetailerDetailActivity target) {
    // Uses the window's decor view as the search root, so all nine ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RetailerDetailActivity_ViewBinding(RetailerDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.zipCodeTv = Utils.findRequiredViewAsType(source, R.id.zipCodeTv, "field 'zipCodeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.introImv = Utils.findRequiredViewAsType(source, R.id.introImv, "field 'introImv'", ImageView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", TextView.class);
    target.logoImv = Utils.findRequiredViewAsType(source, R.id.logoImv, "field 'logoImv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RetailerDetailActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be collected even if this binding object lives
    // on.
    target.toolbar = null;
    target.appBarLay = null;
    target.zipCodeTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.introImv = null;
    target.introTv = null;
    target.logoImv = null;
    target.nameTv = null;
  }
}
