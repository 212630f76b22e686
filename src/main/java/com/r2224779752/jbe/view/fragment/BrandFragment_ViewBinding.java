/*
 * Attaches BrandFragment's annotated view fields and its click handler to the inflated layout. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it
 * to the target. It also routes clicks on the two tab views to onViewClick. Those two clickable
 * views are kept in fields so that unbind can detach their listeners. Unbind also nulls every
 * bound field and may run only once per binding.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.LettersBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BrandFragment target;

  /**
   * Holds the merchant tab view so unbind can remove its click listener.
   */
  private View view7f08025b;

  /**
   * Holds the brand tab view so unbind can remove its click listener.
   */
  private View view7f0800f5;

  public BrandFragment_ViewBinding(final BrandFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.merchantTabTv, "field 'merchantTabTv' and method 'onViewClick'");
    target.merchantTabTv = Utils.castView(view, R.id.merchantTabTv, "field 'merchantTabTv'", TextView.class);
    view7f08025b = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brandTabTv, "field 'brandTabTv' and method 'onViewClick'");
    target.brandTabTv = Utils.castView(view, R.id.brandTabTv, "field 'brandTabTv'", TextView.class);
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Looks up and casts in one step, failing with the description if the view is missing or of
    // another type.
    target.brandsRcv = Utils.findRequiredViewAsType(source, R.id.brandsRcv, "field 'brandsRcv'", RecyclerView.class);
    target.lettersBar = Utils.findRequiredViewAsType(source, R.id.lettersBar, "field 'lettersBar'", LettersBar.class);
    target.stickView = Utils.findRequiredViewAsType(source, R.id.stickView, "field 'stickView'", TextView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.brandsCollectionRcv = Utils.findRequiredViewAsType(source, R.id.brandsCollectionRcv, "field 'brandsCollectionRcv'", RecyclerView.class);
    target.brandStickView = Utils.findRequiredViewAsType(source, R.id.brandStickView, "field 'brandStickView'", TextView.class);
    target.brandRefreshLay = Utils.findRequiredViewAsType(source, R.id.brandRefreshLay, "field 'brandRefreshLay'", SmartRefreshLayout.class);
    target.brandLettersBar = Utils.findRequiredViewAsType(source, R.id.brandLettersBar, "field 'brandLettersBar'", LettersBar.class);
    target.merchantDataLay = Utils.findRequiredViewAsType(source, R.id.merchantDataLay, "field 'merchantDataLay'", LinearLayout.class);
    target.brandDataLay = Utils.findRequiredViewAsType(source, R.id.brandDataLay, "field 'brandDataLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandFragment target = this.target;
    // A second unbind call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantTabTv = null;
    target.brandTabTv = null;
    target.brandsRcv = null;
    target.lettersBar = null;
    target.stickView = null;
    target.refreshLay = null;
    target.brandsCollectionRcv = null;
    target.brandStickView = null;
    target.brandRefreshLay = null;
    target.brandLettersBar = null;
    target.merchantDataLay = null;
    target.brandDataLay = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    view7f08025b.setOnClickListener(null);
    view7f08025b = null;
    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
  }
}
