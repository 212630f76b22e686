/*
 * Binds ScanProductFragment's list view and remove-all button from its layout and clears both on
 * unbind. Construction throws if either view is missing or of another type. unbind throws on a
 * second call because it sets target to null before clearing the fields.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class ScanProductFragment_ViewBinding implements Unbinder {
  private ScanProductFragment target;

  public ScanProductFragment_ViewBinding(ScanProductFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.removeAllTv = Utils.findRequiredViewAsType(source, R.id.removeAllTv, "field 'removeAllTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.removeAllTv = null;
  }
}
