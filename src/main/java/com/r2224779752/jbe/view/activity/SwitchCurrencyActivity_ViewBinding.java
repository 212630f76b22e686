/*
 * Binds the four views used by SwitchCurrencyActivity to its fields by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * is required and is checked against the field's type. unbind works only once: a second call
 * throws IllegalStateException because target is already null.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class SwitchCurrencyActivity_ViewBinding implements Unbinder {
  private SwitchCurrencyActivity target;

  public SwitchCurrencyActivity_ViewBinding(SwitchCurrencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchCurrencyActivity_ViewBinding(SwitchCurrencyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.updateTv, "field 'updateTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwitchCurrencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.updateTv = null;
    target.linearLayout = null;
  }
}
