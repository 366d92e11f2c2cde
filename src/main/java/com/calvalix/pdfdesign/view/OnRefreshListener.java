/*
 * onViewLoad answers bottom load requests; onViewRefresh answers swipe-down refreshes.
 */
package com.calvalix.pdfdesign.view;

public interface OnRefreshListener {
    void onViewLoad();

    void onViewRefresh();
}
