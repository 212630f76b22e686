/*
 * Looks up the search screen's views by id and assigns them to the fields of a SearchActivity,
 * then releases them again. The constructor resolves every id against a source view and casts each
 * result to the field's type. It also routes editor actions from the search input to
 * target.onEditorAction, and unbind reverses all of this. unbind works once per instance: it nulls
 * each field the constructor set, detaches the editor listener, and throws IllegalStateException
 * on any later call.
 */
package com.r2224779752.jbe.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * Raw reference to the search input. It is kept separately because unbind nulls
   * target.searchInputEdt before it needs this view to remove the editor listener.
   */
  private View searchInputEdtView;

  /**
   * Binds against the activity's decor view, so the content layout must already be in the window
   * or the required-view lookups fail.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    // Fetched once as a plain View because it serves both as a field and as the listener host. The
    // description names both uses, so a lookup failure points at either one.
    view = Utils.findRequiredView(source, R.id.searchInputEdt, "field 'searchInputEdt' and method 'onEditorAction'");
    target.searchInputEdt = Utils.castView(view, R.id.searchInputEdt, "field 'searchInputEdt'", EditText.class);
    searchInputEdtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the activity's own result, which tells the TextView whether the editor action
        // was consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Each remaining view is required. If the layout lacks any of these ids, or one has another
    // type, construction fails instead of leaving a null field.
    target.searchImv = Utils.findRequiredViewAsType(source, R.id.searchImv, "field 'searchImv'", ImageView.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLay'", TabLayout.class);
    target.historyRcv = Utils.findRequiredViewAsType(source, R.id.historyRcv, "field 'historyRcv'", RecyclerView.class);
    target.clearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clearHistoryTv, "field 'clearHistoryTv'", TextView.class);
    target.historyLay = Utils.findRequiredViewAsType(source, R.id.historyLay, "field 'historyLay'", LinearLayout.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brandTv, "field 'brandTv'", TextView.class);
    target.brandImv = Utils.findRequiredViewAsType(source, R.id.brandImv, "field 'brandImv'", ImageView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.categoryTv, "field 'categoryTv'", TextView.class);
    target.categoryImv = Utils.findRequiredViewAsType(source, R.id.categoryImv, "field 'categoryImv'", ImageView.class);
    target.productsRcv = Utils.findRequiredViewAsType(source, R.id.productsRcv, "field 'productsRcv'", RecyclerView.class);
    target.conBrandsRcv = Utils.findRequiredViewAsType(source, R.id.conBrandsRcv, "field 'conBrandsRcv'", RecyclerView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.resetTv, "field 'resetTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.completeTv, "field 'completeTv'", TextView.class);
    target.conditiontLay = Utils.findRequiredViewAsType(source, R.id.conditiontLay, "field 'conditiontLay'", LinearLayout.class);
    target.productsLay = Utils.findRequiredViewAsType(source, R.id.productsLay, "field 'productsLay'", LinearLayout.class);
    target.clearImv = Utils.findRequiredViewAsType(source, R.id.clearImv, "field 'clearImv'", ImageView.class);
    target.productsRefshLay = Utils.findRequiredViewAsType(source, R.id.productsRefshLay, "field 'productsRefshLay'", SmartRefreshLayout.class);
    target.brandsRcv = Utils.findRequiredViewAsType(source, R.id.brandsRcv, "field 'brandsRcv'", RecyclerView.class);
    target.brandsRefreshLay = Utils.findRequiredViewAsType(source, R.id.brandsRefreshLay, "field 'brandsRefreshLay'", SmartRefreshLayout.class);
    target.historyDataLay = Utils.findRequiredViewAsType(source, R.id.historyDataLay, "field 'historyDataLay'", NestedScrollView.class);
    target.brandsLay = Utils.findRequiredViewAsType(source, R.id.brandsLay, "field 'brandsLay'", LinearLayout.class);
    target.searchResultLay = Utils.findRequiredViewAsType(source, R.id.searchResultLay, "field 'searchResultLay'", LinearLayout.class);
    target.brandMerchantLay = Utils.findRequiredViewAsType(source, R.id.brandMerchantLay, "field 'brandMerchantLay'", LinearLayout.class);
    target.categoryLay = Utils.findRequiredViewAsType(source, R.id.categoryLay, "field 'categoryLay'", LinearLayout.class);
    target.conCategoryRcv = Utils.findRequiredViewAsType(source, R.id.conCategoryRcv, "field 'conCategoryRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes any later unbind call hit the guard
    // below.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to views of a layout that is no longer
    // bound.
    target.goBackImv = null;
    target.searchInputEdt = null;
    target.searchImv = null;
    target.tabLay = null;
    target.historyRcv = null;
    target.clearHistoryTv = null;
    target.historyLay = null;
    target.brandTv = null;
    target.brandImv = null;
    target.categoryTv = null;
    target.categoryImv = null;
    target.productsRcv = null;
    target.conBrandsRcv = null;
    target.resetTv = null;
    target.completeTv = null;
    target.conditiontLay = null;
    target.productsLay = null;
    target.clearImv = null;
    target.productsRefshLay = null;
    target.brandsRcv = null;
    target.brandsRefreshLay = null;
    target.historyDataLay = null;
    target.brandsLay = null;
    target.searchResultLay = null;
    target.brandMerchantLay = null;
    target.categoryLay = null;
    target.conCategoryRcv = null;

    ((TextView) searchInputEdtView).setOnEditorActionListener(null);
    // The listener was removed from the stored view just above. Dropping the reference afterwards
    // leaves this binding holding no view at all.
    searchInputEdtView = null;
  }
}
