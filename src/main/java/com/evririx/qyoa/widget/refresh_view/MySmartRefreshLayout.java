package com.evririx.qyoa.widget.refresh_view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh / load-more layout; everything comes from SmartRefreshLayout.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
