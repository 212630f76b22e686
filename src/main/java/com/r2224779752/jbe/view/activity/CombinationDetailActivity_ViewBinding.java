/*
 * Binds the toolbar, title and list of CombinationDetailActivity into its fields by id, and nulls
 * them on unbind.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class CombinationDetailActivity_ViewBinding implements Unbinder {
  private CombinationDetailActivity target;

  /**
   * Looks the views up under the decor view of the activity's window.
   */
  public CombinationDetailActivity_ViewBinding(CombinationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CombinationDetailActivity_ViewBinding(CombinationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view type does not match, naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.combinationTitle = Utils.findRequiredViewAsType(source, R.id.combinationTitle, "field 'combinationTitle'", TextView.class);
    target.combinationRcv = Utils.findRequiredViewAsType(source, R.id.combinationRcv, "field 'combinationRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CombinationDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no view references after this.
    target.toolbar = null;
    target.combinationTitle = null;
    target.combinationRcv = null;
  }
}
