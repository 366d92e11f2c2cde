/*
 * Displays a document as a vertical stack of page image views inside a pinch-zoomable, scrollable
 * layout, with a signature overlay view stacked above the pages. A setLoadPage overload or
 * setLongImagePath builds the child hierarchy once and opens the source, then showDoc or
 * showLongImage lays out one blank ImageView per page and records each page's unscaled top and
 * bottom offset in a PDFLoadModel. Scroll, fling and zoom gestures move the scroll position
 * through processScroll or setScale. initPosition then turns the visible window into a first and
 * last visible page, and showNowPage or updateNowPage renders bitmaps for pages near that range
 * and recycles the rest. Zoom is applied as scaleX/scaleY on the first child, so every stored page
 * offset is multiplied by mCurrentZoom before it is compared with scroll positions. A load call
 * must come before the show call, because the show runnable and the overlay code use llAddChild,
 * livAddChild and muPDFCoreSource.
 */
package com.calvalix.pdfdesign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.calvalix.pdfdesign.image.SignImageView;
import com.calvalix.pdfdesign.image.SignTagAddUtil;
import com.calvalix.pdfdesign.image.SignTagView;
import com.calvalix.pdfdesign.image.SignView;
import com.calvalix.pdfdesign.task.CancellableAsyncTask;
import com.calvalix.pdfdesign.task.CancellableTaskDefinition;
import com.calvalix.pdfdesign.task.MuPDFCancellableTaskDefinition;
import com.garmetix.dzpdf.R;
import com.garmetix.dzpdf.fitz.Cookie;
import com.garmetix.dzpdf.fitz.PDFValueSignatureCall;
import com.garmetix.dzpdf.fitz.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Zoom and scroll ranges are measured against child(), the first child, which after any load call
 * is the RelativeLayout rlChild holding the page list and the overlay.
 */
public class PDFEngineView extends LinearLayout {
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    /**
     * Replaced by each setLoadPage call and null before the first one, so hasSignature, showDoc,
     * insertSignature and the save methods need a prior load.
     */
    private MuPDFCore muPDFCoreSource;
    /**
     * Gap in unscaled layout pixels inserted between consecutive pages; showLongImage sets it to 0
     * so image slices join with no seam.
     */
    private int marginHeight = 20;
    /**
     * Width of this view captured inside the posted layout runnable; every page and gap view is
     * given exactly this width.
     */
    private int measureWidth;

    /**
     * Running sum of page heights plus gaps while pages are laid out; afterwards it is the total
     * unscaled content height, used to size the overlay and to centre inserted pictures when the
     * document is shorter than the view.
     */
    private int localHeight;
    /**
     * Last bitmap handed to an addPictureView overload; getBitmap returns it.
     */
    private Bitmap bitThis;

    /**
     * Slice height for long-image mode: an image 2500 pixels tall gives slices 0-1000, 1000-2000
     * and a final 500-pixel slice.
     */
    public static final int PAGE_MAX_HEIGHT_PIXEL = 1000;

    private static final float DEFAULT_MIN_ZOOM = 0.8f;//default min zoom

    /**
     * Lower bound for pinch zoom, read from the min_zoom attribute or set to the default when no
     * attributes are given.
     */
    private float mMinZoom;//define min zoom

    private static final float DEFAULT_MAX_ZOOM = 3.0f; //default max zoom
    /**
     * Upper bound for pinch zoom; mDoubleClickZoom is capped to this value in init.
     */
    private float mMaxZoom; //define max zoom

    private static final float DEFAULT_DOUBLE_CLICK_ZOOM = 2.0f; //default double click to zoom to the value
    /**
     * Zoom that a double tap jumps to from anywhere between mBaseZoom and this value.
     */
    private float mDoubleClickZoom; //define double click to zoom to the value

    /**
     * Not reassigned in this class; double tap and finger lift return the zoom to this value.
     */
    private float mBaseZoom = 1.0f; //base zoom

    /**
     * Scale currently applied to the child through setScaleX/setScaleY; page offsets are stored
     * unscaled and multiplied by it wherever they meet scroll coordinates.
     */
    private float mCurrentZoom = 1.0f; //current zoom

    /**
     * Drives animated zoom; computeScroll polls it on every frame and feeds each intermediate
     * value to setScale.
     */
    private ScaleHelper mScaleHelper;

    private PDFEnginGestureListener mZoomLayoutGestureListener;

    /**
     * Set in onDraw when the child or view size changed, and consumed by the next onLayout, which
     * reapplies the current zoom.
     */
    private boolean mNeedReScale;//is need rescale

    //the last point while gusture
    private int mLastCenterX;
    /**
     * Focus of the most recent setScale call, reused by onLayout when the scale must be reapplied.
     */
    private int mLastCenterY;
    //the last child width and height
    private int mLastChildWidth;
    /**
     * Sizes seen in the previous onDraw, compared on each draw to detect a change that needs
     * rescaling.
     */
    private int mLastChildHeight;
    //last width and height
    private int mLastWidth;
    private int mLastHeight;
    //scroller min & max velocity)
    private int mMinimumVelocity;
    /**
     * Fling velocity limits from ViewConfiguration: slower axis velocities are dropped to 0 and
     * faster ones are clamped in fling.
     */
    private int mMaximumVelocity;
    //OverScroller
    private OverScroller mOverScroller;
    //accelerate interpolator && decelerate interpolator
    private AccelerateInterpolator mAccelerateInterpolator;
    private DecelerateInterpolator mDecelerateInterpolator;
    //scroll begin
    private boolean mScrollBegin;
    /**
     * Zoom used to size rendered page bitmaps; setScale sets it to the zoom, or to 0.8 times the
     * zoom below 1 (zoom 0.9 renders at 0.72), and onScaleEnd raises it back to mCurrentZoom when
     * a pinch ends below 1.
     */
    private float needZoom;
    /**
     * Vertical list holding the page ImageViews and the blank gap views between them, in page
     * order.
     */
    private LinearLayout llAddChild;
    /**
     * Overlay added after llAddChild inside rlChild, so it is drawn on top of the pages; its
     * height is set to the full content height so it covers every page.
     */
    private SignImageView livAddChild;
    /**
     * Created once by the first load call and never replaced, so later loads reuse the same view
     * tree.
     */
    private RelativeLayout rlChild;
    /**
     * Cleared while the overlay reports a finger down on a tag, so dispatchTouchEvent stops
     * feeding the gesture detectors and dragging a tag does not scroll or zoom the document.
     */
    private boolean canScroll = true;
    private boolean onScroll = false;
    /**
     * Set only by the path overload of setLoadPage; saveDocument writes to it and reshow reopens
     * it.
     */
    private String openPath;
    /**
     * One model per page keyed by page index 0 to pageCount - 1, rebuilt by showDoc and
     * showLongImage; it stays null until the first posted layout runs, and most methods check for
     * that and return early.
     */
    private SparseArray<PDFLoadModel> pdfLoadModelSparseArray;
    private int pageCount;//页面总数
    private int smallShowPosition;//第一个显示界面时第几页
    private int largeShowPosition;//能显示最末一页的第几页

    /**
     * Visible window in scaled scroll coordinates: the start is scrollY and the end is start plus
     * the measured view height; initPosition maps both ends to page indices.
     */
    private int endLoadHeight;
    private int startLoadHeight;

    private PageClickListener pageClickListener;

    private int loadCount;

    public interface PageClickListener {
        void onPageClick(int page);
    }


    /**
     * onDoubleTap is also invoked on every ACTION_UP from dispatchTouchEvent, not only after a
     * real double tap.
     */
    public interface PDFEnginGestureListener {
        //if zoom double taped
        void onDoubleTap();

        //start to scroll
        void onScrollBegin();

        //the pdf is scrolling
        void onScrollChange(int smallPagePosition, int largePagePosition, int pageCount);

        //the scale gesrutue begin
        void onScaleGestureBegin();

    }

    private boolean isScrolling = false;//the pdf is being scrolled
    /**
     * Switches rendering from the document core to decoding slices of the image at longImagePath;
     * getPageSize then reports the first slice's size.
     */
    private boolean loadFromLongImage = false;//是否是从长图中加载PDF
    private String longImagePath = null;

    /**
     * Pages kept rendered beyond each side of the visible range: with pages 3 to 4 visible and a
     * value of 1, pages 2 to 5 are loaded and all others are cleared.
     */
    private int preCount = 1; //从当前位置向前数的可渲染的个数
    /**
     * scale gesture listener
     */
    private ScaleGestureDetector.SimpleOnScaleGestureListener mSimpleOnScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!isEnabled()) { //is is disable, return false
                return false;
            }
            //get current scale value between min and max
            float scale = mCurrentZoom * detector.getScaleFactor();
            // The detector's factor is relative to the previous event, so multiplying by
            // mCurrentZoom accumulates: zoom 2.0 times a factor of 1.8 gives 3.6, which is clamped
            // to the default maximum of 3.0.
            if (scale > mMaxZoom) {
                scale = mMaxZoom;
            } else if (scale < mMinZoom) {
                scale = mMinZoom;
            }
            // setScale adjusts the scroll offset so the content under the pinch focus stays under
            // the fingers.
            setScale(scale, (int) detector.getFocusX(), (int) detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            //start to scale
            if (mZoomLayoutGestureListener != null) {
                mZoomLayoutGestureListener.onScaleGestureBegin();
            }
            // Tag editing is locked during a pinch. The pinch end, smoothScale and toBaseZoom
            // unlock it when the zoom they leave is 1 or more.
            livAddChild.setCanChange(false);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            //the scale gesture end
            if (mCurrentZoom >= 1) {
                livAddChild.setCanChange(true);
            }
            // needZoom below 1 means the pinch ended zoomed out: it is raised to mCurrentZoom and
            // nothing is re-rendered. Otherwise the visible range is recomputed and pages near it
            // are re-rendered at the new resolution through updateNowPage, which replaces bitmaps
            // even when they already exist.
            if (needZoom < 1) {
                needZoom = mCurrentZoom;
            } else {
                initPosition();
                updateNowPage();
            }
        }

    };


    /**
     * UI gesture listener
     */
    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Stops a running fling as soon as a finger touches, so the content freezes under the
            // finger.
            if (!mOverScroller.isFinished()) {
                mOverScroller.abortAnimation();
            }
            // Returning true from onDown is what lets GestureDetector go on to deliver scroll,
            // fling and double-tap events for this gesture.
            return true;
        }

        // Cycles the zoom: with the defaults (base 1.0, double-click 2.0), a zoom of 0.9 goes to
        // 1.0, 1.5 goes to 2.0, and 2.5 goes back to 1.0.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            //double tap
            float toScale;
            //double tap can set zoom between the initial zoom to the max zoom
            if (mCurrentZoom < mBaseZoom) {
                //base zoom value
                toScale = mBaseZoom;
            } else if (mCurrentZoom < mDoubleClickZoom) {
                //double click zom value
                toScale = mDoubleClickZoom;
            } else {
                //base zoom value
                toScale = mBaseZoom;
            }

            //smooth zoom
            smoothScale(toScale, (int) e.getX(), (int) e.getY());
            if (mZoomLayoutGestureListener != null) {
                mZoomLayoutGestureListener.onDoubleTap();
            }


            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isEnabled()) { //is disable, return false
                return false;
            }
            // mScrollBegin is reset on ACTION_UP or ACTION_CANCEL in dispatchTouchEvent, so
            // onScrollBegin fires once per drag. The distances that follow are the previous
            // position minus the current one, so they add directly to the scroll offset.
            if (!mScrollBegin) {
                mScrollBegin = true;
                if (mZoomLayoutGestureListener != null) {
                    mZoomLayoutGestureListener.onScrollBegin();
                }


            }
            //scroll
            processScroll(true, (int) distanceX, (int) distanceY, getScrollRangeX(), getScrollRangeY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocities passed on are negated, because a finger moving down (positive
            // velocity) must decrease scrollY.
            if (!isEnabled()) { //is is disable, return false
                return false;
            }
            //trigger the fling event

            fling((int) (-velocityX), (int) (-velocityY));

            return true;
        }
    };

    /**
     * All three constructors pass into init, which sets only zoom limits and detectors; no child
     * views exist until a load call.
     */
    public PDFEngineView(Context context) {
        super(context);
        init(context, null);
    }

    public PDFEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PDFEngineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        // Bitmaps are rendered at zoom 1.0 until the first setScale changes this.
        needZoom = mCurrentZoom;

        // The listener fields are assigned by field initializers, which run before any constructor
        // body, so the detectors receive non-null listeners here.
        mGestureDetector = new GestureDetector(context, mSimpleOnGestureListener);
        mScaleDetector = new ScaleGestureDetector(context, mSimpleOnScaleGestureListener);

        mOverScroller = new OverScroller(getContext());
        mScaleHelper = new ScaleHelper();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // A LinearLayout normally skips onDraw; enabling drawing lets onDraw track size changes
        // and the centring gravity.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoomLayout);
                mMinZoom = typedArray.getFloat(R.styleable.ZoomLayout_min_zoom, DEFAULT_MIN_ZOOM);
                mMaxZoom = typedArray.getFloat(R.styleable.ZoomLayout_max_zoom, DEFAULT_MAX_ZOOM);

                mDoubleClickZoom = typedArray.getFloat(R.styleable.ZoomLayout_double_click_zoom, DEFAULT_DOUBLE_CLICK_ZOOM);
                // A double-click zoom above the maximum would escape the clamp that pinch zoom
                // applies, so it is lowered: a max of 1.5 with a double-click value of 2.0 leaves
                // 1.5.
                if (mDoubleClickZoom > mMaxZoom) {
                    mDoubleClickZoom = mMaxZoom;
                }

            } catch (Exception e) {
                Log.e("PDFEngineView", "PDFEngineView", e);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        } else {
            //use default params
            mMinZoom = DEFAULT_MIN_ZOOM;
            mMaxZoom = DEFAULT_MAX_ZOOM;

            mDoubleClickZoom = DEFAULT_DOUBLE_CLICK_ZOOM;
            if (mDoubleClickZoom > mMaxZoom) {
                mDoubleClickZoom = mMaxZoom;
            }

        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the current zoom once layout has produced the new child sizes, using the last
        // focus so the content does not jump.
        if (mNeedReScale) {
            setScale(mCurrentZoom, mLastCenterX, mLastCenterY);
            mNeedReScale = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // child() is null until a load call adds rlChild, so nothing is tracked before then.
        if (child() != null) {
            child().setClickable(true);
            // Content smaller than the view in either dimension is centred; otherwise it is pinned
            // to the top so scrollY 0 shows the first page.
            if (child().getHeight() < getHeight() || child().getWidth() < getWidth()) {
                setGravity(Gravity.CENTER);
            } else {
                setGravity(Gravity.TOP);
            }

            // Any change in child or view size since the last draw marks the scale as stale; the
            // flag stays set until onLayout reapplies it.
            if (mLastChildWidth != (child().getWidth())
                    || mLastChildHeight != (child().getHeight())
                    || mLastWidth != getWidth()
                    || mLastHeight != getHeight()) {
                mNeedReScale = true;
            }
            mLastChildWidth = child().getWidth();
            mLastChildHeight = child().getHeight();
            mLastWidth = child().getWidth();
            mLastHeight = getHeight();
            if (mNeedReScale) {
                notifyInvalidate();
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Advances an animated zoom by one step, always around the focus the animation started
        // with.
        if (mScaleHelper.computeScrollOffset()) {
            setScale(mScaleHelper.getCurScale(), mScaleHelper.getStartX(), mScaleHelper.getStartY());
        }
        // The scroller reports absolute positions, while processScroll takes deltas, so the change
        // since the current scroll is passed and clamped again against the current ranges.
        if (mOverScroller.computeScrollOffset()) {
            int oldScrollX = getScrollX();
            int oldScrollY = getScrollY();

            int x = mOverScroller.getCurrX();
            int y = mOverScroller.getCurrY();

            if (oldScrollX != x || oldScrollY != y) {
                int rangeY = getScrollRangeY();
                processScroll(true, x - oldScrollX, y - oldScrollY, getScrollRangeX(), rangeY);
            }

            // Keeps requesting frames until the fling finishes, since each frame's computeScroll
            // moves it one step.
            if (!mOverScroller.isFinished()) {
                notifyInvalidate();
            }
        }
    }


    //分发事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.i(TAG, "===>" + event.getAction());
        Log.i(TAG, "getX===>" + event.getX());
        Log.i(TAG, "getY===>" + event.getY());

        // The detectors see the event before the children but never consume it, and
        // super.dispatchTouchEvent always runs, so the overlay and page views still receive every
        // touch.
        if (canScroll) {
            mGestureDetector.onTouchEvent(event);
            mScaleDetector.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onScroll = true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                onScroll = false;
                mScrollBegin = false;
            }

            // On every lift, a zoom at or below base is animated back to base; at exactly base the
            // animation runs from base to base and changes nothing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mCurrentZoom <= mBaseZoom) {
                    toBaseZoom(event);

                }
                if (mZoomLayoutGestureListener != null) {
                    mZoomLayoutGestureListener.onDoubleTap();
                }
            }

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Width is measured normally, but a wrap_content height is measured UNSPECIFIED, so the
        // child may grow taller than this view and the extra height becomes the vertical scroll
        // range.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight()
                        + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        final int usedTotal = getPaddingTop() + getPaddingBottom()
                + lp.topMargin + lp.bottomMargin +
                heightUsed;

        final int childHeightMeasureSpec;
        if (lp.height == LayoutParams.WRAP_CONTENT) {
            // The size hint is the parent height minus padding, margins and used height, floored
            // at 0 so a small parent never produces a negative spec.
            int maxHeight = MeasureSpec.getSize(parentHeightMeasureSpec) - usedTotal;
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, maxHeight), MeasureSpec.UNSPECIFIED);
        } else {
            childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom()
                            + lp.topMargin + lp.bottomMargin
                            + heightUsed, lp.height);
        }

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        // Ranges go negative when content is smaller than the view; then both directions return
        // false, since scrollX is never below 0.
        if (direction > 0) {
            return getScrollX() < getScrollRangeX();
        }
        return getScrollX() > 0 && getScrollRangeX() > 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            return getScrollY() < getScrollRangeY();
        }
        return getScrollY() > 0 && getScrollRangeY() > 0;
    }


    private boolean fling(int velocityX, int velocityY) {
        // Velocities slower than the system minimum are zeroed, so that axis counts as not
        // scrollable below.
        if (Math.abs(velocityX) < mMinimumVelocity) {
            velocityX = 0;
        }
        if (Math.abs(velocityY) < mMinimumVelocity) {
            velocityY = 0;
        }

        int verticalScrollOffset = getScrollY();
        int horizontalScrollOffset = getScrollX();

        // An axis is blocked when it sits at its lower edge moving up or not at all, or at its
        // upper edge moving down or not at all.
        boolean canScrollHorizontally = !(
                (horizontalScrollOffset <= 0 && velocityX <= 0) ||
                        (horizontalScrollOffset >= (getScrollRangeX() - 0) && velocityX >= 0)
        );

        boolean canScrollVertically = !(
                (verticalScrollOffset <= 0 && velocityY <= 0) ||
                        (verticalScrollOffset >= (getScrollRangeY() - 0) && velocityY >= 0)


        );

        if (canScrollHorizontally || canScrollVertically) {

            // Clamped to the system maximum: with a maximum of 8000, a velocity of -12000 becomes
            // -8000.
            velocityX = Math.max(-mMaximumVelocity, Math.min(velocityX, mMaximumVelocity));
            velocityY = Math.max(-mMaximumVelocity, Math.min(velocityY, mMaximumVelocity));

            int height = getHeight() - getPaddingBottom() - getPaddingTop();
            int width = getWidth() - getPaddingRight() - getPaddingLeft();
            int contentHeight = getContentHeight();
            int contentWidth = getContentWidth();

            // Bounds are floored at 0 so content smaller than the view cannot fling at all;
            // overscroll is 0, so the fling stops exactly at the edges.
            int right = Math.max(0, contentWidth - width);
            int bottom = Math.max(0, contentHeight - height);

            int left = 0;
            int top = 0;

            mOverScroller.fling(getScrollX(),
                    getScrollY(),
                    velocityX, velocityY
                    , left, right,
                    top, bottom,
                    0, 0);


            // Requesting a frame starts the computeScroll loop that moves the content.
            // initPosition and showNowPage here use the window stored by the last processScroll,
            // the position before the fling; each fling step then refreshes it.
            notifyInvalidate();

            initPosition();
            showNowPage();
            return true;

        }
        return false;
    }

    /**
     * smooth scale,from small to large or large to small
     *
     * @param toScale target scale value
     * @param centerX center x
     * @param centerY center y
     */
    protected void smoothScale(float toScale, int centerX, int centerY) {
        //smooth zoom
        if (mCurrentZoom > toScale) {
            //mCurrentZoom > toScale, use Accelerate Interpolator
            if (mAccelerateInterpolator == null) {
                // Interpolators are created lazily and shared with toBaseZoom: accelerating when
                // zooming out, decelerating when zooming in.
                mAccelerateInterpolator = new AccelerateInterpolator();
            }
            mScaleHelper.startScale(mCurrentZoom, toScale, centerX, centerY, mAccelerateInterpolator);
        } else {
            //mCurrentZoom <= toScale,  use Decelerate Interpolator
            if (mDecelerateInterpolator == null) {
                mDecelerateInterpolator = new DecelerateInterpolator();
            }
            mScaleHelper.startScale(mCurrentZoom, toScale, centerX, centerY, mDecelerateInterpolator);
        }
        // Checks the target zoom toScale.
        if (toScale >= 1) {
            livAddChild.setCanChange(true);
        }
        // The animation advances only in computeScroll, so a frame must be requested here to start
        // it.
        notifyInvalidate();
    }

    private void notifyInvalidate() {
        // Schedules a redraw on the next animation frame; the redraw calls computeScroll, which
        // advances any running zoom or fling.
        ViewCompat.postInvalidateOnAnimation(PDFEngineView.this);
    }

    /**
     * Applies a zoom around a focus point given in view coordinates and shifts the scroll so that
     * point stays in place.
     */
    protected void setScale(float scale, int centerX, int centerY) {

        this.mLastCenterX = centerX;
        this.mLastCenterY = centerY;

        float oldScale = mCurrentZoom;
        mCurrentZoom = scale;
        needZoom = scale;
        // Pages are rendered smaller when zoomed out: a scale of 0.5 renders bitmaps at 0.4.
        if (scale < 1) {

            needZoom *= 0.8f;

        }

        int oldScrollX = getScrollX();
        int oldScrollY = getScrollY();

        float factor = mCurrentZoom / oldScale;

        factor -= 1;

        // The content point under the focus moves by (scroll + focus) * (new / old - 1): going
        // from zoom 1 to 2 with scroll 0 and focus x 100 gives factor 1 and addX 100, so content
        // point 100, now drawn at 200, is scrolled back to screen x 100.
        int addX = (int) ((oldScrollX + centerX) * factor);
        int addY = (int) ((oldScrollY + centerY) * factor);

        // Content narrower than the view is scaled around its centre and left where gravity put
        // it. Otherwise the pivot is 0 and the translation cancels the child's left, so the scaled
        // child starts at scroll coordinate 0 and scroll offsets map directly onto content.
        if (getScrollRangeX() < 0) {
            child().setPivotX(child().getWidth() / 2);
            child().setTranslationX(0f);
        } else {
            child().setPivotX(0);
            child().setTranslationX(-child().getLeft());
        }

        if (getScrollRangeY() < 0) {
            child().setPivotY(child().getHeight() / 2);
            child().setTranslationY(0f);
        } else {
            child().setTranslationY(-child().getTop());
            child().setPivotY(0);
        }

        child().setScaleX(mCurrentZoom);
        child().setScaleY(mCurrentZoom);

        // showPage is false, so zoom steps only recompute the visible range and start no page
        // rendering; rendering after a pinch happens in onScaleEnd.
        processScroll(false, addX, addY, getScrollRangeX(), getScrollRangeY());
        notifyInvalidate();
    }


    private void processScroll(boolean showPage, int dx, int dy, int dxRange, int dyRange) {
        // Before any document has been laid out, scrolling does nothing, including scrolls from
        // fling and zoom steps.
        if (pdfLoadModelSparseArray == null || pdfLoadModelSparseArray.size() <= 0) {
            return;
        }

        // The window is captured before scrollTo, so the range that initPosition computes belongs
        // to the position before this step.
        startLoadHeight = getScrollY();
        endLoadHeight = startLoadHeight + getMeasuredHeight();
        int oldScrollX = getScrollX();
        int oldScrollY = getScrollY();


        int newScrollX = oldScrollX + dx;
        int newScrollY = oldScrollY + dy;


        // Clamps to the range: with range 500, scroll 480 and dy 50, the result 530 becomes 500. A
        // negative range gives a negative value here, which scrollTo then floors at 0.
        if (newScrollX > dxRange) {
            newScrollX = dxRange;
        } else if (newScrollX < 0) {
            newScrollX = 0;
        }

        if (newScrollY > dyRange) {
            newScrollY = dyRange;
        } else if (newScrollY < 0) {
            newScrollY = 0;
        }


        // the range may be negative when the content is smaller than the view
        scrollTo(newScrollX < 0 ? 0 : newScrollX, newScrollY < 0 ? 0 : newScrollY);
        initPosition();
        if (showPage) {

            showNowPage();

        }
    }

    public boolean hasSignature() {
        // Delegates to the current core, so a document must already be open.
        return muPDFCoreSource.hasSignature();
    }

    /**
     * Builds the view tree on first use, then opens the document from memory with type "pdf" and
     * returns whether a password is needed. openPath is left as it was, so saveDocument and reshow
     * use the last path given to the path overload.
     */
    protected boolean setLoadPage(byte[] stream) {
        if (rlChild == null) {
            // Hierarchy: this view, then rlChild, then llAddChild for the pages and livAddChild on
            // top for the signature overlay. llp is this LinearLayout's LayoutParams type: full
            // width, wrap_content height, which measureChildWithMargins lets grow unbounded.
            rlChild = new RelativeLayout(getContext());
            LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rlChild.setLayoutParams(llp);
            addView(rlChild);
            llAddChild = new LinearLayout(getContext());
            llAddChild.setOrientation(LinearLayout.VERTICAL);
            rlChild.addView(llAddChild);
            livAddChild = new SignImageView(getContext(),this);
            rlChild.addView(livAddChild);
            livAddChild.setOnDrawableEventListener(new SignImageView.OnDrawableEventListener() {
                @Override
                public void onDown(SignTagView id) {
                    // A finger on a tag turns off zoom and scroll gesture handling until the same
                    // tag reports the finger up.
                    canScroll = false;
                }

                @Override
                public void onUp(SignTagView id) {
                    canScroll = true;
                }

                @Override
                public void onMove(SignTagView id) {

                }

                @Override
                public void onClick(SignTagView id) {

                }

                @Override
                public void onFocusChange(SignTagView newFocus, SignTagView oldFocus) {

                }

                @Override
                public void onClick(SignView id) {

                }


            });
        }
        muPDFCoreSource = new MuPDFCore(stream, "pdf");
        return muPDFCoreSource.needsPassword();
    }

    /**
     * Same setup as the byte overload, but remembers the path so saveDocument and reshow can use
     * it; returns whether a password is needed.
     */
    protected boolean setLoadPage(String openpath) {
        openPath = openpath;

        if (rlChild == null) {
            rlChild = new RelativeLayout(getContext());
            LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rlChild.setLayoutParams(llp);
            addView(rlChild);
            llAddChild = new LinearLayout(getContext());
            llAddChild.setOrientation(LinearLayout.VERTICAL);
            rlChild.addView(llAddChild);
            livAddChild = new SignImageView(getContext(),this);
            rlChild.addView(livAddChild);
            livAddChild.setOnDrawableEventListener(new SignImageView.OnDrawableEventListener() {
                @Override
                public void onDown(SignTagView id) {
                    canScroll = false;
                }

                @Override
                public void onUp(SignTagView id) {
                    canScroll = true;
                }

                @Override
                public void onMove(SignTagView id) {

                }

                @Override
                public void onClick(SignTagView id) {

                }

                @Override
                public void onFocusChange(SignTagView newFocus, SignTagView oldFocus) {

                }

                @Override
                public void onClick(SignView signView) {

                }


            });
        }
        muPDFCoreSource = new MuPDFCore(openPath);
        return muPDFCoreSource.needsPassword();
    }

    /**
     * Prepares long-image mode without opening a document; it always returns false because no
     * password applies, and showLongImage must follow to lay out the slices.
     */
    protected boolean setLongImagePath(String longImagePath) {
        this.longImagePath = longImagePath;
        loadFromLongImage = true;
        if (rlChild == null) {
            rlChild = new RelativeLayout(getContext());
            LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rlChild.setLayoutParams(llp);
            addView(rlChild);
            llAddChild = new LinearLayout(getContext());
            llAddChild.setOrientation(LinearLayout.VERTICAL);
            rlChild.addView(llAddChild);
            livAddChild = new SignImageView(getContext(),this);
            rlChild.addView(livAddChild);
            livAddChild.setOnDrawableEventListener(new SignImageView.OnDrawableEventListener() {
                @Override
                public void onDown(SignTagView id) {
                    canScroll = false;
                }

                @Override
                public void onUp(SignTagView id) {
                    canScroll = true;
                }

                @Override
                public void onMove(SignTagView id) {

                }

                @Override
                public void onClick(SignTagView id) {

                }

                @Override
                public void onFocusChange(SignTagView newFocus, SignTagView oldFocus) {

                }

                @Override
                public void onClick(SignView signView) {

                }


            });

        }
        return false;
    }

    protected void showDoc() {

        // The page count is read at once, but the rest is posted so that it runs after layout,
        // when getWidth is no longer 0.
        pageCount = muPDFCoreSource.countPages();
        smallShowPosition = 0;
        largeShowPosition = 0;


        this.post(new Runnable() {
            @Override
            public void run() {
                measureWidth = getWidth();

                // On a reload, old page views are removed and their bitmaps recycled through
                // clearPage, and tags on the overlay are removed, before the models are rebuilt.
                if (pdfLoadModelSparseArray != null) {

                    llAddChild.removeAllViews();
                    for (int i = 0; i < pdfLoadModelSparseArray.size(); i++) {
                        clearPage(i);
                    }

                    if (livAddChild != null) {
                        livAddChild.removeAll();
                    }
                }

                localHeight = 0;
                pdfLoadModelSparseArray = new SparseArray<>(pageCount);
                for (int i = 0; i < pageCount; i++) {
                    PDFLoadModel pdfLoadModel = new PDFLoadModel();
                    pdfLoadModel.setPage(i);
                    pdfLoadModel.setOnLoading(false);
                    PointF pointF = muPDFCoreSource.getPageSize(i);
                    pdfLoadModel.setPdfShow(pointF);
                    pdfLoadModel.setPageShow(new Point((int) pointF.x, (int) pointF.y));
                    int pageViewWidth = (int) (pointF.x);
                    // Works out to the page height in points, up to truncation: a page of 595.3 x
                    // 841.9 gives width 595 and height 841.
                    int pageViewHeight = (int) (pointF.y * pageViewWidth / pointF.x);

                    pdfLoadModel.setBitWidth((int) pointF.x);
                    pdfLoadModel.setBitHeight(pageViewHeight);

                    final ImageView pageView = new ImageView(getContext());
                    pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addChildView(pageView);
                    ViewGroup.LayoutParams llp = pageView.getLayoutParams();
                    llp.width = measureWidth;
                    // Page views keep the page aspect at the view width: a 595 x 841 page in a
                    // view 1080 wide is 841 * 1080 / 595 = 1526 pixels tall in integer arithmetic.
                    llp.height = pageViewHeight * measureWidth / pageViewWidth;
                    pdfLoadModel.setPageView(pageView);
                    // Head is the total height before this page; the bottom, set below, includes
                    // the following gap. With 1526-pixel pages and gaps of 20, page 0 spans 0 to
                    // 1546 and page 1 starts at 1546, so a position inside a gap belongs to the
                    // page above it.
                    pdfLoadModel.setLocalHead(localHeight);
                    if (i != pageCount - 1) {
                        View viewMargin = new View(getContext());
                        addChildView(viewMargin);
                        ViewGroup.LayoutParams llpMargin = viewMargin.getLayoutParams();
                        llpMargin.width = measureWidth;
                        llpMargin.height = marginHeight;
                        localHeight += llp.height + marginHeight;
                    } else {
                        localHeight += llp.height;
                    }
                    pdfLoadModel.setLocalBottom(localHeight);

                    pdfLoadModelSparseArray.append(i, pdfLoadModel);

                }
                // The overlay is sized to the full unscaled content height and the container
                // width, so tags can be placed over any page.
                ViewGroup.LayoutParams llpHeader = livAddChild.getLayoutParams();
                llpHeader.height = localHeight;
                llpHeader.width = rlChild.getWidth();
                // The window bottom is set to the view height so that the first initPosition and
                // showNowPage render the pages at the top.
                endLoadHeight = getMeasuredHeight();
                initPosition();
                showNowPage();
            }
        });
    }

    /**
     * pageCounts slices of an image oriBitmapWidth pixels wide, the last one lastPageHeight tall;
     * each slice is laid out as a page with no gap between them.
     */
    protected void showLongImage(int pageCounts, int oriBitmapWidth, int lastPageHeight) {
        this.pageCount = pageCounts;
        this.marginHeight = 0;
        this.loadFromLongImage = true;

        smallShowPosition = 0;
        largeShowPosition = 0;


        this.post(new Runnable() {
            @Override
            public void run() {
                measureWidth = getWidth();

                if (pdfLoadModelSparseArray != null) {

                    llAddChild.removeAllViews();
                    for (int i = 0; i < pdfLoadModelSparseArray.size(); i++) {
                        clearPage(i);
                    }

                    if (livAddChild != null) {
                        livAddChild.removeAll();
                    }
                }

                localHeight = 0;
                pdfLoadModelSparseArray = new SparseArray<>(pageCount);
                for (int i = 0; i < pageCount; i++) {
                    PDFLoadModel pdfLoadModel = new PDFLoadModel();
                    pdfLoadModel.setPage(i);
                    pdfLoadModel.setOnLoading(false);
                    pdfLoadModel.setPdfShow(null);
                    // The slice height getPieceBitmap decodes.
                    int everyPageHeight = PAGE_MAX_HEIGHT_PIXEL;
                    //是否为最后一页
                    if (i == pageCounts - 1) {
                        // A last height of 0 means the image height is an exact multiple of the
                        // slice height, so the last slice is full size.
                        if (lastPageHeight == 0) {
                            everyPageHeight = PAGE_MAX_HEIGHT_PIXEL;
                        } else {
                            everyPageHeight = lastPageHeight;
                        }
                    }
                    pdfLoadModel.setPageShow(new Point(oriBitmapWidth, everyPageHeight));

                    int pageViewWidth = oriBitmapWidth;

                    pdfLoadModel.setBitWidth(oriBitmapWidth);
                    pdfLoadModel.setBitHeight(everyPageHeight);

                    final ImageView pageView = new ImageView(getContext());
                    pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addChildView(pageView);
                    ViewGroup.LayoutParams llp = pageView.getLayoutParams();
                    llp.width = measureWidth;
                    // Scaled to the view width: a slice 1000 wide and 1000 tall in a view 1080
                    // wide is shown 1080 tall.
                    llp.height = everyPageHeight * measureWidth / pageViewWidth;
                    pdfLoadModel.setPageView(pageView);
                    pdfLoadModel.setLocalHead(localHeight);
                    if (i != pageCount - 1) {
                        View viewMargin = new View(getContext());
                        addChildView(viewMargin);
                        ViewGroup.LayoutParams llpMargin = viewMargin.getLayoutParams();
                        llpMargin.width = measureWidth;
                        llpMargin.height = marginHeight;
                        localHeight += llp.height + marginHeight;
                    } else {
                        localHeight += llp.height;
                    }
                    pdfLoadModel.setLocalBottom(localHeight);

                    pdfLoadModelSparseArray.append(i, pdfLoadModel);

                }
                ViewGroup.LayoutParams llpHeader = livAddChild.getLayoutParams();
                llpHeader.height = localHeight;
                llpHeader.width = rlChild.getWidth();
                endLoadHeight = getMeasuredHeight();
                initPosition();
                showNowPage();
            }
        });
    }

    protected void scrollToPage(int pageX) {
        // An index past the last page is logged and ignored.
        if (pageX > pageCount - 1) {
            Log.e("message", "out of the page size");
            return;
        }

        // The stored head is unscaled, so it is multiplied by the zoom to get the scroll position;
        // with page 1 heading at 1546 and zoom 2, the view scrolls to 3092.
        startLoadHeight = (int) (pdfLoadModelSparseArray.get(pageX).getLocalHead() * mCurrentZoom);
        endLoadHeight = startLoadHeight + getMeasuredHeight();
        //同步改变
        smoothScale(mCurrentZoom, 0 , pdfLoadModelSparseArray.get(pageX).getLocalHead());
        scrollTo(0, startLoadHeight);
        notifyInvalidate();

        // The visible pair is set directly instead of through initPosition: the target page and
        // the next one, or the target alone when it is the last page.
        smallShowPosition = pageX;
        if ((pageX + 1) == pdfLoadModelSparseArray.size()) {
            largeShowPosition = pageX;
        } else {
            largeShowPosition = pageX + 1;
        }


        showNowPage();
    }

    public int getPageHeadPosition(int pageX) {
        // Returns the unscaled head offset, or 0 when no pages are laid out or the index is past
        // the end.
        if (pdfLoadModelSparseArray != null && pdfLoadModelSparseArray.size() > 0 && pageX < pageCount) {
            return pdfLoadModelSparseArray.get(pageX).getLocalHead();
        }
        return 0;
    }

    protected void initPosition() {
        // Scans every page. smallShowPosition becomes the last page whose scaled span contains the
        // window start, and largeShowPosition the last one containing the window end; when no page
        // contains a point, the previous value stays. At zoom 2 with start 3000, page 0 scales to
        // 0 to 3092 and is chosen.
        if (pdfLoadModelSparseArray != null && pdfLoadModelSparseArray.size() > 0) {
            for (int i = 0; i < pdfLoadModelSparseArray.size(); i++) {
                PDFLoadModel pdfLoadModel = pdfLoadModelSparseArray.get(i);
                if ((pdfLoadModel.getLocalHead() * mCurrentZoom) <= startLoadHeight && (pdfLoadModel.getLocalBottom() * mCurrentZoom) >= startLoadHeight) {
                    smallShowPosition = pdfLoadModel.getPage();
                }
                if ((pdfLoadModel.getLocalHead() * mCurrentZoom) <= endLoadHeight && (pdfLoadModel.getLocalBottom() * mCurrentZoom) >= endLoadHeight) {
                    largeShowPosition = pdfLoadModel.getPage();
                }
            }
        }

        // The page reported as current is the one that fills more of the window. small is the
        // distance from the window start to the first visible page's stored bottom, large is from
        // the next page's stored head to the window end. At zoom 1 with window 1000 to 2000 and a
        // boundary at 1546, small is 546 and large 454, so page 0 is reported.
        if (mZoomLayoutGestureListener != null) {
            if (smallShowPosition + 1 < pdfLoadModelSparseArray.size()) {
                int small = pdfLoadModelSparseArray.get(smallShowPosition).getLocalBottom() - startLoadHeight;
                int large = endLoadHeight - pdfLoadModelSparseArray.get(smallShowPosition + 1).getLocalHead();
                if (small >= large) {
                    mZoomLayoutGestureListener.onScrollChange(smallShowPosition, largeShowPosition, pageCount);
                } else {
                    mZoomLayoutGestureListener.onScrollChange(smallShowPosition + 1, largeShowPosition, pageCount);
                }
            } else {
                mZoomLayoutGestureListener.onScrollChange(smallShowPosition, largeShowPosition, pageCount);
            }

        }
    }

    /**
     * get the page that contains the given position
     */
    public int getPositionPage(int position) {
        // Takes an unscaled position, so the zoom factor on both sides cancels, and returns the
        // first page whose span contains it; when none does, it falls back to the first visible
        // page.
        if (pdfLoadModelSparseArray != null && pdfLoadModelSparseArray.size() > 0) {
            for (int i = 0; i < pdfLoadModelSparseArray.size(); i++) {
                if (position * mCurrentZoom >= pdfLoadModelSparseArray.get(i).getLocalHead() * mCurrentZoom
                        && position * mCurrentZoom <= pdfLoadModelSparseArray.get(i).getLocalBottom() * mCurrentZoom) {
                    return i;
                }
            }
        }
        return smallShowPosition;
    }

    protected SignTagView addPictureView(Bitmap bit, float bitWidth, float bitHeight, boolean canRotate, boolean animation, SignTagAddUtil.TagCallback tagCallback, InsertPositionListener insertPositionListener) {
        bitThis = bit;
        int addAnnoPage = 0;//决定的第几页插入的图片

        // Vertical centre of the visible window in scaled scroll coordinates; the first page whose
        // scaled span contains it receives the picture, and page 0 is used if none does.
        int height = getScrollY() + getMeasuredHeight() / 2;//需要算当前放大后的中间值
        for (int i = 0; i < pdfLoadModelSparseArray.size(); i++) {
            int localHead = (int) (pdfLoadModelSparseArray.get(i).getLocalHead() * mCurrentZoom);
            int localBottom = (int) (pdfLoadModelSparseArray.get(i).getLocalBottom() * mCurrentZoom);
            if (height >= localHead && height <= localBottom) {
                addAnnoPage = i;
                break;
            }
        }
        PointF pointF = getPageSize(addAnnoPage);//获取当前页面的原始PDF大小
        int viewWidth = getMeasuredWidth();
        float toWidth = pointF.x;
        // View pixels per page unit at zoom 1: a view 1080 wide over a page 595 wide gives about
        // 1.815.
        float scale = viewWidth / toWidth;//这个比例用来计算实际大小

        //按PDF比例改变view的大小
        bitWidth = bitWidth * 2.8346456692913386f;
        bitHeight = bitHeight * 2.8346456692913386f;

        // On-screen size at zoom 1: a converted width of 100 becomes 181 pixels.
        int addWidth = (int) (bitWidth * scale);
        int addHeight = (int) (bitHeight * scale);

        // Centres the picture vertically on the window centre.
        int topMargin = height - addHeight / 2;


        // Content shorter than the view is centred by gravity, so the picture is moved up by half
        // the empty space: a view 2000 tall over 1526 of content shifts it up by 237.
        if (localHeight < getMeasuredHeight()) {
            //定位在整体的中下面
            topMargin -= (getMeasuredHeight() - localHeight) / 2;
        }

        // Horizontal centre of the visible window, less half the picture width.
        int leftMargin = (getScrollX() + getMeasuredWidth() / 2) - addWidth / 2;

        SignTagView signTagView = SignTagAddUtil.addStickerImage(this, leftMargin, topMargin, mCurrentZoom, livAddChild, getContext(), bitThis,
                addWidth, addHeight, canRotate, animation, true, tagCallback,insertPositionListener,addAnnoPage);
        signTagView.setBitWidth(bitWidth);
        signTagView.setBitHeight(bitHeight);

        signTagView.setToPage(addAnnoPage);
        signTagView.setToPageWidth(pointF.x);
        signTagView.setToPageHeight(pointF.y);
        if (insertPositionListener != null) {
            // Reports the position in page units: the page head is subtracted from the top and
            // both margins are divided by scale, so a leftMargin of 363 at scale 1.815 reports
            // 200.
            insertPositionListener.OnPagePosition(bitWidth, bitHeight, leftMargin / scale, (topMargin - pdfLoadModelSparseArray.get(addAnnoPage).getLocalHead()) / scale, addAnnoPage);
        }

        return signTagView;
    }

    protected SignTagView addPictureView(Bitmap bit, float bitWidth, float bitHeight, boolean canRotate, boolean animation, boolean canDelete, int toPage, int toPageX, int toPageY, SignTagAddUtil.TagCallback tagCallback, InsertPositionListener insertPositionListener) {
        bitThis = bit;

        int addAnnoPage = toPage;//决定的第几页插入的图片

        // A page index past the end is clamped to the last page.
        if (addAnnoPage > pdfLoadModelSparseArray.size() - 1) {
            addAnnoPage = pdfLoadModelSparseArray.size() - 1;
        }

        PointF pointF = getPageSize(addAnnoPage);//获取当前页面的原始PDF大小
        int viewWidth = getMeasuredWidth();
        float toWidth = pointF.x;
        float scale = viewWidth / toWidth;//这个比例用来计算实际大小

        //按PDF比例改变view的大小
        bitWidth = bitWidth * 2.8346456692913386f;
        bitHeight = bitHeight * 2.8346456692913386f;

        int addWidth = (int) (bitWidth * scale);
        int addHeight = (int) (bitHeight * scale);

        // Page coordinates are converted to view pixels at zoom 1 by the same scale used for the
        // size.
        int topMargin = (int) (toPageY * scale);

        int leftMargin = (int) (toPageX * scale);

        SignTagView signTagView = SignTagAddUtil.addStickerImage(this, leftMargin, topMargin, mCurrentZoom, livAddChild, getContext(), bitThis,
                addWidth, addHeight, canRotate, animation, canDelete, tagCallback,insertPositionListener,addAnnoPage);
        signTagView.setBitWidth(bitWidth);
        signTagView.setBitHeight(bitHeight);

        signTagView.setToPage(addAnnoPage);
        signTagView.setToPageWidth(pointF.x);
        signTagView.setToPageHeight(pointF.y);
        if (insertPositionListener != null) {
            // Unlike the centred overload, the caller's page coordinates are reported back
            // unchanged.
            insertPositionListener.OnPagePosition(bitWidth, bitHeight, toPageX, toPageY, addAnnoPage);
        }

        return signTagView;
    }





    private void showNowPage() {
        // Walks every page: those outside the visible range widened by preCount are cleared, and
        // the rest are rendered only if they have no bitmap yet.
        if (pdfLoadModelSparseArray != null && pdfLoadModelSparseArray.size() > 0) {
            for (int i = 0; i < pageCount; i++) {
                if (i < smallShowPosition - preCount) {
                    //移除显示内容
                    clearPage(i);
                } else if (i > largeShowPosition + preCount) {
                    //移除显示内容
                    clearPage(i);
                } else {
                    //加载该位置
                    loadFromDoc(i);
                }
            }
        }
    }

        private void updateNowPage() {

        // Same range rule as showNowPage, but pages in range are rendered again even if they
        // already have a bitmap, which is how the resolution follows a finished zoom.
        if (pdfLoadModelSparseArray != null && pdfLoadModelSparseArray.size() > 0) {
            for (int i = 0; i < pageCount; i++) {
                if (i < smallShowPosition - preCount) {
                    //移除显示内容
                    clearPage(i);
                } else if (i > largeShowPosition + preCount) {
                    //移除显示内容
                    clearPage(i);
                } else {
                    //加载该位置
                    upDatePage(i);
                }
            }
        }

    }

    /**
     * 清除当前显示的
     */
    private void clearPage(int i) {
        // Pages still loading keep their bitmap. The view is detached from the bitmap before
        // recycling, so it does not draw a recycled bitmap.
        if (pdfLoadModelSparseArray.get(i).getBitLoad() != null && !pdfLoadModelSparseArray.get(i).getBitLoad().isRecycled() && !pdfLoadModelSparseArray.get(i).isOnLoading()) {
            pdfLoadModelSparseArray.get(i).getPageView().setImageBitmap(null);
            pdfLoadModelSparseArray.get(i).getBitLoad().recycle();
            pdfLoadModelSparseArray.get(i).setBitLoad(null);
        }
    }

    private void loadFromDoc(int i) {
        PDFLoadModel pdfLoadModel = pdfLoadModelSparseArray.get(i);
        // Only pages without a bitmap are requested, so repeated showNowPage calls during
        // scrolling start no duplicate work.
        if (pdfLoadModel.getBitLoad() == null) {
            loadPage(pdfLoadModel);
        }
    }
    private void upDatePage(int i) {
        PDFLoadModel pdfLoadModel = pdfLoadModelSparseArray.get(i);
        upDatePage(pdfLoadModel);
    }

    /**
     * 插入签章
     */
    public int insertSignature(SignTagView id, int page, float x, float y, byte[] image, String source, String sigLocal, String signDate, String signTitle, String signReasons, String authNumber, float width, float height, Bitmap showBitmap, PDFValueSignatureCall call) {
        // Stays 1 when the core throws UnsupportedEncodingException; otherwise it holds whatever
        // the core's insertPicture returns.
        int insertPictureReturn = 1;
        try {
            insertPictureReturn = muPDFCoreSource.insertPicture(id, image, source, sigLocal, signDate, signTitle, signReasons, authNumber, page, x, y, width, height, showBitmap, call);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return insertPictureReturn;
    }

    public void saveDocument() {

        // The core is destroyed right after writing, so it cannot be used again until a new load,
        // such as reshow.
        muPDFCoreSource.saveDoc(openPath);
        muPDFCoreSource.onDestroy();
    }

    public byte[] saveDocBuffer() {
        return muPDFCoreSource.savePdfBuffer();
    }

    public void reshow() {
        // Reopens the document from openPath and lays it out again; this relies on the path
        // overload having been used.
        setLoadPage(openPath);
        showDoc();
    }


    private void loadPage(final PDFLoadModel pdfLoadModel) {

        // Bitmap size is the page size times needZoom: a 595 x 841 page at zoom 2 renders at 1190
        // x 1682.
        int bitLoadWidth = (int) (pdfLoadModel.getBitWidth() * needZoom);

        int bitLoadHeight = (int) (pdfLoadModel.getBitHeight() * needZoom);


        // Pages of 50,000,000 pixels or more are skipped and stay blank.
        if (bitLoadWidth * bitLoadHeight < 50000000) {


            if (!pdfLoadModel.isOnLoading()) {
                // Long-image slices are decoded in the background and attached only when decoding
                // completes.
                if (loadFromLongImage) {
                    new CancellableAsyncTask<Void, Bitmap>(getUpdateImagePageTask(pdfLoadModel.getPage())) {
                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            pdfLoadModel.setOnLoading(true);

                        }

                        @Override
                        public void onPostExecute(Bitmap result) {
                            pdfLoadModel.setOnLoading(false);
                            pdfLoadModel.getPageView().setImageBitmap(result);
                            pdfLoadModel.setBitLoad(result);
                        }
                    }.execute();


                } else {
                    // The bitmap is allocated and attached before rendering, so loadFromDoc will
                    // not request this page again and the view shows the page as it is drawn;
                    // completion only invalidates the view.
                    final Bitmap bm = Bitmap.createBitmap(bitLoadWidth, bitLoadHeight, Bitmap.Config.ARGB_8888);

                    pdfLoadModel.setBitLoad(bm);
                    pdfLoadModel.getPageView().setImageBitmap(bm);

                    new CancellableAsyncTask<Void, Boolean>(getUpdatePageTask(bm, pdfLoadModel.getPage())) {
                        @Override
                        public void onPreExecute() {
                            // Marking the page as loading before the task starts keeps clearPage
                            // from recycling the bitmap while the render is still writing to it.
                            pdfLoadModel.setOnLoading(true);
                            super.onPreExecute();

                        }

                        @Override
                        public void onPostExecute(Boolean result) {
                            pdfLoadModel.setOnLoading(false);
                            pdfLoadModel.getPageView().invalidate();
                        }

                    }.execute();
                }


            }
        }
    }

    /**
     * Opens the file on every call and decodes one horizontal slice; it returns null on an
     * IOException or when the position has no slice.
     */
    private Bitmap getPieceBitmap(String url, int position) {
        Bitmap rt = null;
        File file = new File(url);
        FileInputStream fis = null;
        BitmapRegionDecoder decoder = null;

        try {
            fis = new FileInputStream(file);
            decoder = BitmapRegionDecoder.newInstance(fis, true);
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // A 2500-pixel image gives times 2 and sub 500: position 0 decodes rows 0 to 1000,
            // position 1 decodes 1000 to 2000, and position 2 decodes 2000 to 2500.
            int times = height / PAGE_MAX_HEIGHT_PIXEL;
            int sub = height % PAGE_MAX_HEIGHT_PIXEL;

            Rect rect = new Rect();
            // An image shorter than one slice is decoded whole, since sub then equals the full
            // height.
            if (times == 0) {
                //只有一张大片
                rect.set(0, 0, width, sub);
                rt = decoder.decodeRegion(rect, options);
            } else {
                if (position < times) {
                    //加载大图
                    rect.set(0, position * PAGE_MAX_HEIGHT_PIXEL, width, (position + 1) * PAGE_MAX_HEIGHT_PIXEL);
                    rt = decoder.decodeRegion(rect, options);
                } else if (sub > 0) {
                    //加载最后一张小图
                    rect.set(0, times * PAGE_MAX_HEIGHT_PIXEL, width, height);
                    rt = decoder.decodeRegion(rect, options);
                }

            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The decoder and stream are released in finally, whether decoding succeeded or not.
            if (decoder != null) {
                decoder.recycle();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rt;
    }


    private void upDatePage(final PDFLoadModel pdfLoadModel) {
        // Re-renders at the current needZoom into a new bitmap rather than the existing one, so
        // the old image stays visible until the new render is ready.
        int bitLoadWidth = (int) (pdfLoadModel.getBitWidth() * needZoom);
        int bitLoadHeight = (int) (pdfLoadModel.getBitHeight() * needZoom);

        if (bitLoadWidth * bitLoadHeight < 50000000) {
            if (!pdfLoadModel.isOnLoading()) {
                if (loadFromLongImage) {


                    new CancellableAsyncTask<Void, Bitmap>(getUpdateImagePageTask(pdfLoadModel.getPage())) {
                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            pdfLoadModel.setOnLoading(true);

                        }

                        @Override
                        public void onPostExecute(Bitmap result) {
                            pdfLoadModel.setOnLoading(false);
                            pdfLoadModel.getPageView().setImageBitmap(result);
                            pdfLoadModel.setBitLoad(result);
                        }
                    }.execute();
                } else {
                    final Bitmap bm = Bitmap.createBitmap(bitLoadWidth, bitLoadHeight, Bitmap.Config.ARGB_8888);

                    new CancellableAsyncTask<Void, Boolean>(getUpdatePageTask(bm, pdfLoadModel.getPage())) {
                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            pdfLoadModel.setOnLoading(true);
                        }

                        @Override
                        public void onPostExecute(Boolean result) {
                            pdfLoadModel.setOnLoading(false);

                            // On success the new bitmap is swapped in and the old one recycled; on
                            // failure the new bitmap is recycled and the old image stays.
                            if (result) {
                                pdfLoadModel.getPageView().setImageBitmap(bm);

                                if (pdfLoadModel.getBitLoad() != null) {
                                    pdfLoadModel.getBitLoad().recycle();
                                }
                                pdfLoadModel.setBitLoad(bm);
                            } else {
                                bm.recycle();
                            }
                        }

                    }.execute();
                }
            }
        }
    }

    protected boolean authenticatePass(String pwd) {
        // Delegates to the core; call it after a load reports that a password is needed.
        return muPDFCoreSource.authenticatePassword(pwd);
    }

    public void onDestroy() {
        // Null-checked, so it can be called even when no document was ever loaded.
        if (muPDFCoreSource != null)
            muPDFCoreSource.onDestroy();
    }

    private int getScrollRangeX() {
        // Negative when the content is narrower than the view: a view 1080 wide over a 1080-wide
        // child at zoom 2 gives a range of 1080, and at zoom 0.8 gives -216.
        int width = getWidth() - getPaddingRight() - getPaddingLeft();
        return getContentWidth() - width;
    }

    private int getContentWidth() {
        // setScaleX does not change getWidth, so the scaled size must be computed from the
        // unscaled width and the zoom.
        return (int) (child().getWidth() * mCurrentZoom);
    }

    private int getScrollRangeY() {
        int height = getHeight() - getPaddingBottom() - getPaddingTop();
        // Same rule as the horizontal range; a negative value means the content fits inside the
        // view vertically.
        return getContentHeight() - height;
    }

    private int getContentHeight() {
        return (int) (child().getHeight() * mCurrentZoom);
    }


    private View child() {
        // rlChild once a load call has run; null before, and methods that call it without a check
        // need a loaded view tree.
        return getChildAt(0);
    }

    /**
     * change the zoom 2 base zoom
     */
    private void toBaseZoom(MotionEvent event) {
        // Animates from the current zoom to mBaseZoom around the lift point, sharing the
        // accelerate interpolator with smoothScale.
        if (mAccelerateInterpolator == null) {
            mAccelerateInterpolator = new AccelerateInterpolator();
        }
        mScaleHelper.startScale(mCurrentZoom, mBaseZoom,
                (int) event.getX(), (int) event.getY(), mAccelerateInterpolator);
        // livAddChild is null-checked here because a lift can arrive before any load call has
        // created it.
        if (livAddChild != null && mBaseZoom >= 1) {
            livAddChild.setCanChange(true);
        }
        notifyInvalidate();
    }

    /**
     * set zoom gesture listener
     */
    public void setPDFEngineGestureListener(PDFEnginGestureListener listener) {
        mZoomLayoutGestureListener = listener;
    }

    /**
     * The background work is a getPieceBitmap call for the slice at the page index; the cookie is
     * not used.
     */
    protected CancellableTaskDefinition<Void, Bitmap> getUpdateImagePageTask(final int drawPage) {
        return new MuPDFCancellableTaskDefinition<Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Cookie cookie, Void... params) {
                return getPieceBitmap(longImagePath, drawPage);
            }
        };
    }

    /**
     * The background result is the core's updatePage result for rendering the page into bm, with
     * the cookie passed along.
     */
    protected CancellableTaskDefinition<Void, Boolean> getUpdatePageTask(final Bitmap bm, final int drawPage) {
        return new MuPDFCancellableTaskDefinition<Void, Boolean>() {
            @Override
            public Boolean doInBackground(Cookie cookie, Void... params) {
                // clear the bitmap before rendering on API levels 11 to 13
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // On the API levels named in the comment above, bm is cleared to color 0
                    // before rendering.
                    bm.eraseColor(0);
                }
                return muPDFCoreSource.updatePage(bm, drawPage, cookie);
            }
        };
    }

    /**
     * get first visible position(s)
     *
     * @return first visible position(s)
     */
    protected int getFirstVisibleItem() {

        // Returns the first visible page recorded by the last initPosition or scrollToPage.
        return smallShowPosition;
    }

    protected void addChildView(View view) {
        // Requires llAddChild, which exists only after a load call.
        llAddChild.addView(view);
    }

    public PointF getPageSize(int pageAt) {
        // In long-image mode every index returns the first slice's size, including the last slice
        // when it is shorter.
        if (loadFromLongImage) {
            if (pdfLoadModelSparseArray != null && pdfLoadModelSparseArray.size() > 0) {
                return new PointF(pdfLoadModelSparseArray.get(0).bitWidth, pdfLoadModelSparseArray.get(0).bitHeight);
            }
        }
        return muPDFCoreSource.getPageSize(pageAt);
    }

    public MuPDFCore getCore() {
        return muPDFCoreSource;
    }

    protected void setOnPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    private static final String TAG = "PDFEngineView";

    /**
     * Returns the last picture passed to addPictureView, or null if none was added.
     */
    public Bitmap getBitmap() {
        return bitThis;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, event.getAction() + "");
        return super.onTouchEvent(event);
    }

    /**
     * OnPagePosition is called by both addPictureView overloads with the picture's size and its
     * position in page units.
     */
    public interface InsertPositionListener {
        /**
         * 通知参数位置
         */
        void onInsertPosition(int left, int top, int width, int height, int rotate, int type, int page);

        /**
         * 通知页位置
         */
        void OnPagePosition(float bitWidth,float bitHeight,float XPoint, float YPoint, int page);
    }
}
