/*
 * Binds the toolbar, title and list views of CombinationCategoryDetailActivity into its fields by
 * id, and sets them back to null on unbind.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class CombinationCategoryDetailActivity_ViewBinding implements Unbinder {
  private CombinationCategoryDetailActivity target;

  /**
   * Uses the decor view of the activity's window as the root for the lookups.
   */
  public CombinationCategoryDetailActivity_ViewBinding(CombinationCategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CombinationCategoryDetailActivity_ViewBinding(CombinationCategoryDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is not found or the view has another type, naming the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.combinationTitle = Utils.findRequiredViewAsType(source, R.id.combinationTitle, "field 'combinationTitle'", TextView.class);
    target.combinationRcv = Utils.findRequiredViewAsType(source, R.id.combinationRcv, "field 'combinationRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CombinationCategoryDetailActivity target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.combinationTitle = null;
    target.combinationRcv = null;
  }
}
