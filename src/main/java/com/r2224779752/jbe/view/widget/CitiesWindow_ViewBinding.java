package com.r2224779752.jbe.view.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class CitiesWindow_ViewBinding implements Unbinder {
  private CitiesWindow target;

  public CitiesWindow_ViewBinding(CitiesWindow target, View source) {
    this.target = target;

    target.simpleRcv = Utils.findRequiredViewAsType(source, R.id.simpleRcv, "field 'simpleRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CitiesWindow target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view reference so the window no longer holds the list view after unbinding.
    target.simpleRcv = null;
  }
}
