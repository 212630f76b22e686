package com.scwang.smartrefresh.layout.listener;

/** Stand-in for the SmartRefreshLayout 1.x combined listener (the registry serves only 2.x). */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
