/*
 * Stand-in for SmartRefreshLayout v1's pull-down listener (com.scwang.smartrefresh.layout
 * .listener.OnRefreshListener).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
