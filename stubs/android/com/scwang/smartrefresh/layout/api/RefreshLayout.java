package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout 1.x layout interface (the registry serves only 2.x, in
 * another package): the 2.x interface under the 1.x name, so finishRefresh() and the rest are 2.x's.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
