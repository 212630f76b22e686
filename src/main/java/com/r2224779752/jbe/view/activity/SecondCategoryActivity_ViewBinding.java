/*
 * Assigns the thirteen views of SecondCategoryActivity to its fields by id and clears them later.
 * The constructor requires each id in the source view and checks its type. No listeners are
 * attached, so unbind only has to null the fields, and it throws IllegalStateException if called
 * again on the same instance.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SecondCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The guard in unbind relies on this to detect a repeated call.
   */
  private SecondCategoryActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must be set before
   * binding.
   */
  public SecondCategoryActivity_ViewBinding(SecondCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondCategoryActivity_ViewBinding(SecondCategoryActivity target, View source) {
    this.target = target;

    // A missing id or a wrong type for any of these views makes construction fail rather than
    // leave a field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.thirdCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.thirdCategoryNameTv, "field 'thirdCategoryNameTv'", TextView.class);
    target.thirdCategoryLay = Utils.findRequiredViewAsType(source, R.id.thirdCategoryLay, "field 'thirdCategoryLay'", LinearLayout.class);
    target.productsRcv = Utils.findRequiredViewAsType(source, R.id.productsRcv, "field 'productsRcv'", RecyclerView.class);
    target.filterRcv = Utils.findRequiredViewAsType(source, R.id.filterRcv, "field 'filterRcv'", RecyclerView.class);
    // coverView is declared as a plain View, so no type cast is needed.
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.filterLay = Utils.findRequiredViewAsType(source, R.id.filterLay, "field 'filterLay'", LinearLayout.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.bannerLay = Utils.findRequiredViewAsType(source, R.id.bannerLay, "field 'bannerLay'", FrameLayout.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SecondCategoryActivity target = this.target;
    // Clearing this.target before the fields turns any repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views of the unbound layout.
    target.toolbar = null;
    target.appBarLay = null;
    target.banner = null;
    target.thirdCategoryNameTv = null;
    target.thirdCategoryLay = null;
    target.productsRcv = null;
    target.filterRcv = null;
    target.coverView = null;
    target.filterLay = null;
    target.refreshLay = null;
    target.bannerLay = null;
    target.toTopImv = null;
    target.coordinatorLayout = null;
  }
}
