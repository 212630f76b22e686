/*
 * Looks up each view of ShopActivity's layout by resource id, checks its type and stores it in the
 * matching package-private field of the activity, then nulls every one of those fields on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any root view it is given. The target reference is the only state, and it records whether unbind
 * has already run on this binding.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this runs, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, when the id is absent under source
    // or the view is not of the given class. A layout missing any of these nineteen views stops
    // binding at the first gap.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLay'", TabLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    target.distanceImv = Utils.findRequiredViewAsType(source, R.id.distanceImv, "field 'distanceImv'", ImageView.class);
    target.distanceLay = Utils.findRequiredViewAsType(source, R.id.distanceLay, "field 'distanceLay'", LinearLayout.class);
    target.merchantTv = Utils.findRequiredViewAsType(source, R.id.merchantTv, "field 'merchantTv'", TextView.class);
    target.merchantImv = Utils.findRequiredViewAsType(source, R.id.merchantImv, "field 'merchantImv'", ImageView.class);
    target.merchantLay = Utils.findRequiredViewAsType(source, R.id.merchantLay, "field 'merchantLay'", LinearLayout.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.regionTv, "field 'regionTv'", TextView.class);
    target.regionImv = Utils.findRequiredViewAsType(source, R.id.regionImv, "field 'regionImv'", ImageView.class);
    target.regionLay = Utils.findRequiredViewAsType(source, R.id.regionLay, "field 'regionLay'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.cityImv = Utils.findRequiredViewAsType(source, R.id.cityImv, "field 'cityImv'", ImageView.class);
    target.cityLay = Utils.findRequiredViewAsType(source, R.id.cityLay, "field 'cityLay'", LinearLayout.class);
    target.filterLay = Utils.findRequiredViewAsType(source, R.id.filterLay, "field 'filterLay'", LinearLayout.class);
    target.shopRcv = Utils.findRequiredViewAsType(source, R.id.shopRcv, "field 'shopRcv'", RecyclerView.class);
    target.shopLay = Utils.findRequiredViewAsType(source, R.id.shopLay, "field 'shopLay'", SmartRefreshLayout.class);
    target.merchantRcv = Utils.findRequiredViewAsType(source, R.id.merchantRcv, "field 'merchantRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second call on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call and
    // the binding no longer keeps the activity reachable.
    this.target = null;

    target.toolbar = null;
    target.appBarLay = null;
    target.tabLay = null;
    target.distanceTv = null;
    target.distanceImv = null;
    target.distanceLay = null;
    target.merchantTv = null;
    target.merchantImv = null;
    target.merchantLay = null;
    target.regionTv = null;
    target.regionImv = null;
    target.regionLay = null;
    target.cityTv = null;
    target.cityImv = null;
    target.cityLay = null;
    target.filterLay = null;
    target.shopRcv = null;
    target.shopLay = null;
    target.merchantRcv = null;
  }
}
