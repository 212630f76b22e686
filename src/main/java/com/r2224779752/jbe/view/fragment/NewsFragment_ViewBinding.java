/*
 * Attaches the views of a NewsFragment's layout to its fields and detaches them again. The
 * constructor looks up six views by id under the given root and stores each one in the fragment.
 * unbind nulls those same six fields and may run only once per binding.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.Banner;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Each lookup throws if the id is missing under source or the view has another type. The quoted
   * field name identifies the failing field in that error.
   */
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.newsRefreshLay = Utils.findRequiredViewAsType(source, R.id.newsRefreshLay, "field 'newsRefreshLay'", SwipeRefreshLayout.class);
    target.newsBanner = Utils.findRequiredViewAsType(source, R.id.newsBanner, "field 'newsBanner'", Banner.class);
    target.newsTabLay = Utils.findRequiredViewAsType(source, R.id.newsTabLay, "field 'newsTabLay'", TabLayout.class);
    target.newsRcv = Utils.findRequiredViewAsType(source, R.id.newsRcv, "field 'newsRcv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsRefreshLay = null;
    target.newsBanner = null;
    target.newsTabLay = null;
    target.newsRcv = null;
    target.scrollView = null;
    target.toTopImv = null;
  }
}
