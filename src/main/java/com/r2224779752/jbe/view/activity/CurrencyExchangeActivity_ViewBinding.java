/*
 * Binds the back button, the title layout and the currency list of CurrencyExchangeActivity into
 * its fields by id, and clears them on unbind.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class CurrencyExchangeActivity_ViewBinding implements Unbinder {
  private CurrencyExchangeActivity target;

  /**
   * Uses the decor view of the activity's window as the root for every lookup.
   */
  public CurrencyExchangeActivity_ViewBinding(CurrencyExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrencyExchangeActivity_ViewBinding(CurrencyExchangeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type.
    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurrencyExchangeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackImv = null;
    target.titleLay = null;
    target.dataRcv = null;
  }
}
