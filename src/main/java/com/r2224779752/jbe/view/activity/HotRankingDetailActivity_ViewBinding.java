/*
 * Binds the five HotRankingDetailActivity view fields by id from a view tree and nulls them on
 * unbind. Binding with only the activity looks the views up in its window decor view, so the
 * content view must already be set.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class HotRankingDetailActivity_ViewBinding implements Unbinder {
  private HotRankingDetailActivity target;

  @UiThread
  public HotRankingDetailActivity_ViewBinding(HotRankingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRankingDetailActivity_ViewBinding(HotRankingDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so the layout must hold all five ids.
    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second unbind finds null and
    // throws instead of running again.
    HotRankingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackImv = null;
    target.titleTv = null;
    target.titleLay = null;
    target.dataRcv = null;
    target.toTopImv = null;
  }
}
