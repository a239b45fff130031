package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's pull-down callback.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
