/*
 * Connects the fragment's recycler view and remove-all text fields to the matching views in the
 * inflated layout, and sets those fields back to null when unbound.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class ScanShelfFragment_ViewBinding implements Unbinder {
  private ScanShelfFragment target;

  public ScanShelfFragment_ViewBinding(ScanShelfFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name is put in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.removeAllTv = Utils.findRequiredViewAsType(source, R.id.removeAllTv, "field 'removeAllTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanShelfFragment target = this.target;
    // The target is set to null on the first unbind, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.removeAllTv = null;
  }
}
