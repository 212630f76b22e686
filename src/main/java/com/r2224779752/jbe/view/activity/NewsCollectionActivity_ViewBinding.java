/*
 * Looks up ten views by id, stores them into NewsCollectionActivity's package-private fields, and
 * sets the same fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content must be set first. Any view that is missing or of the
 * wrong type makes the constructor fail. unbind clears target before the fields, so a second call
 * throws.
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

public class NewsCollectionActivity_ViewBinding implements Unbinder {
  private NewsCollectionActivity target;

  public NewsCollectionActivity_ViewBinding(NewsCollectionActivity target) {
    // Delegates with the decor view as the search root, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by resource id within source, so source must contain every id listed.
   */
  public NewsCollectionActivity_ViewBinding(NewsCollectionActivity target, View source) {
    this.target = target;

    // The description strings name the field in the error raised when a view cannot be found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.backLay = Utils.findRequiredViewAsType(source, R.id.backLay, "field 'backLay'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightLay = Utils.findRequiredViewAsType(source, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLayout'", TabLayout.class);
    target.blankLay = Utils.findRequiredViewAsType(source, R.id.blankLay, "field 'blankLay'", LinearLayout.class);
    target.manageLay = Utils.findRequiredViewAsType(source, R.id.manageLay, "field 'manageLay'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", RoundCheckBox.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.backLay = null;
    target.titleTv = null;
    target.rightLay = null;
    target.rightTv = null;
    target.tabLayout = null;
    target.blankLay = null;
    target.manageLay = null;
    target.checkbox = null;
    target.deleteTv = null;
  }
}
