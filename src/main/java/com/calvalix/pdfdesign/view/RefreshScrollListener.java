/*
 * Gets LoadListView's scroll-state changes and scroll positions whenever it is set on the view.
 */
package com.calvalix.pdfdesign.view;

import android.widget.AbsListView;

public interface RefreshScrollListener {
    void onScrollStateChanged(AbsListView absListView, int scrollState);    //item开始移动/停止移动

    void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);  //滚动中
}
