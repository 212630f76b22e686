/*
 * Binds the ten views ShopCollectionActivity uses into the activity's fields and clears them again
 * on unbind. Either constructor does the lookups at once, so the activity's view must exist first,
 * and unbind is allowed once per binding.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.RoundCheckBox;

public class ShopCollectionActivity_ViewBinding implements Unbinder {
  private ShopCollectionActivity target;

  public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target) {
    // Searches the window's decor view, which contains the content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target, View source) {
    this.target = target;

    target.backLay = Utils.findRequiredViewAsType(source, R.id.backLay, "field 'backLay'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightLay = Utils.findRequiredViewAsType(source, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLay'", TabLayout.class);
    // The field name differs from the id: the view with id recyclerView is stored in
    // mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.blankLay = Utils.findRequiredViewAsType(source, R.id.blankLay, "field 'blankLay'", LinearLayout.class);
    target.manageLay = Utils.findRequiredViewAsType(source, R.id.manageLay, "field 'manageLay'", LinearLayout.class);
    // The view under this id must be the app's RoundCheckBox class, or the type check throws.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", RoundCheckBox.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCollectionActivity target = this.target;
    // Throws if unbind is called twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLay = null;
    target.titleTv = null;
    target.rightLay = null;
    target.rightTv = null;
    target.tabLay = null;
    target.mRecyclerView = null;
    target.blankLay = null;
    target.manageLay = null;
    target.checkbox = null;
    target.deleteTv = null;
  }
}
