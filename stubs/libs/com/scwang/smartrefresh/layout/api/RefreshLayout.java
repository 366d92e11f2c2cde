/*
 * Stand-in for SmartRefreshLayout v1's layout interface (com.scwang.smartrefresh.layout.api
 * .RefreshLayout): what a refresh/load-more listener receives. Implemented by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
