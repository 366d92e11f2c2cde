/*
 * A ListView with a "load more" footer that asks for more data when scrolling stops at the last
 * row or the footer is tapped, and that forwards swipe-to-refresh pulls. One canRefresh flag gates
 * both paths: each trigger clears it, and only onRefreshComplete sets it again and stops the swipe
 * spinner. Scroll events go to scrollBottomListener, whose default forwards them to
 * loadScrollListener. They also go to refreshScrollListener, and straight to loadScrollListener
 * once a custom bottom listener replaces the default.
 */
package com.calvalix.pdfdesign.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetix.dzpdf.R;

public class LoadListView extends ListView {

    Context context;
    boolean canRefresh;
    View bottomView;
    SwipeRefreshLayout swipeRefreshLayout;
    OnRefreshListener refreshListener;
    ScrollBottomListener scrollBottomListener;
    RefreshScrollListener refreshScrollListener;
    LoadScrollListener loadScrollListener;
    /**
     * Kept so the dispatcher can tell whether the default is active; the default already forwards
     * to loadScrollListener, so direct forwarding is skipped to avoid double calls.
     */
    private ScrollBottomListener defaultBottomListener;
    /**
     * True only while a finger drags the list; fling and idle clear it.
     */
    boolean scrollFlag;
    /**
     * Holds the first visible position, recorded only during a drag.
     */
    int lastVisibleItemPosition;

    public void setRefreshScrollListener(RefreshScrollListener scrollListener) {
        this.refreshScrollListener = scrollListener;
    }

    public LoadListView(Context context) {
        super(context);
        scrollFlag = false;
        this.context = context;
        initLoadGridView();
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollFlag = false;
        this.context = context;
        initLoadGridView();
    }

    private void initLoadGridView() {
        canRefresh = true;
        // Inflated with a null parent; the footer's layout and its vBottom text and llBottomView
        // container come from view_load_more.
        bottomView = LayoutInflater.from(context).inflate(R.layout.view_load_more, null);
        addFooterView(bottomView);//滑动底部加载更多
        this.setCacheColorHint(Color.parseColor("#00000000"));//背景透明
        this.setDivider(new ColorDrawable(Color.parseColor("#00000000")));//分隔线
        this.setFadingEdgeLength(0);
        this.setFastScrollEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
        this.setOverScrollMode(LoadListView.OVER_SCROLL_NEVER);
        // Set true to match the footer just added, so setBottomLoad(true) finds no change and does
        // not add it twice.
        bottomLoad = true;
        setScrollListener();
    }

    boolean bottomLoad;

    void setScrollListener() {
        this.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView scrollView, int scrollState) {
                if (scrollBottomListener != null) {
                    scrollBottomListener.onScrollStateChanged(scrollView, scrollState);
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            scrollFlag = false;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            // getCount includes the footer, so with 20 rows plus a footer the
                            // count is 21 and this holds when position 20, the footer, is visible.
                            if (scrollView.getLastVisiblePosition() == scrollView.getCount() - 1) {
                                // The gate lets only one bottom load through until
                                // onRefreshComplete re-arms it.
                                if (canRefresh) {
                                    canRefresh = false;
                                    scrollBottomListener.ScrollBottom();
                                }
                            }
                            scrollFlag = false;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            scrollFlag = true;
                            break;
                    }
                }
                if (refreshScrollListener != null)
                    refreshScrollListener.onScrollStateChanged(scrollView, scrollState);
                // Skipped while the default bottom listener is set, because that listener already
                // sent this event to loadScrollListener.
                if (loadScrollListener != null && scrollBottomListener != defaultBottomListener)
                    loadScrollListener.onScrollStateChanged(scrollView, scrollState);
            }

            @Override
            public void onScroll(AbsListView scrollView, int first, int visibleItemCount, int totalItemCount) {
                // setAdapter removes the footer, so the first scroll puts it back while bottom
                // loading is on.
                if (bottomLoad && getFooterViewsCount() == 0) {
                    addFooterView(bottomView);
                }
                // totalItemCount includes the footer; if every row plus the footer fits on screen,
                // there is nothing more to scroll to and the footer is removed again.
                if (visibleItemCount == totalItemCount) {
                    removeFooterView(bottomView);
                }
                if (scrollBottomListener != null) {
                    scrollBottomListener.onScroll(scrollView, first, visibleItemCount, totalItemCount);
                    if (scrollFlag) //如果正在拖动，记录首个可见位置
                        lastVisibleItemPosition = first;
                }
                if (refreshScrollListener != null)
                    refreshScrollListener.onScroll(scrollView, first, visibleItemCount, totalItemCount);
                if (loadScrollListener != null && scrollBottomListener != defaultBottomListener)
                    loadScrollListener.onScroll(scrollView, first, visibleItemCount, totalItemCount);
            }
        });
        // canRefresh is already false when this runs; with bottomLoad off or no refreshListener,
        // nothing is loaded and the gate stays closed until onRefreshComplete.
        defaultBottomListener = new ScrollBottomListener() {

            @Override
            public void ScrollBottom() {
                if (bottomLoad && refreshListener != null) {
                    refreshListener.onViewLoad();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (loadScrollListener != null)
                    loadScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (loadScrollListener != null)
                    loadScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        };
        setScrollBottomListener(defaultBottomListener);
        // A tap on the footer takes the same gate as reaching the bottom, so the two cannot both
        // start a load.
        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canRefresh) {
                    canRefresh = false;
                    if (scrollBottomListener != null) {
                        scrollBottomListener.ScrollBottom();
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Drops the footer added at construction; onScroll adds it back when bottomLoad is on.
        if (getFooterViewsCount() > 0) {
            removeFooterView(bottomView);
        }
    }

    /**
     * Replacing the default stops onViewLoad calls on reaching the bottom and makes
     * loadScrollListener receive events directly from the dispatcher instead.
     */
    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }


    /**
     * A swipe pull clears canRefresh, so a bottom load cannot start while a refresh runs, and the
     * reverse also holds.
     */
    public void bindSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_start, R.color.refresh_end, R.color.refresh_end, R.color.refresh_start);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                setCanRefresh(false);
                if (refreshListener != null) {
                    refreshListener.onViewRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    /**
     * Must be called after each load or refresh finishes; otherwise canRefresh stays false and
     * neither trigger fires again.
     */
    public void onRefreshComplete() {
        if (!canRefresh) {
            canRefresh = true;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Acts only on a change, so the footer is never added twice or removed when absent.
     */
    public void setBottomLoad(boolean bottomLoad) {
        if (bottomLoad != this.bottomLoad) {
            this.bottomLoad = bottomLoad;
            if (!bottomLoad)
                removeFooterView(bottomView);
            else
                addFooterView(bottomView);
        }

    }

    /**
     * Sets the footer's text, for example a message that no more data is left.
     */
    public void setBottomViewShow(String msg) {
        ((TextView) bottomView.findViewById(R.id.vBottom)).setText(msg);
    }

    public void setLoadScrollListener(LoadScrollListener loadScrollListener) {
        this.loadScrollListener = loadScrollListener;
    }

    public interface LoadScrollListener {
        void onScrollStateChanged(AbsListView absListView, int scrollState);

        void onScroll(AbsListView scrollView, int first, int visibleItemCount, int totalItemCount);
    }

    /**
     * Hides the footer text and puts the given view in place of whatever the footer container
     * held.
     */
    public void setBottomView(View view) {
        bottomView.findViewById(R.id.vBottom).setVisibility(View.GONE);
        ((LinearLayout) bottomView.findViewById(R.id.llBottomView)).removeAllViews();
        ((LinearLayout) bottomView.findViewById(R.id.llBottomView)).addView(view);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public boolean isCanRefresh() {
        return this.canRefresh;
    }

}
