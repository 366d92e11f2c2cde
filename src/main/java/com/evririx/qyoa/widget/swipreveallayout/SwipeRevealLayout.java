package com.evririx.qyoa.widget.swipreveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row that is swiped left to reveal the view lying under its right edge (a delete button, for
 * example). The first child is that secondary view, the last child the main row on top of it.
 * A drag past half the secondary view's width, or a fling, leaves the row open.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private boolean mLockDrag;
    private boolean mOpen;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /**
     * A locked row cannot be swiped; its state does not change.
     */
    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public void close(boolean animation) {
        mOpen = false;
        View main = getMainView();
        if (main == null) {
            return;
        }
        if (animation) {
            if (mDragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mDragHelper.abort();
            main.offsetLeftAndRight(getPaddingLeft() - main.getLeft());
        }
    }

    private View getMainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int getRevealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        // The secondary view sits against the right edge, under the main row.
        View secondary = getChildAt(0);
        int secondaryRight = right - left - getPaddingRight();
        secondary.layout(secondaryRight - secondary.getMeasuredWidth(), secondary.getTop(),
                secondaryRight, secondary.getBottom());
        if (mOpen) {
            View main = getMainView();
            main.offsetLeftAndRight(getPaddingLeft() - getRevealWidth() - main.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag || getMainView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag || getMainView() == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !mLockDrag && child == getMainView();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A horizontal swipe keeps the touch from the scrolling list around the row.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            return Math.max(closed - getRevealWidth(), Math.min(closed, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getRevealWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int closed = getPaddingLeft();
            float minFling = mDragHelper.getMinVelocity();
            mOpen = xvel < -minFling
                    || (xvel <= minFling && releasedChild.getLeft() < closed - getRevealWidth() / 2);
            mDragHelper.settleCapturedViewAt(mOpen ? closed - getRevealWidth() : closed, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }
    }
}
