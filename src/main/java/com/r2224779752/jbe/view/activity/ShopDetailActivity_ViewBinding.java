/*
 * Binds the ten views of ShopDetailActivity's layout, including the map view, into the activity's
 * fields and nulls them on unbind. The lookups happen in the constructor, so the content view must
 * already be set, and unbind may be called once.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is missing or the view has a different
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.logoImv = Utils.findRequiredViewAsType(source, R.id.logoImv, "field 'logoImv'", ImageView.class);
    target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.businessHoursTv, "field 'businessHoursTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.toNavigationTv = Utils.findRequiredViewAsType(source, R.id.toNavigationTv, "field 'toNavigationTv'", TextView.class);
    // Only the reference is bound here; resuming, pausing and destroying the map stay with the
    // activity's lifecycle methods.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the guard and throws.
    this.target = null;

    target.toolbar = null;
    target.appBarLay = null;
    target.logoImv = null;
    target.businessHoursTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.toNavigationTv = null;
    target.bmapView = null;
    target.shopNameTv = null;
    target.rootLay = null;
  }
}
