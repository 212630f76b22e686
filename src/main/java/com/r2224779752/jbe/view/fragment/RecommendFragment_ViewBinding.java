/*
 * Looks up every view RecommendFragment needs in its inflated layout and stores each one in the
 * fragment's fields, then clears those fields again on unbind. The constructor does all the
 * lookups in one pass. Each lookup throws if the id is absent or the view has a different class,
 * so the layout must contain all of them. The fragment's view fields are valid only between
 * construction and unbind, and unbind may run only once per instance.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implementing Unbinder lets the owner release every reference through one call without knowing
 * the field list.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind sets it to null, and that null also marks
   * the binding as already released.
   */
  private RecommendFragment target;

  /**
   * source is the root view that is searched and target receives the references; if source is not
   * the fragment's layout root, the first missing id stops construction with an exception.
   */
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // The third argument is only the field description used in the exception message when the view
    // is missing or has the wrong type; it does not affect the lookup.
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLay'", TabLayout.class);
    target.themeBanner = Utils.findRequiredViewAsType(source, R.id.themeBanner, "field 'themeBanner'", Banner.class);
    target.themeRcv = Utils.findRequiredViewAsType(source, R.id.themeRcv, "field 'themeRcv'", RecyclerView.class);
    target.themeRefreshLay = Utils.findRequiredViewAsType(source, R.id.themeRefreshLay, "field 'themeRefreshLay'", SwipeRefreshLayout.class);
    target.themeLay = Utils.findRequiredViewAsType(source, R.id.themeLay, "field 'themeLay'", LinearLayout.class);
    // The season, category and new-products groups repeat the theme group's pattern of tab layout,
    // banner, list, swipe-refresh layout and container, each under its own ids.
    target.seasonTabLay = Utils.findRequiredViewAsType(source, R.id.seasonTabLay, "field 'seasonTabLay'", TabLayout.class);
    target.seasonBanner = Utils.findRequiredViewAsType(source, R.id.seasonBanner, "field 'seasonBanner'", Banner.class);
    target.seasonRcv = Utils.findRequiredViewAsType(source, R.id.seasonRcv, "field 'seasonRcv'", RecyclerView.class);
    target.seasonRefreshLay = Utils.findRequiredViewAsType(source, R.id.seasonRefreshLay, "field 'seasonRefreshLay'", SwipeRefreshLayout.class);
    target.seasonLay = Utils.findRequiredViewAsType(source, R.id.seasonLay, "field 'seasonLay'", LinearLayout.class);
    target.categoryTabLay = Utils.findRequiredViewAsType(source, R.id.categoryTabLay, "field 'categoryTabLay'", TabLayout.class);
    target.categoryBanner = Utils.findRequiredViewAsType(source, R.id.categoryBanner, "field 'categoryBanner'", Banner.class);
    target.categoryRcv = Utils.findRequiredViewAsType(source, R.id.categoryRcv, "field 'categoryRcv'", RecyclerView.class);
    target.categoryRefreshLay = Utils.findRequiredViewAsType(source, R.id.categoryRefreshLay, "field 'categoryRefreshLay'", SwipeRefreshLayout.class);
    target.categoryLay = Utils.findRequiredViewAsType(source, R.id.categoryLay, "field 'categoryLay'", LinearLayout.class);
    target.newProductsTabLay = Utils.findRequiredViewAsType(source, R.id.newProductsTabLay, "field 'newProductsTabLay'", TabLayout.class);
    target.newProductBanner = Utils.findRequiredViewAsType(source, R.id.newProductBanner, "field 'newProductBanner'", Banner.class);
    target.newProductsRcv = Utils.findRequiredViewAsType(source, R.id.newProductsRcv, "field 'newProductsRcv'", RecyclerView.class);
    target.newProductsRefreshLay = Utils.findRequiredViewAsType(source, R.id.newProductsRefreshLay, "field 'newProductsRefreshLay'", SwipeRefreshLayout.class);
    target.newProductsLay = Utils.findRequiredViewAsType(source, R.id.newProductsLay, "field 'newProductsLay'", LinearLayout.class);
    // The counter group has only a banner, list, swipe-refresh layout and container, with no tab
    // layout lookup.
    target.counterBanner = Utils.findRequiredViewAsType(source, R.id.counterBanner, "field 'counterBanner'", Banner.class);
    target.counterRcv = Utils.findRequiredViewAsType(source, R.id.counterRcv, "field 'counterRcv'", RecyclerView.class);
    target.counterRefreshLay = Utils.findRequiredViewAsType(source, R.id.counterRefreshLay, "field 'counterRefreshLay'", SwipeRefreshLayout.class);
    target.counterLay = Utils.findRequiredViewAsType(source, R.id.counterLay, "field 'counterLay'", LinearLayout.class);
    // The theme group alone also gets an end layout and a SmartRefreshLayout; the lines after it
    // bind a scroll view and back-to-top image for every group except counter.
    target.themeEndlay = Utils.findRequiredViewAsType(source, R.id.themeEndlay, "field 'themeEndlay'", LinearLayout.class);
    target.themeSmartRefreshLay = Utils.findRequiredViewAsType(source, R.id.themeSmartRefreshLay, "field 'themeSmartRefreshLay'", SmartRefreshLayout.class);
    target.themeScrollView = Utils.findRequiredViewAsType(source, R.id.themeScrollView, "field 'themeScrollView'", NestedScrollView.class);
    target.themeToTopImv = Utils.findRequiredViewAsType(source, R.id.themeToTopImv, "field 'themeToTopImv'", ImageView.class);
    target.seasonScrollView = Utils.findRequiredViewAsType(source, R.id.seasonScrollView, "field 'seasonScrollView'", NestedScrollView.class);
    target.seasonToTopImv = Utils.findRequiredViewAsType(source, R.id.seasonToTopImv, "field 'seasonToTopImv'", ImageView.class);
    target.categoryScrollView = Utils.findRequiredViewAsType(source, R.id.categoryScrollView, "field 'categoryScrollView'", NestedScrollView.class);
    target.categoryToTopImv = Utils.findRequiredViewAsType(source, R.id.categoryToTopImv, "field 'categoryToTopImv'", ImageView.class);
    target.newProductsScrollView = Utils.findRequiredViewAsType(source, R.id.newProductsScrollView, "field 'newProductsScrollView'", NestedScrollView.class);
    target.newProductsToTopImv = Utils.findRequiredViewAsType(source, R.id.newProductsToTopImv, "field 'newProductsToTopImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the method null this.target before the fields are cleared,
    // so a second call sees null and throws instead of touching the fragment again.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here so the fragment keeps no references to
    // the released view hierarchy; a lookup added above needs a matching line here.
    target.tabLay = null;
    target.themeBanner = null;
    target.themeRcv = null;
    target.themeRefreshLay = null;
    target.themeLay = null;
    target.seasonTabLay = null;
    target.seasonBanner = null;
    target.seasonRcv = null;
    target.seasonRefreshLay = null;
    target.seasonLay = null;
    target.categoryTabLay = null;
    target.categoryBanner = null;
    target.categoryRcv = null;
    target.categoryRefreshLay = null;
    target.categoryLay = null;
    target.newProductsTabLay = null;
    target.newProductBanner = null;
    target.newProductsRcv = null;
    target.newProductsRefreshLay = null;
    target.newProductsLay = null;
    target.counterBanner = null;
    target.counterRcv = null;
    target.counterRefreshLay = null;
    target.counterLay = null;
    target.themeEndlay = null;
    target.themeSmartRefreshLay = null;
    target.themeScrollView = null;
    target.themeToTopImv = null;
    target.seasonScrollView = null;
    target.seasonToTopImv = null;
    target.categoryScrollView = null;
    target.categoryToTopImv = null;
    target.newProductsScrollView = null;
    target.newProductsToTopImv = null;
  }
}
