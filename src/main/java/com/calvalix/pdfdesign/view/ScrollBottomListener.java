/*
 * Gets LoadListView's scroll events, plus ScrollBottom when idle at the last row or the footer is
 * tapped.
 */
package com.calvalix.pdfdesign.view;

import android.widget.AbsListView;

public interface ScrollBottomListener {
    void ScrollBottom();

    void onScrollStateChanged(AbsListView absListView, int scrollState);    //item开始移动/停止移动

    void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);  //滚动中
}
