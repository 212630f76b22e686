/*
 * Looks up each @BindView view of BrandCollectionDetailActivity in a view hierarchy, assigns it to
 * the matching field, and clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root and passes it to the two-argument one, which does
 * all the lookups. unbind may run only once: it drops its reference to the activity first, so a
 * second call throws.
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

import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandCollectionDetailActivity_ViewBinding implements Unbinder {
  private BrandCollectionDetailActivity target;

  /**
   * The decor view is the root of the whole window, so every id in the activity's content layout
   * can be found from it.
   */
  public BrandCollectionDetailActivity_ViewBinding(BrandCollectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run here in one pass, so the activity's layout must already be set before this
   * constructor is called.
   */
  public BrandCollectionDetailActivity_ViewBinding(BrandCollectionDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.topImv = Utils.findRequiredViewAsType(source, R.id.topImv, "field 'topImv'", ImageView.class);
    target.brandIconImv = Utils.findRequiredViewAsType(source, R.id.brandIconImv, "field 'brandIconImv'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brandNameTv, "field 'brandNameTv'", TextView.class);
    target.brandIconLay = Utils.findRequiredViewAsType(source, R.id.brandIconLay, "field 'brandIconLay'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", FrameLayout.class);
    target.brandIconNormalImv = Utils.findRequiredViewAsType(source, R.id.brandIconNormalImv, "field 'brandIconNormalImv'", ImageView.class);
    target.brandNameNormalTv = Utils.findRequiredViewAsType(source, R.id.brandNameNormalTv, "field 'brandNameNormalTv'", TextView.class);
    target.brandIconNormalLay = Utils.findRequiredViewAsType(source, R.id.brandIconNormalLay, "field 'brandIconNormalLay'", LinearLayout.class);
    target.brandMerchantTv = Utils.findRequiredViewAsType(source, R.id.brandMerchantTv, "field 'brandMerchantTv'", TextView.class);
    target.brandInfoTv = Utils.findRequiredViewAsType(source, R.id.brandInfoTv, "field 'brandInfoTv'", TextView.class);
    target.moreInfoTv = Utils.findRequiredViewAsType(source, R.id.moreInfoTv, "field 'moreInfoTv'", TextView.class);
    target.moreInfoImv = Utils.findRequiredViewAsType(source, R.id.moreInfoImv, "field 'moreInfoImv'", ImageView.class);
    target.moreInfoLay = Utils.findRequiredViewAsType(source, R.id.moreInfoLay, "field 'moreInfoLay'", LinearLayout.class);
    target.brandInfoLay = Utils.findRequiredViewAsType(source, R.id.brandInfoLay, "field 'brandInfoLay'", LinearLayout.class);
    target.producsRcv = Utils.findRequiredViewAsType(source, R.id.producsRcv, "field 'producsRcv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.shareImv = Utils.findRequiredViewAsType(source, R.id.shareImv, "field 'shareImv'", ImageView.class);
    target.titleBarLay = Utils.findRequiredViewAsType(source, R.id.titleBarLay, "field 'titleBarLay'", LinearLayout.class);
    target.goBackNormalImv = Utils.findRequiredViewAsType(source, R.id.goBackNormalImv, "field 'goBackNormalImv'", ImageView.class);
    target.titleNormalTv = Utils.findRequiredViewAsType(source, R.id.titleNormalTv, "field 'titleNormalTv'", TextView.class);
    target.shareNormalImv = Utils.findRequiredViewAsType(source, R.id.shareNormalImv, "field 'shareNormalImv'", ImageView.class);
    target.titleBarNormalLay = Utils.findRequiredViewAsType(source, R.id.titleBarNormalLay, "field 'titleBarNormalLay'", LinearLayout.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandCollectionDetailActivity target = this.target;
    // The reference is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops this activity's hold on its views; any use of these fields after
    // unbind would find null.
    target.topImv = null;
    target.brandIconImv = null;
    target.brandNameTv = null;
    target.brandIconLay = null;
    target.topLay = null;
    target.brandIconNormalImv = null;
    target.brandNameNormalTv = null;
    target.brandIconNormalLay = null;
    target.brandMerchantTv = null;
    target.brandInfoTv = null;
    target.moreInfoTv = null;
    target.moreInfoImv = null;
    target.moreInfoLay = null;
    target.brandInfoLay = null;
    target.producsRcv = null;
    target.scrollView = null;
    target.refreshLay = null;
    target.goBackImv = null;
    target.titleTv = null;
    target.shareImv = null;
    target.titleBarLay = null;
    target.goBackNormalImv = null;
    target.titleNormalTv = null;
    target.shareNormalImv = null;
    target.titleBarNormalLay = null;
    target.toTopImv = null;
  }
}
