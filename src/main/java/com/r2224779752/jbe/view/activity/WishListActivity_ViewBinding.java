/*
 * Finds the nine views a WishListActivity needs by id under a root view, casts each to its
 * declared type, and stores it in the matching activity field. unbind drops the held activity and
 * sets all nine fields back to null. It succeeds only once, because a second call finds no
 * activity and throws.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class WishListActivity_ViewBinding implements Unbinder {
  private WishListActivity target;

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target, View source) {
    this.target = target;

    // Every lookup throws an exception naming its field if the id is missing or the view type
    // differs, so the layout must hold all nine ids with these types.
    target.backLay = Utils.findRequiredViewAsType(source, R.id.backLay, "field 'backLay'", LinearLayout.class);
    target.rightLay = Utils.findRequiredViewAsType(source, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.addLay, "field 'addLay'", LinearLayout.class);
    target.manageLay = Utils.findRequiredViewAsType(source, R.id.manageLay, "field 'manageLay'", LinearLayout.class);
    // The checkbox id must be a LinearLayout and checkboxImg an ImageView; they are bound as two
    // separate views.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", LinearLayout.class);
    target.checkboxImg = Utils.findRequiredViewAsType(source, R.id.checkboxImg, "field 'checkboxImg'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity target = this.target;
    // target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets go of the views, so the activity must not touch them after unbind.
    target.backLay = null;
    target.rightLay = null;
    target.rightTv = null;
    target.recyclerView = null;
    target.addLay = null;
    target.manageLay = null;
    target.checkbox = null;
    target.checkboxImg = null;
    target.deleteTv = null;
  }
}
