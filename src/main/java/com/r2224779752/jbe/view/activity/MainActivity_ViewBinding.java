/*
 * Looks up four views by id in a view tree, stores them into MainActivity's fields, and sets those
 * fields back to null on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content must already be set when it runs. A required view that is missing or of
 * the wrong type makes the lookup fail.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLay = null;
    target.dataRcv = null;
    target.refreshLay = null;
  }
}
