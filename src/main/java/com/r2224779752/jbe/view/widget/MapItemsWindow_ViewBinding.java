package com.r2224779752.jbe.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

/**
 * Wires the four buttons of MapItemsWindow to its onViewClick method, and removes that wiring on
 * unbind. Each button is looked up once and kept in its own field so unbind can reach it again.
 * Each gets a DebouncingOnClickListener that forwards the clicked view, so onViewClick tells the
 * buttons apart by id.
 */
public class MapItemsWindow_ViewBinding implements Unbinder {
  private MapItemsWindow target;

  private View mapGgTvView;
  private View mapBdTvView;
  private View mapGdTvView;
  private View cancelTvView;

  public MapItemsWindow_ViewBinding(final MapItemsWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description names onViewClick
    // as the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.mapGgTv, "method 'onViewClick'");
    mapGgTvView = view;
    // ButterKnife's debouncing listener briefly ignores repeated clicks, so a quick double tap
    // does not launch a map app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapBdTv, "method 'onViewClick'");
    mapBdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapGdTv, "method 'onViewClick'");
    mapGdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClick'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws. The listeners are then removed, so the
    // buttons no longer call into the window.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mapGgTvView.setOnClickListener(null);
    mapGgTvView = null;
    mapBdTvView.setOnClickListener(null);
    mapBdTvView = null;
    mapGdTvView.setOnClickListener(null);
    mapGdTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
