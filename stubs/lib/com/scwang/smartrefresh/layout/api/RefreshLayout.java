package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout handed to its listeners.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();
}
