/*
 * Binds the six views used by ThirdCategoryActivity to its fields by id, and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root to
 * search. Every lookup is required and must match the field's type. unbind works only once: it
 * nulls target before the fields, so a second call fails with IllegalStateException.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ThirdCategoryActivity_ViewBinding implements Unbinder {
  private ThirdCategoryActivity target;

  public ThirdCategoryActivity_ViewBinding(ThirdCategoryActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdCategoryActivity_ViewBinding(ThirdCategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.productsRcv = Utils.findRequiredViewAsType(source, R.id.productsRcv, "field 'productsRcv'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThirdCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLay = null;
    target.banner = null;
    target.productsRcv = null;
    target.refreshLay = null;
    target.toTopImv = null;
  }
}
