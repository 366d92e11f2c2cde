package com.evririx.qyoa.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for previewing a picture: it starts fitted into the view, two fingers zoom it (up to
 * four times the fitted size) and one finger drags it while it is larger than the view.
 */
public class SwZoomDragImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix mMatrix = new Matrix();
    private final RectF mImageRect = new RectF();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;

    public SwZoomDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(mMinScale, Math.min(scale * detector.getScaleFactor(), mMinScale * MAX_ZOOM));
                mMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before this class is set up.
        if (mScaleDetector != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * The rectangle the picture is fitted into and kept inside of: the whole view.
     */
    protected RectF getLimitRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /**
     * False fits the whole picture into the limit; true makes it cover the limit.
     */
    protected boolean isCoverLimit() {
        return false;
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        RectF limit = getLimitRect();
        if (drawable == null || limit.width() <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float sx = limit.width() / drawable.getIntrinsicWidth();
        float sy = limit.height() / drawable.getIntrinsicHeight();
        mMinScale = isCoverLimit() ? Math.max(sx, sy) : Math.min(sx, sy);
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate(limit.centerX() - drawable.getIntrinsicWidth() * mMinScale / 2,
                limit.centerY() - drawable.getIntrinsicHeight() * mMinScale / 2);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Centres the picture on the limit where it is smaller than it, and otherwise keeps its
     * edges from moving into the limit.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        mImageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(mImageRect);
        RectF limit = getLimitRect();
        float dx = 0;
        float dy = 0;
        if (mImageRect.width() <= limit.width()) {
            dx = limit.centerX() - mImageRect.centerX();
        } else if (mImageRect.left > limit.left) {
            dx = limit.left - mImageRect.left;
        } else if (mImageRect.right < limit.right) {
            dx = limit.right - mImageRect.right;
        }
        if (mImageRect.height() <= limit.height()) {
            dy = limit.centerY() - mImageRect.centerY();
        } else if (mImageRect.top > limit.top) {
            dy = limit.top - mImageRect.top;
        } else if (mImageRect.bottom < limit.bottom) {
            dy = limit.bottom - mImageRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers; a finger added or lifted starts it afresh.
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A zoomed picture keeps the touch from a scrolling parent.
                getParent().requestDisallowInterceptTouchEvent(getScale() > mMinScale);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    fixTranslation();
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
