package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.youth.banner.Banner;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View viewSearchLay;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.topCategoryRcv = Utils.findRequiredViewAsType(source, R.id.topCategoryRcv, "field 'topCategoryRcv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.secondCategoryRcv = Utils.findRequiredViewAsType(source, R.id.secondCategoryRcv, "field 'secondCategoryRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchLay, "field 'searchLay' and method 'onViewClick'");
    target.searchLay = Utils.castView(view, R.id.searchLay, "field 'searchLay'", LinearLayout.class);
    viewSearchLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.searchHintTv, "field 'searchHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topCategoryRcv = null;
    target.banner = null;
    target.secondCategoryRcv = null;
    target.searchLay = null;
    target.searchHintTv = null;

    viewSearchLay.setOnClickListener(null);
    viewSearchLay = null;
  }
}
