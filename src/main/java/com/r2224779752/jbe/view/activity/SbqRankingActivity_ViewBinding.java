/*
 * Connects SbqRankingActivity's eight view fields to its layout. The constructor looks up each id
 * under the given root view, checks its type and writes it into the matching field, and unbind
 * clears them again. Binding needs the layout to be in place, and unbind may run only once per
 * binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SbqRankingActivity_ViewBinding implements Unbinder {
  private SbqRankingActivity target;

  @UiThread
  public SbqRankingActivity_ViewBinding(SbqRankingActivity target) {
    // Without an explicit root, the activity's window decor view is searched, which holds the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SbqRankingActivity_ViewBinding(SbqRankingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
    target.rankNameTv = Utils.findRequiredViewAsType(source, R.id.rankNameTv, "field 'rankNameTv'", TextView.class);
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
    target.filterTv = Utils.findRequiredViewAsType(source, R.id.filterTv, "field 'filterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SbqRankingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.goBackImv = null;
    target.titleTv = null;
    target.titleLay = null;
    target.rankNameTv = null;
    target.dataRcv = null;
    target.refreshLay = null;
    target.toTopImv = null;
    target.filterTv = null;
  }
}
