/*
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout); no
 * registry serves it. A FrameLayout that holds its content (usually one scrolling list). Dragging
 * down while the content is at its top, farther than the trigger distance, starts a refresh
 * (OnRefreshListener.onRefresh); dragging up while the content is at its end starts a load-more
 * (OnLoadMoreListener.onLoadMore). Each state lasts until finishRefresh/finishLoadMore.
 * autoRefresh() starts a refresh at once, as a pull would. Both are enabled by default.
 * No custom XML attributes: use it in layouts with plain layout attributes only.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        startRefresh();
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    private void startRefresh() {
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(float dy) {
        View c = content();
        if (refreshing || loading) {
            return false;
        }
        if (dy > 0) {
            return enableRefresh && (c == null || !c.canScrollVertically(-1));
        }
        return dy < 0 && enableLoadMore && (c == null || !c.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                if (dragging && c != null) {
                    c.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) {
                    c.setTranslationY(0);
                }
                boolean released = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (released && Math.abs(dy) >= triggerDistance && canPull(dy)) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
