/*
 * Stand-in for SmartRefreshLayout v1's pull-up listener (com.scwang.smartrefresh.layout
 * .listener.OnLoadMoreListener).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
