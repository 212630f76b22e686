/*
 * Connects each view field of BrandDetailActivity to its view in the layout and later clears them
 * again. The constructor looks up every id under a root view, checks the view's type and assigns
 * the matching field; unbind sets all those fields back to null and detaches the activity, so it
 * may run only once per binding.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all these view references with a
 * single unbind call.
 */
public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private BrandDetailActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole activity
   * window.
   */
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must succeed: a missing id or a view of another type fails at once with an
   * exception whose message names the field, so a layout change that drops any of these ids breaks
   * here rather than later on a null field.
   */
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.shareImv = Utils.findRequiredViewAsType(source, R.id.shareImv, "field 'shareImv'", ImageView.class);
    target.topImv = Utils.findRequiredViewAsType(source, R.id.topImv, "field 'topImv'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brandNameTv, "field 'brandNameTv'", TextView.class);
    target.brandInfoTv = Utils.findRequiredViewAsType(source, R.id.brandInfoTv, "field 'brandInfoTv'", TextView.class);
    target.moreInfoTv = Utils.findRequiredViewAsType(source, R.id.moreInfoTv, "field 'moreInfoTv'", TextView.class);
    target.moreInfoImv = Utils.findRequiredViewAsType(source, R.id.moreInfoImv, "field 'moreInfoImv'", ImageView.class);
    target.moreInfoLay = Utils.findRequiredViewAsType(source, R.id.moreInfoLay, "field 'moreInfoLay'", LinearLayout.class);
    target.brandIconImv = Utils.findRequiredViewAsType(source, R.id.brandIconImv, "field 'brandIconImv'", ImageView.class);
    target.producsRcv = Utils.findRequiredViewAsType(source, R.id.producsRcv, "field 'producsRcv'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.titleBarLay = Utils.findRequiredViewAsType(source, R.id.titleBarLay, "field 'titleBarLay'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.brandInfoLay = Utils.findRequiredViewAsType(source, R.id.brandInfoLay, "field 'brandInfoLay'", LinearLayout.class);
    target.brandIconLay = Utils.findRequiredViewAsType(source, R.id.brandIconLay, "field 'brandIconLay'", LinearLayout.class);
    target.brandIconNormalImv = Utils.findRequiredViewAsType(source, R.id.brandIconNormalImv, "field 'brandIconNormalImv'", ImageView.class);
    target.brandNameNormalTv = Utils.findRequiredViewAsType(source, R.id.brandNameNormalTv, "field 'brandNameNormalTv'", TextView.class);
    target.brandIconNormalLay = Utils.findRequiredViewAsType(source, R.id.brandIconNormalLay, "field 'brandIconNormalLay'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", FrameLayout.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLay'", TabLayout.class);
    target.brandCollectionsRcv = Utils.findRequiredViewAsType(source, R.id.brandCollectionsRcv, "field 'brandCollectionsRcv'", RecyclerView.class);
    target.goBackNormalImv = Utils.findRequiredViewAsType(source, R.id.goBackNormalImv, "field 'goBackNormalImv'", ImageView.class);
    target.titleNormalTv = Utils.findRequiredViewAsType(source, R.id.titleNormalTv, "field 'titleNormalTv'", TextView.class);
    target.shareNormalImv = Utils.findRequiredViewAsType(source, R.id.shareNormalImv, "field 'shareNormalImv'", ImageView.class);
    target.titleBarNormalLay = Utils.findRequiredViewAsType(source, R.id.titleBarNormalLay, "field 'titleBarNormalLay'", LinearLayout.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A second call fails instead of quietly doing nothing, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the activity.
    this.target = null;

    // Dropping the view references lets the views be garbage-collected while the activity object
    // lives on; any use of these fields after this point sees null.
    target.goBackImv = null;
    target.titleTv = null;
    target.shareImv = null;
    target.topImv = null;
    target.brandNameTv = null;
    target.brandInfoTv = null;
    target.moreInfoTv = null;
    target.moreInfoImv = null;
    target.moreInfoLay = null;
    target.brandIconImv = null;
    target.producsRcv = null;
    target.refreshLay = null;
    target.titleBarLay = null;
    target.scrollView = null;
    target.brandInfoLay = null;
    target.brandIconLay = null;
    target.brandIconNormalImv = null;
    target.brandNameNormalTv = null;
    target.brandIconNormalLay = null;
    target.topLay = null;
    target.tabLay = null;
    target.brandCollectionsRcv = null;
    target.goBackNormalImv = null;
    target.titleNormalTv = null;
    target.shareNormalImv = null;
    target.titleBarNormalLay = null;
    target.toTopImv = null;
  }
}
