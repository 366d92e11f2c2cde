/*
 * Zoom-and-pan container that shows its first child scaled by one zoom factor and moves over it
 * with its own scroll offset. Touch events go to a GestureDetector and a ScaleGestureDetector.
 * Pinches call setScale directly, drags go through processScroll, flings start an OverScroller,
 * and double taps start an animated zoom in PdfScaleHelper. computeScroll then advances both
 * animations frame by frame. Every scroll ends in scrollTo, which turns the offset into the
 * visible rectangle in unscaled child coordinates and passes it to the onScroll hook;
 * onScrollFinish is reported on finger lift and at fling end.
 */
package com.calvalix.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

/**
 * @describe 对scroll加以改进 通用缩放类
 */

public class PdfBaseView extends LinearLayout {
    //当前缩放系数
    private float mCurrentZoom;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Drives fling momentum only; computeScroll reads its position and applies it through
     * processScroll, so the fling stays inside the range for the current zoom.
     */
    private OverScroller mOverScroller;
    /**
     * Animates zoom for double taps and for the snap back to 100% after a pinch; computeScroll
     * feeds each frame into setScale.
     */
    private PdfScaleHelper mScaleHelper;
    private final float mMinZoom = PDFConfig.MIN_ZOOM;
    private final float mMaxZoom = PDFConfig.MAX_ZOOM;
    private float mDoubleClickZoom;
    private AccelerateInterpolator mAccelerateInterpolator;

    /**
     * Visible region in unscaled child coordinates. scrollTo rewrites it in place and hands it to
     * the hooks, and getViewShowRect returns this same instance, so a caller holding it sees later
     * values.
     */
    private RectF viewShowRect;

    private DecelerateInterpolator mDecelerateInterpolator;
    private float mLastCenterX;
    private float mLastCenterY;
    //上次的宽度
    private float mLastWidth;
    //上次的高度
    private float mLastHeight;
    //上次子View的宽度
    private float mLastChildWidth;
    //上次子View的高度
    private float mLastChildHeight;
    /**
     * Set in onDraw when the view or child size differs from the last recorded one, and cleared in
     * onLayout once the zoom has been reapplied.
     */
    private boolean mNeedReScale;
    //惯性滑动用的
    private float mMinimumVelocity, mMaximumVelocity;
    /**
     * Reset on ACTION_UP or ACTION_CANCEL so that onScrollBegin is reported once per touch rather than on every
     * move.
     */
    private boolean mScrollBegin;

    public PdfBaseView(Context context) {
        super(context);
        initStart(context, null);
    }

    public PdfBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStart(context, attrs);
    }

    public PdfBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStart(context, attrs);
    }

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and onDraw here
     * does the gravity and size-change bookkeeping.
     */
    private void initStart(Context context, AttributeSet attrs) {
        viewShowRect = new RectF();
        mScaleDetector = new ScaleGestureDetector(context, mSimpleOnScaleGestureListener);
        mGestureDetector = new GestureDetector(context, mSimpleOnGestureListener);
        mOverScroller = new OverScroller(getContext());
        mScaleHelper = new PdfScaleHelper();

        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity();
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();

        setWillNotDraw(false);
        //没必要大于最大
        mDoubleClickZoom = PDFConfig.DOUBLE_ZOOM;
        // Must start at 1 before any setScale call, since setScale divides by the previous zoom.
        mCurrentZoom = 1f;
        if (mDoubleClickZoom > mMaxZoom) {
            mDoubleClickZoom = mMaxZoom;
        }

    }

    private ScaleGestureDetector.SimpleOnScaleGestureListener mSimpleOnScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mZoomLayoutGestureListener != null) {
                mZoomLayoutGestureListener.onScaleGestureBegin();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // A pinch may go down to mMinZoom, but on release any zoom below 1 is animated back to
            // 1, so a zoom below 100% lasts only while the fingers are down.
            if (mCurrentZoom < 1f) {
                smoothScale(1f, detector.getFocusX(), detector.getFocusY());
            }
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!isEnabled()) {
                return false;
            }
            // Example with default limits: zoom 2 and factor 1.1 give 2.2; zoom 0.6 and factor 0.5
            // give 0.3, which is raised to 0.5.
            float scale = mCurrentZoom * detector.getScaleFactor();
            if (scale > mMaxZoom) {
                scale = mMaxZoom;
            } else if (scale < mMinZoom) {
                scale = mMinZoom;
            }
            setScale(scale, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    };

    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a running fling; returning true lets the detector go on reporting
            // the rest of the gesture.
            if (!mOverScroller.isFinished()) {
                mOverScroller.abortAnimation();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // With the default double-tap zoom of 2: zoom 0.8 goes to 1, zoom 1.5 goes to 2, and
            // zoom 2 or more goes back to 1.
            float target;
            //当前比例小于100%时，双击要放大到100%
            if (mCurrentZoom < 1f) {
                target = 1f;
            } else {
                //双击放大有个这个比例，超过则恢复到100%
                if (mCurrentZoom < mDoubleClickZoom) {
                    target = mDoubleClickZoom;
                } else {
                    target = 1f;
                }
            }
            smoothScale(target, e.getX(), e.getY());

            if (mZoomLayoutGestureListener != null) {
                mZoomLayoutGestureListener.onDoubleTap();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isEnabled()) {
                return false;
            }

            if (!mScrollBegin) {
                mScrollBegin = true;
                if (mZoomLayoutGestureListener != null) {
                    mZoomLayoutGestureListener.onScrollBegin();
                }
            }
            // GestureDetector gives distance as previous minus current position, so adding it to
            // the scroll offset moves the content with the finger.
            processScroll(distanceX, distanceY, getScrollRangeX(), getScrollRangeY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!isEnabled()) {
                return false;
            }
            fling(-velocityX, -velocityY);
            return true;
        }
    };

    /**
     * Returns false without starting the scroller when each axis is already at the edge it is
     * being flung toward. Components below the system minimum fling velocity are zeroed first.
     * Example: scrollX 0 with velocityX -800, and scrollY at its range with velocityY 600, blocks
     * both axes.
     */
    private boolean fling(float velocityX, float velocityY) {
        if (Math.abs(velocityX) < mMinimumVelocity) {
            velocityX = 0;
        }
        if (Math.abs(velocityY) < mMinimumVelocity) {
            velocityY = 0;
        }

        float scrollY = getScrollY();
        float scrollX = getScrollX();
        boolean canScrollHorizontal = (scrollX > 0 || velocityX > 0) && (scrollX < getScrollRangeX() || velocityX < 0);
        boolean canScrollVertical = (scrollY > 0 || velocityY > 0) && (scrollY < getScrollRangeY() || velocityY < 0);
        if (canScrollHorizontal || canScrollVertical) {
            velocityX = Math.max(-mMaximumVelocity, Math.min(velocityX, mMaximumVelocity));
            velocityY = Math.max(-mMaximumVelocity, Math.min(velocityY, mMaximumVelocity));
            float height = getHeight() - getPaddingBottom() - getPaddingTop();
            float width = getWidth() - getPaddingRight() - getPaddingLeft();
            float contentHeight = getContentHeight();
            float contentWidth = getContentWidth();

            // Bounds run from 0 to the content size minus the padded viewport. When the content is
            // smaller than the viewport the maximum is 0, so that axis cannot move.
            mOverScroller.fling(getScrollX(),
                    getScrollY(),
                    (int) velocityX,
                    (int) velocityY,
                    0,
                    (int) Math.max(0, contentWidth - width),
                    0,
                    (int) Math.max(0, contentHeight - height),
                    0,
                    0);
            notifyInvalidate();
            return true;
        }
        return false;
    }

    /**
     * Only starts the animation, from the current zoom to target around the given point: an
     * accelerating curve when zooming out, a decelerating one when zooming in. computeScroll
     * applies each step through setScale.
     */
    public void smoothScale(float target, float cx, float cy) {
        if (mCurrentZoom > target) {
            //使用我们的缩放器就可以
            if (mAccelerateInterpolator == null) {
                mAccelerateInterpolator = new AccelerateInterpolator();
            }
            mScaleHelper.startScale(mCurrentZoom, target, cx, cy, mAccelerateInterpolator);
        } else {
            if (mDecelerateInterpolator == null) {
                mDecelerateInterpolator = new DecelerateInterpolator();
            }
            //使用我们的缩放器就可以
            mScaleHelper.startScale(mCurrentZoom, target, cx, cy, mDecelerateInterpolator);
        }
        notifyInvalidate();
    }

    protected void notifyInvalidate() {
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Keeps the content point under the focus fixed by shifting the scroll offset by (scroll +
     * focus) * (new / old - 1). Example: zoom 1 to 2 with scrollX 0 and focusX 100 gives a shift
     * of 100, so content point 100, now drawn at 200, stays under x = 100.
     */
    public void setScale(float scaleFactor, float focusX, float focusY) {
        mLastCenterX = focusX;
        mLastCenterY = focusY;
        float preZoom = mCurrentZoom;
        mCurrentZoom = scaleFactor;
        float canvasW, canvasH;
        float oldScrollX = getScrollX();
        float oldScrollY = getScrollY();
        float rate = mCurrentZoom / preZoom - 1f;
        float scx = (oldScrollX + focusX) * rate;
        float scy = (oldScrollY + focusY) * rate;
        canvasW = mCurrentZoom * child().getWidth();
        canvasH = mCurrentZoom * child().getHeight();
        float sw = getWidth();
        float sh = getHeight();
        View childView = child();
        //向内缩小
        if (getScrollRangeX() < 0) {
            childView.setPivotX(childView.getWidth() / 2);
            childView.setTranslationX(0f);
        } else {
            //向外扩大
            childView.setPivotX(0f);
            float offsetX = -childView.getLeft();
            childView.setTranslationX(offsetX);
        }
        if (getScrollRangeY() < 0) {
            childView.setPivotY(childView.getHeight() / 2);
            childView.setTranslationY(0f);
        } else {
            float offsetY = -childView.getTop();
            childView.setTranslationY(offsetY);
            childView.setPivotY(0f);
        }
        // When the scaled child fits in both directions, horizontal scroll is pinned to 0, and
        // processScroll also brings the negative vertical range up to 0.
        if (canvasW > sw || canvasH > sh) {
            processScroll(scx, scy, getScrollRangeX(), getScrollRangeY());
        } else {
            processScroll(scx, scy, 0, getScrollRangeY());
        }
        childView.setScaleX(mCurrentZoom);
        childView.setScaleY(mCurrentZoom);
        notifyInvalidate();
    }

    /**
     * Clamps each axis to [0, range]. A range is negative when the content is smaller than the
     * viewport; the first clamp then yields that negative value and the second pair of checks
     * raises it to 0.
     */
    private void processScroll(float dx, float dy, float rangeX, float rangeY) {
        float oldScrollX = getScrollX();
        float oldScrollY = getScrollY();
        float newScrollX = oldScrollX + dx;
        float newScrollY = oldScrollY + dy;
        if (newScrollX > rangeX) {
            newScrollX = rangeX;
        } else if (newScrollX < 0) {
            newScrollX = 0;
        }
        if (newScrollY > rangeY) {
            newScrollY = rangeY;
        } else if (newScrollY < 0) {
            newScrollY = 0;
        }
        if (newScrollX < 0) {
            newScrollX = 0;
        }
        if (newScrollY < 0) {
            newScrollY = 0;
        }
        scrollTo((int) newScrollX, (int) newScrollY);
    }

    /**
     * Example: a child 1000 wide at zoom 2 in a 1080 view without padding gives 920; at zoom 1 it
     * gives -80, which means no horizontal scroll.
     */
    private float getScrollRangeX() {
        float sw = getWidth() - getPaddingRight() - getPaddingLeft();
        float canvasW = getContentWidth();
        return canvasW - sw;
    }

    //所有子View的宽
    private float getContentWidth() {
        return child().getWidth() * mCurrentZoom;
    }

    private float getScrollRangeY() {
        float sh = getHeight() - getPaddingBottom() - getPaddingTop();
        float canvasH = getContentHeight();
        return canvasH - sh;
    }

    private float getContentHeight() {
        return child().getHeight() * mCurrentZoom;
    }

    protected View child() {
        return getChildAt(0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //没铺满的地方拖拽时要居中，又要能完全显示
        if (child().getHeight() < getHeight() || child().getWidth() < getWidth()) {
            setGravity(Gravity.CENTER);
            if (child().getHeight() <= getHeight()) {
                onScroll(viewShowRect, mCurrentZoom);
            }
        } else {
            setGravity(Gravity.TOP);
        }
        // Any size change flags a rescale for the next onLayout; the values recorded below are the
        // baseline for the next draw.
        if (mLastChildWidth != child().getWidth()||mLastChildHeight != child().getHeight()||
                mLastWidth != getWidth() || mLastHeight != getHeight()) {
            mNeedReScale = true;
        }
        mLastChildWidth = child().getWidth();
        mLastChildHeight = child().getHeight();
        mLastWidth = getWidth();
        mLastHeight = getHeight();
    }

    protected void onScroll(RectF viewShowRect, float scale) {
    }

    protected void onScrollFinish(RectF viewShowRect, float scale) {
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // setScale also invalidates, so frames keep coming while the helper reports progress.
        if (mScaleHelper.computeScrollOffset()) {
            setScale(mScaleHelper.getCurScale(), mScaleHelper.getStartX(), mScaleHelper.getStartY());
        }
        if (mOverScroller.computeScrollOffset()) {
            float oldScrollX = getScrollX();
            float oldScrollY = getScrollY();
            float newScrollX = mOverScroller.getCurrX();
            float newScrollY = mOverScroller.getCurrY();
            if (oldScrollX != newScrollX || oldScrollY != newScrollY) {
                float maxX = getScrollRangeX();
                float maxY = getScrollRangeY();
                // The scroller position becomes a delta and is clamped against the range at the
                // current zoom, which may have changed since the fling started.
                processScroll(newScrollX - oldScrollX, newScrollY - oldScrollY, maxX, maxY);
            }
            if (!mOverScroller.isFinished()) {
                //需要继续执行
                notifyInvalidate();
            } else {
                endDate = System.currentTimeMillis();
                // The finish hook runs here only if more than REVIEW_BETWEEN ms have passed since
                // the finger lifted, or if the visible rectangle touches an edge of the child. A
                // short fling that stops away from the edges gets no second call after the one
                // from ACTION_UP.
                if (endDate - startDate > PDFConfig.REVIEW_BETWEEN || viewShowRect.left == 0 || viewShowRect.right == child().getWidth()
                        || viewShowRect.top == 0 || viewShowRect.bottom == child().getHeight()) {
                    //执行结束
                    onScrollFinish(viewShowRect, mCurrentZoom);
                }
            }

        }
    }

    private long startDate, endDate;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mScrollBegin = false;
            startDate = System.currentTimeMillis();
            // Reported for every lift, taps included, before the detectors see the event.
            onScrollFinish(viewShowRect, mCurrentZoom);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            mScrollBegin = false;
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        // The scale detector call sits to the left of ||, so it receives every event even when the
        // gesture detector has already handled it.
        handled = mScaleDetector.onTouchEvent(event) || handled;
        if (!handled) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the unchanged zoom so pivot, translation and scroll clamping match the new
        // sizes.
        if (mNeedReScale) {
            setScale(mCurrentZoom, mLastCenterX, mLastCenterY);
            mNeedReScale = false;
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        //child的宽要为测量值
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight()
                        + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        //child高度最少为0即可，不然可能显示不全
        final int verticalPadding = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
        // Height is UNSPECIFIED with the available height only as a hint, so the child may grow
        // taller than this view and be scrolled. Example: a 900 px view with 20 px of padding
        // passes 880, and a child that wants 5000 gets 5000.
        int availableHeight = Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec) - verticalPadding);
        final int childHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Scrolling back also needs a positive range, so content narrower than the view reports no
        // horizontal scroll in either direction at offset 0.
        if (direction > 0) {
            return getScrollX() < getScrollRangeX();
        } else {
            return getScrollX() > 0 && getScrollRangeX() > 0;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            //向左或上滑动
            return getScrollY() < getScrollRangeY();
        } else {
            return getScrollY() > 0 && getScrollRangeY() > 0;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        //真实坐标
        float vx = getScrollX() / mCurrentZoom;
        float vy = getScrollY() / mCurrentZoom;
        //真实坐标
        float vx2 = (getScrollX() + getWidth()) / mCurrentZoom;
        if (vx2 > child().getWidth()) {
            vx2 = child().getWidth();
        }
        float vy2 = (getScrollY() + getHeight()) / mCurrentZoom;
        if (vy2 > child().getHeight()) {
            vy2 = child().getHeight();
        }
        viewShowRect.set(vx, vy, vx2, vy2);
        onScroll(viewShowRect, mCurrentZoom);
    }
    /**
     * Stops any fling first, so computeScroll does not move the view away from the requested
     * position on the next frame.
     */
    public void scrollToAtOnce(int x, int y) {
        mOverScroller.forceFinished(true);
        scrollTo(x, y);
    }

    public float getMinZoom() {
        return mMinZoom;
    }

    public float getMaxZoom() {
        return mMaxZoom;
    }

    public RectF getViewShowRect() {
        return viewShowRect;
    }

    public float getCurrentZoom() {
        return mCurrentZoom;
    }

    /**
     * Resets size tracking, focus and the visible rectangle, but not the zoom. With the recorded
     * sizes at 0, the next onDraw with a non-empty child flags a rescale.
     */
    protected void clear() {
        mLastChildHeight = 0;
        mLastChildWidth=0;
        mLastHeight=0;
        mLastWidth=0;
        mLastCenterX = 0;
        mLastCenterY = 0;
        mNeedReScale = false;
        viewShowRect.set(0,0,0,0);
        startDate = 0;
        endDate = 0;
    }

    private BaseLayoutGestureListener mZoomLayoutGestureListener;

    public void setZoomLayoutGestureListener(BaseLayoutGestureListener zoomLayoutGestureListener) {
        mZoomLayoutGestureListener = zoomLayoutGestureListener;
    }

    /**
     * Callbacks for the start of a pinch, for each double tap after its zoom animation has been
     * started, and for the first scroll of each touch.
     */
    public interface BaseLayoutGestureListener {
        void onScaleGestureBegin();

        void onDoubleTap();

        void onScrollBegin();
    }
}
