/*
 * Connects SbqCategoryLevel2Activity's five annotated view fields to views looked up by id, and
 * nulls them on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches whatever root it is given.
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

public class SbqCategoryLevel2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  private SbqCategoryLevel2Activity target;

  public SbqCategoryLevel2Activity_ViewBinding(SbqCategoryLevel2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SbqCategoryLevel2Activity_ViewBinding(SbqCategoryLevel2Activity target, View source) {
    this.target = target;

    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.categoryTv, "field 'categoryTv'", TextView.class);
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SbqCategoryLevel2Activity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be collected after unbind.
    target.goBackImv = null;
    target.titleTv = null;
    target.titleLay = null;
    target.categoryTv = null;
    target.dataRcv = null;
  }
}
