/*
 * Fills the activity's view fields by looking up each id in a source view, failing with the field
 * name in the message if a view is missing or of another type. The one-argument constructor uses
 * the activity's window decor view as the source, so the activity's layout must already be set.
 * unbind clears every field and the stored target, and a second call throws because the target is
 * already null.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.RoundCheckBox;

public class WishListDetailActivity_ViewBinding implements Unbinder {
  private WishListDetailActivity target;

  public WishListDetailActivity_ViewBinding(WishListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WishListDetailActivity_ViewBinding(WishListDetailActivity target, View source) {
    this.target = target;

    // Every lookup must succeed, so the layout must contain all twelve ids with matching view
    // types.
    target.backLay = Utils.findRequiredViewAsType(source, R.id.backLay, "field 'backLay'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightLay = Utils.findRequiredViewAsType(source, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.addProductLay = Utils.findRequiredViewAsType(source, R.id.addProductLay, "field 'addProductLay'", LinearLayout.class);
    target.shareLay = Utils.findRequiredViewAsType(source, R.id.shareLay, "field 'shareLay'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.blankLay = Utils.findRequiredViewAsType(source, R.id.blankLay, "field 'blankLay'", LinearLayout.class);
    target.manageLay = Utils.findRequiredViewAsType(source, R.id.manageLay, "field 'manageLay'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", RoundCheckBox.class);
    target.moveTv = Utils.findRequiredViewAsType(source, R.id.moveTv, "field 'moveTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WishListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    // The view references are nulled so the activity no longer holds its views after unbind.
    target.backLay = null;
    target.titleTv = null;
    target.rightLay = null;
    target.rightTv = null;
    target.addProductLay = null;
    target.shareLay = null;
    target.mRecyclerView = null;
    target.blankLay = null;
    target.manageLay = null;
    target.checkbox = null;
    target.moveTv = null;
    target.deleteTv = null;
  }
}
