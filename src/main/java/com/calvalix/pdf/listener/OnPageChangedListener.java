package com.calvalix.pdf.listener;

/**
 * 页面切换监听
 */
public interface OnPageChangedListener {
    /**
     * @param start 显示区域顶部所在的页面索引
     * @param end   显示区域底部所在的页面索引
     */
    void onPageChanged(int start, int end);
}
