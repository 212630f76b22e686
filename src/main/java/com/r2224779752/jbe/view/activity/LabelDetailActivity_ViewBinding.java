/*
 * Assigns LabelDetailActivity's view fields by looking up each id under a root view and checking
 * its type, and sets them back to null in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. A missing or mistyped view makes findRequiredViewAsType fail
 * during construction.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LabelDetailActivity_ViewBinding implements Unbinder {

  /**
   * Non-null while the bindings are live; unbind clears it.
   */
  private LabelDetailActivity target;

  public LabelDetailActivity_ViewBinding(LabelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelDetailActivity_ViewBinding(LabelDetailActivity target, View source) {
    this.target = target;

    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.toTopImv = Utils.findRequiredViewAsType(source, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LabelDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackImv = null;
    target.titleTv = null;
    target.titleLay = null;
    target.dataRcv = null;
    target.refreshLay = null;
    target.toTopImv = null;
  }
}
