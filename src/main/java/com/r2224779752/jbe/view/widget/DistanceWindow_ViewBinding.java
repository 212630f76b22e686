/*
 * Binds DistanceWindow's simpleRcv field to the RecyclerView with that id under the given root
 * view, and unbind clears it again. target is nulled on the first unbind, so calling unbind twice
 * throws IllegalStateException.
 */
package com.r2224779752.jbe.view.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class DistanceWindow_ViewBinding implements Unbinder {
  private DistanceWindow target;

  public DistanceWindow_ViewBinding(DistanceWindow target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent from source or the view is not a RecyclerView.
    target.simpleRcv = Utils.findRequiredViewAsType(source, R.id.simpleRcv, "field 'simpleRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DistanceWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleRcv = null;
  }
}
