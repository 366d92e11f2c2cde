/*
 * Draws a seal image as an interactive overlay that can be dragged, resized and optionally rotated
 * on a page, and carries the seal's metadata for callers. The content sits in mCropRect in content
 * coordinates. mMatrix maps that to mDrawRect in view coordinates, and mRotateMatrix turns it
 * about the draw rectangle's centre. initStart supplies the content and the knob drawables, and
 * setup supplies the owner, the matrix and the crop rect. Both must run before draw, move or grow,
 * since those dereference mContent, mMatrix, mCropRect and mOwner. A touch handler classifies a
 * point with getHit, then feeds deltas to onMouseMove, which routes to moveBy, rotateBy or growBy.
 * Each of these changes mCropRect, calls invalidate and reports to OnPositionSizeChangeListener.
 */
package com.calvalix.pdfdesign.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calvalix.pdfdesign.image.util.Point2D;
import com.calvalix.pdfdesign.image.util.UIUtils;
import com.garmetix.dzpdf.R;

/**
 * Implements OnSizeChange so that an EditableDrawable content can push its new bounds back through
 * onSizeChanged, which then regrows the crop rect to match.
 */
public class SignTagView extends View implements EditableDrawable.OnSizeChange {
    // region 重要属性start
    // 当前拖动出需要小图片
    private Bitmap bitAdd;
    // 当前拖动出需要小图片的宽、高
    private double bitWidth, bitHeight;
    // 盖印所在页
    private int toPage;
    // 盖印在页面上的宽、高、左、上位置
    private float toPageWidth, toPageHeight, toPageLeft, toPageTop;
    // 当前签章盖印时间
    private String signTime;
    // 印章类型
    private String signType;
    // 印章ID
    private String sealId;
    // 印章简称
    private String sealName;
    private String sealCode;
    // 印章企业名称
    private String sealUnitName;
    // 印章存档者名称
    private String sealRecordName;
    // 印章存档时间
    private String sealRecordTime;
    // 证书数据
    private byte[] certData;
    // 文档标题 document
    private String docName;
    // 印章证书序列号
    private String certificateSerialNumber;
    // 父容器的测量高度
    private int parentMeasureHeight;
    // 重要属性end

    // region 状态
    public final static int NONE = 1;
    /**
     * GROW is 30, the OR of the four edge bits 2+4+8+16. NONE is 1 and does not overlap any edge
     * bit. getHit can return MOVE or NONE with edge bits ORed in, for example MOVE|GROW_RIGHT_EDGE
     * = 64|4 = 68. onMouseMove sends every such combined value to its resize branch.
     */
    public final static int GROW = 30;
    public final static int GROW_LEFT_EDGE = (1 << 1);
    public final static int GROW_RIGHT_EDGE = (1 << 2);
    public final static int GROW_TOP_EDGE = (1 << 3);
    public final static int GROW_BOTTOM_EDGE = (1 << 4);
    public final static int MOVE = (1 << 6);
    public final static int ROTATE = (1 << 5);
    // endregion
    // region 内容;背景;点击;拖动
    private OnPositionSizeChangeListener mNowPosition;
    private OnDeleteClickListener mDeleteClickListener;
    /**
     * Mask of the edges that may be dragged: getHit reports an edge flag only when
     * UIUtils.checkBits accepts it against this value.
     */
    private int mResizeEdgeMode;
    private boolean mMoveEnabled;
    private boolean mRotateEnabled;
    private boolean mScaleEnabled;
    private boolean mHidden;
    private Drawable mBackgroundDrawable;
    private FeatherDrawable mContent;
    private EditableDrawable mEditableContent;
    private Drawable mAnchorRotateButton;
    private int mAnchorRotateWidth, mAnchorRotateHeight;
    private Drawable mAnchorDeleteButton;
    private int mAnchorDeleteWidth, mAnchorDeleteHeight;
    /**
     * View-space rectangle, before rotation, produced by computeLayout from mCropRect and mMatrix.
     * It is replaced on every invalidate.
     */
    private RectF mDrawRect;
    /**
     * Content-space rectangle that moveBy, growBy and setSize mutate. setup stores the caller's
     * RectF itself, so the caller sees these changes.
     */
    private RectF mCropRect;
    private Matrix mMatrix;
    /**
     * Rotation by mRotation about the centre of mDrawRect. invalidate rebuilds it from scratch,
     * and draw concatenates it.
     */
    private Matrix mRotateMatrix = new Matrix();
    private boolean mShowAnchors = true;
    private float mRotation = 0.0F;
    /**
     * Pixel slack around the padded rectangle used by getHit and onSingleTapConfirmed for edge,
     * corner and inside tests.
     */
    private final static float HIT_TOLERANCE = 40;
    private AlignModeV mAlignVerticalMode = AlignModeV.Center;
    /**
     * When false, setMode and updateDrawableState do nothing, which freezes the mode and the
     * background drawable state.
     */
    boolean canChange;

    public enum AlignModeV {
        Top, Bottom, Center
    }

    /**
     * Content width divided by height, set by updateRatio. growBy(amount) divides by it so
     * resizing keeps the aspect. With a ratio of 2, growing by 10 gives dh 5.
     */
    private float mRatio = 1.0F;

    public FeatherDrawable getDrawable() {
        return mContent;
    }

    /**
     * Binds the content and registers this view as its size listener when it is editable. Move and
     * scale are enabled and rotation is disabled. The resize and delete knobs are loaded and the
     * aspect ratio is computed, so content must report a non-zero current height.
     */
    public void initStart(ImageView owner, int anchorResId, FeatherDrawable content) {
        this.canChange = true;
        this.mContent = content;
        if (content instanceof EditableDrawable) {
            mEditableContent = (EditableDrawable) content;
            mEditableContent.setOnSizeChangeListener(this);
        } else {
            mEditableContent = null;
        }
        this.mMoveEnabled = true;
        this.mRotateEnabled = false;
        this.mScaleEnabled = true;
        Context contextImg = owner.getContext();
        // 多边形拉伸大小img====
        mAnchorRotateButton = ContextCompat.getDrawable(contextImg, R.mipmap.aviary_resize_knob);
        // 多边形删除大小img====
        mAnchorDeleteButton = ContextCompat.getDrawable(contextImg, R.mipmap.aviary_delete_knob);
        // The stored sizes are half the intrinsic size because draw centres each knob on a corner,
        // from corner minus half to corner plus half.
        if (null != mAnchorRotateButton) {
            mAnchorRotateWidth = mAnchorRotateButton.getIntrinsicWidth() / 2;
            mAnchorRotateHeight = mAnchorRotateButton.getIntrinsicHeight() / 2;
        }
        if (null != mAnchorDeleteButton) {
            mAnchorDeleteWidth = mAnchorDeleteButton.getIntrinsicWidth() / 2;
            mAnchorDeleteHeight = mAnchorDeleteButton.getIntrinsicHeight() / 2;
        }
        updateRatio();
    }

    public void setMoveable(boolean moveable) {
        mMoveEnabled = moveable;
    }

    /**
     * A null knob hides the resize anchor in draw. The half sizes computed in initStart are kept
     * and still widen getInvalidationRect.
     */
    public void setScaleable(Context context, boolean scaleable) {
        mScaleEnabled = scaleable;
        if (mScaleEnabled)
            mAnchorRotateButton = ContextCompat.getDrawable(context, R.mipmap.aviary_resize_knob);
        else
            mAnchorRotateButton = null;
    }

    /**
     * A null delete knob both hides it in draw and turns onSingleTapConfirmed into a no-op.
     */
    public void setDeleteable(Context context, boolean deleteable) {
        if (deleteable)
            mAnchorDeleteButton = ContextCompat.getDrawable(context, R.mipmap.aviary_delete_knob);
        else
            mAnchorDeleteButton = null;
    }

    public void setAlignModeV(AlignModeV align) {
        this.mAlignVerticalMode = align;
    }

    /**
     * Returns a fresh view-space rectangle, so the crop rect itself is never mapped in place.
     */
    protected RectF computeLayout() {
        return getDisplayRect(mMatrix, mCropRect);
    }

    /**
     * After this, invalidate, growBy and moveBy must not be called, because they dereference
     * mOwner and mContent.
     */
    public void dispose() {
        mDeleteClickListener = null;
        mOwner = null;
        mContent = null;
        mEditableContent = null;
    }

    /**
     * Writes mDrawRect grown outward by mPadding on every side; draw uses it for the background,
     * the outline and the knob corners.
     */
    public void copyBounds(RectF bounds) {
        bounds.set(mDrawRect);
        bounds.inset(-mPadding, -mPadding);
    }

    /**
     * Draws in the unrotated draw-rect frame by concatenating the rotation first. EditableDrawable
     * content gets float bounds and other content gets truncated int bounds. The outline, knobs
     * and translucent fill appear only when the view is selected or focused and anchors are shown.
     * The fill is drawn after the knobs, so it covers them.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mHidden) return;
        copyBounds(mTempRect);
        // Saving and restoring to this count keeps the rotation from leaking into whatever the
        // canvas draws next.
        int c = canvas.save();
        canvas.concat(mRotateMatrix);
        if (null != mBackgroundDrawable) {
            mBackgroundDrawable.setBounds((int) mTempRect.left, (int) mTempRect.top, (int) mTempRect.right, (int) mTempRect.bottom);
            mBackgroundDrawable.draw(canvas);
        }
        boolean isSelect = isSelected();
        boolean isFocused = isFocused();
        if (null != mEditableContent) {
            mEditableContent.setBounds(mDrawRect.left, mDrawRect.top, mDrawRect.right, mDrawRect.bottom);
        } else {
            mContent.setBounds((int) mDrawRect.left, (int) mDrawRect.top, (int) mDrawRect.right, (int) mDrawRect.bottom);
        }
        mContent.draw(canvas);
        if ((isSelect || isFocused) && mShowAnchors) {
            outlinePath.reset();
            outlinePath.addRect(mTempRect, Path.Direction.CW);
            outlinePaint.setColor(Color.parseColor("#37CE8B"));
            outlinePaint.setStrokeWidth(2.5f);
            canvas.drawPath(outlinePath, outlinePaint);

            insidePaint.setColor(Color.parseColor("#2237CE8B"));

            // With both offsets at zero, the knobs centre exactly on the top-left and bottom-right
            // corners of the padded rectangle. getHit and onSingleTapConfirmed test those same
            // corners.
            int imgOffsetWidth = 0;
            int imgOffsetHeight = 0;
            // 边框的左、右、上、下坐标
            int left = (int) mTempRect.left + imgOffsetWidth;
            int right = (int) mTempRect.right - imgOffsetWidth;
            int top = (int) mTempRect.top + imgOffsetHeight;
            int bottom = (int) mTempRect.bottom - imgOffsetHeight;
            if (null != mAnchorRotateButton) {
                // 拉伸按钮在右下角
                mAnchorRotateButton.setBounds(right - mAnchorRotateWidth, bottom - mAnchorRotateHeight, right + mAnchorRotateWidth, bottom + mAnchorRotateHeight);
                mAnchorRotateButton.draw(canvas);
            }
            if (null != mAnchorDeleteButton) {
                // 删除按钮在左上角
                mAnchorDeleteButton.setBounds(left - mAnchorDeleteWidth, top - mAnchorDeleteHeight, left + mAnchorDeleteWidth, top + mAnchorDeleteHeight);
                mAnchorDeleteButton.draw(canvas);
            }
            canvas.drawRect(mTempRect, insidePaint);
        }

        canvas.restoreToCount(c);
    }

    public void showAnchors(boolean anchorsVisible) {
        mShowAnchors = anchorsVisible;
    }

    /**
     * Renders only the content, with no background or anchors, in the space before m. The inverse
     * of m is applied first, so if m scales by 2 the content is drawn at half that. m itself is
     * untouched because the inversion works on a copy.
     */
    public void draw(Canvas canvas, Matrix m) {
        Matrix currentMatrix = new Matrix(m);
        currentMatrix.invert(currentMatrix);
        int count = 0;

        count = canvas.save();
        canvas.concat(currentMatrix);
        canvas.concat(mRotateMatrix);
        mContent.setBounds((int) mDrawRect.left, (int) mDrawRect.top, (int) mDrawRect.right, (int) mDrawRect.bottom);
        mContent.draw(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * Int casts truncate toward zero, so 10.7 becomes 10 and -0.5 becomes 0. The listener in
     * moveBy is fed these truncated values.
     */
    public Rect getCropRect() {
        return new Rect(((int) mCropRect.left), ((int) mCropRect.top), ((int) mCropRect.right), ((int) mCropRect.bottom));
    }

    /**
     * Returns the live field, so changing the result moves the tag without invalidating it.
     */
    public RectF getCropRectF() {
        return mCropRect;
    }

    /**
     * Rotation about the crop rectangle's centre in content space, unlike mRotateMatrix, which
     * turns about the draw rectangle's centre in view space.
     */
    public Matrix getCropRotationMatrix() {
        Matrix m = new Matrix();
        m.postTranslate(-mCropRect.centerX(), -mCropRect.centerY());
        m.postRotate(mRotation);
        m.postTranslate(mCropRect.centerX(), mCropRect.centerY());
        return m;
    }

    /**
     * Maps a copy so the passed rectangle stays unchanged.
     */
    public RectF getDisplayRect(Matrix m, RectF rect) {
        RectF r = new RectF(rect);
        m.mapRect(r);
        return r;
    }

    /**
     * Returns the axis-aligned bounds of the rotated draw rect. At 45 degrees, a 100 by 100 square
     * gives about 141 by 141.
     */
    public RectF getDisplayRectF() {
        RectF outter_rotated_rect = new RectF(mDrawRect);
        mRotateMatrix.mapRect(outter_rotated_rect);
        return outter_rotated_rect;
    }

    public RectF getDrawRect() {
        return mDrawRect;
    }

    /**
     * Turns the touch point back by -mRotation about the padded rectangle's centre so every test
     * is axis-aligned. A point within tolerance of the rectangle is MOVE. Edge bits are added when
     * scaling is on. The bottom-right corner overrides everything with ROTATE. For a rect from 100
     * to 200 on both axes, the touch (195, 205) is near the right and bottom edges and yields
     * ROTATE.
     */
    public int getHit(float x, float y) {
        RectF rect = new RectF(mDrawRect);
        rect.inset(-mPadding, -mPadding);
        RectF outter_rotated_rect = rect;
        float delta = HIT_TOLERANCE;
        float[] center = {outter_rotated_rect.centerX(), outter_rotated_rect.centerY()};
        // we need to check if x,y is inside the rotating rectangle
        float[] new_xy = {x, y};
        // Translating to the origin, rotating, then translating back to the same centre rotates
        // the point in place about that centre.
        Matrix rotate_matrix = new Matrix();
        rotate_matrix.postTranslate(-outter_rotated_rect.centerX(), -outter_rotated_rect.centerY());
        rotate_matrix.postRotate(-mRotation);
        rotate_matrix.postTranslate(center[0], center[1]);
        rotate_matrix.mapPoints(new_xy);

        float new_x = new_xy[0];
        float new_y = new_xy[1];

        boolean inside_y = new_y >= -delta + outter_rotated_rect.top && new_y < outter_rotated_rect.bottom + delta;
        boolean inside_x = new_x >= -delta + outter_rotated_rect.left && new_x < outter_rotated_rect.right + delta;

        // Outside the tolerance box the result starts as NONE, but edge bits can still be ORed
        // onto it.
        int result = ((inside_y && inside_x) ? MOVE : NONE);
        if (mScaleEnabled) {
            if (Math.abs(outter_rotated_rect.left - new_x) < delta && inside_y) {
                if (UIUtils.checkBits(mResizeEdgeMode, GROW_LEFT_EDGE)) result |= GROW_LEFT_EDGE;
            }
            if (Math.abs(outter_rotated_rect.right - new_x) < delta && inside_y) {
                if (UIUtils.checkBits(mResizeEdgeMode, GROW_RIGHT_EDGE)) result |= GROW_RIGHT_EDGE;
            }
            if (Math.abs(outter_rotated_rect.top - new_y) < delta && inside_x) {
                if (UIUtils.checkBits(mResizeEdgeMode, GROW_TOP_EDGE)) result |= GROW_TOP_EDGE;
            }
            if (Math.abs(outter_rotated_rect.bottom - new_y) < delta && inside_x) {
                if (UIUtils.checkBits(mResizeEdgeMode, GROW_BOTTOM_EDGE)) result |= GROW_BOTTOM_EDGE;
            }
        }
        // The bottom-right corner is where the resize knob is drawn. Returning ROTATE there sends
        // drags to rotateBy, which resizes even when rotation is off.
        if ((mRotateEnabled || mScaleEnabled) &&
                Math.abs(outter_rotated_rect.right - new_x) < delta && Math.abs(outter_rotated_rect.bottom - new_y) < delta && inside_y && inside_x) {
            result = ROTATE;
        }

        // Here a strict containment test without tolerance can still turn a miss into MOVE.
        if (mMoveEnabled && result == NONE) {
            if (outter_rotated_rect.contains((int) new_x, (int) new_y)) {
                result = MOVE;
            }
        }
        return result;
    }

    /**
     * Fires the delete listener only when the tap, turned back by the rotation, lies within
     * tolerance of the padded top-left corner, where the delete knob is drawn.
     */
    public void onSingleTapConfirmed(float x, float y) {
        if (null != mAnchorDeleteButton) {
            RectF rect = new RectF(mDrawRect);
            rect.inset(-mPadding, -mPadding);
            RectF outter_rotated_rect = rect;
            float delta = HIT_TOLERANCE;
            float[] center = {outter_rotated_rect.centerX(), outter_rotated_rect.centerY()};
            // we need to check if x,y is inside the rotating rectangle
            float[] new_xy = {x, y};
            Matrix rotate_matrix = new Matrix();
            rotate_matrix.postTranslate(-outter_rotated_rect.centerX(), -outter_rotated_rect.centerY());
            rotate_matrix.postRotate(-mRotation);
            rotate_matrix.postTranslate(center[0], center[1]);
            rotate_matrix.mapPoints(new_xy);

            float new_x = new_xy[0];
            float new_y = new_xy[1];

            boolean inside_y = new_y >= -delta + outter_rotated_rect.top && new_y < outter_rotated_rect.bottom + delta;
            boolean inside_x = new_x >= -delta + outter_rotated_rect.left && new_x < outter_rotated_rect.right + delta;

            if (Math.abs(outter_rotated_rect.left - new_x) < delta && Math.abs(outter_rotated_rect.top - new_y) < delta && inside_y && inside_x) {
                if (null != mDeleteClickListener) mDeleteClickListener.onDeleteClick();
            }
        }
    }

    /**
     * Reused buffers, so getInvalidationRect returns the same Rect instance each time and a later
     * call overwrites an earlier result.
     */
    RectF mInvalidateRectF = new RectF();
    Rect mInvalidateRect = new Rect();

    /**
     * Rotates the padded draw rect and takes its bounds, then widens it by twice the larger knob
     * half-size on each side. With half widths of 20 and 15, that adds 40 pixels left and right.
     */
    public Rect getInvalidationRect() {
        mInvalidateRectF.set(mDrawRect);
        mInvalidateRectF.inset(-mPadding, -mPadding);
        mRotateMatrix.mapRect(mInvalidateRectF);
        mInvalidateRect.set(((int) mInvalidateRectF.left), ((int) mInvalidateRectF.top), ((int) mInvalidateRectF.right), ((int) mInvalidateRectF.bottom));

        int w_extra = Math.max(mAnchorRotateWidth, mAnchorDeleteWidth);
        int h_extra = Math.max(mAnchorRotateHeight, mAnchorDeleteHeight);
        mInvalidateRect.inset(-w_extra * 2, -h_extra * 2);
        return mInvalidateRect;
    }

    /**
     * Overrides View.getMatrix to return the content-to-view matrix rather than the view's own
     * transform; forceUpdate relies on this.
     */
    @Override
    public Matrix getMatrix() {
        return mMatrix;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Overrides View.getRotation with this tag's own angle in degrees, which is applied only
     * through mRotateMatrix.
     */
    @Override
    public float getRotation() {
        return mRotation;
    }

    public Matrix getRotationMatrix() {
        return mRotateMatrix;
    }

    /**
     * Keeps the aspect ratio by deriving dh from mRatio, and runs the content's size validation.
     */
    protected void growBy(float amount) {
        growBy(amount, (amount / mRatio), true);
    }

    /**
     * When the crop is already within 100 pixels of the owner's measured size in either dimension,
     * only calls with a negative dw or dh go on. Center alignment grows both sides, so the width
     * rises by 2*dw. Top keeps the top fixed and Bottom keeps the bottom fixed, moving the other
     * edge by 2*dh. With an owner 800 wide, the new width must stay under 700, and this check
     * applies to shrinking too.
     */
    protected void growBy(float dw, float dh, boolean check) {
        boolean withinBounds = mCropRect.right - mCropRect.left < mOwner.getMeasuredWidth() - 100
                && mCropRect.bottom - mCropRect.top < mOwner.getMeasuredHeight() - 100;
        // 已接近画布大小时只允许缩小
        if (!withinBounds && !(dw < 0 || dh < 0)) return;
        if (!mScaleEnabled) return;
        RectF r = new RectF(mCropRect);
        if (mAlignVerticalMode == AlignModeV.Center) {
            r.inset(-dw, -dh);
        } else {
            r.inset(-dw, 0);
            if (mAlignVerticalMode == AlignModeV.Top) {
                r.bottom += dh * 2;
            } else {
                r.top -= dh * 2;
            }
        }
        RectF test = getDisplayRect(mMatrix, r);
        boolean ret = mContent.validateSize(test);
        // check is false only from forceUpdate, so content-driven resizes bypass validateSize but
        // still face the 100-pixel limit below.
        if (!ret && check) return;

        if (!(r.right - r.left < mOwner.getMeasuredWidth() - 100
                && r.bottom - r.top < mOwner.getMeasuredHeight() - 100)) {
            return;
        }

        // 根据缩放比例，对比例尺进行修改
        double widthBefore = mCropRect.right - mCropRect.left;
        mCropRect.set(r);
        double widthAter = mCropRect.right - mCropRect.left;
        // The bitmap sizes follow the width change only, which is enough because growBy(amount)
        // keeps the aspect.
        double rateChange = widthAter / widthBefore;
        bitWidth = bitWidth * rateChange;
        bitHeight = bitHeight * rateChange;

        // The listener receives the centre y in the top slot and the centre x in the left slot,
        // matching the parameter order centerY and centerX.
        if (null != mNowPosition) {
            int width = (int) (r.right - r.left);
            int height = (int) (r.bottom - r.top);
            int top = (int) ((r.bottom + r.top) / 2);
            int left = (int) ((r.right + r.left) / 2);
            mNowPosition.onNowSize(this, width, height, top, left);
        }

        invalidate();
    }

    /**
     * dx and dy are view-space deltas. MOVE scales them into content units by the crop-to-draw
     * size ratio: with the draw rect twice the crop, dx 10 becomes 5. ROTATE passes the absolute
     * event position. Any other code is treated as an edge drag.
     */
    public void onMouseMove(int edge, MotionEvent event, float dx, float dy) {
        if (edge == NONE) return;
        // fpoints is a shared buffer: the ROTATE branch reads the same values back, and the edge
        // branch rotates it in place.
        fpoints[0] = dx;
        fpoints[1] = dy;

        if (edge == MOVE) {
            // Convert to content pixels
            float x = mCropRect.width() / mDrawRect.width() * dx;
            float y = mCropRect.height() / mDrawRect.height() * dy;
            moveBy(x, y);
        } else if (edge == ROTATE) {
            dx = fpoints[0];
            dy = fpoints[1];

            float __width = mCropRect.width();
            float _width = mDrawRect.width();
            float __height = mCropRect.height();
            float _height = mDrawRect.height();
            // used to rotate
            rotateBy(event.getX(), event.getY(), dx, dy);
            invalidate();
        } else {
            float xDiff = 0, yDiff = 0;
            {
                // Turns the delta into the tag's unrotated frame and zeroes any axis without a
                // flagged edge, so a right-edge drag ignores vertical motion.
                Matrix m = new Matrix();
                m.postRotate(-mRotation);
                m.mapPoints(fpoints);
                xDiff = fpoints[0];
                yDiff = fpoints[1];
                if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) yDiff = 0;
                if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) xDiff = 0;
            }
            // Convert to content pixels
            xDiff = xDiff * (mCropRect.width() / mDrawRect.width());
            yDiff = yDiff * (mCropRect.height() / mDrawRect.height());

            boolean left = UIUtils.checkBits(edge, GROW_LEFT_EDGE);
            boolean top = UIUtils.checkBits(edge, GROW_TOP_EDGE);
            float growBy = 0;
            // Only the dominant axis drives one growBy call, which keeps the aspect. Left and top
            // edges flip the sign because dragging them outward is negative motion. For example,
            // xDiff 6 and yDiff -2 on the left edge give growBy(-6), a shrink.
            if (Math.abs(xDiff) >= Math.abs(yDiff)) {
                if (left) xDiff *= -1;
                growBy = xDiff;
            } else {
                if (top) yDiff *= -1;
                growBy = yDiff;
            }
            growBy(growBy);
            invalidate();
        }
    }

    /**
     * Same view-to-content delta conversion as the MOVE branch of onMouseMove.
     */
    void onMove(float dx, float dy) {
        float x = mCropRect.width() / mDrawRect.width() * dx;
        float y = mCropRect.height() / mDrawRect.height() * dy;
        moveBy(x, y);
    }

    /**
     * This does not call super. It rebuilds mDrawRect from mCropRect through mMatrix, then rotates
     * about the draw rect's centre and asks the owner view to redraw. It needs setup to have run,
     * because mMatrix, mCropRect and mOwner are all dereferenced.
     */
    @Override
    public void invalidate() {
        mDrawRect = computeLayout();
        int w = 0;
        if (mDrawRect != null) {
            w = Math.round(mDrawRect.left);
        }
        // Rebuilding from reset means mRotation is always an absolute angle, never added onto the
        // previous matrix.
        mRotateMatrix.reset();
        mRotateMatrix.postTranslate(-mDrawRect.centerX(), -mDrawRect.centerY());
        mRotateMatrix.postRotate(mRotation);
        mRotateMatrix.postTranslate(mDrawRect.centerX(), mDrawRect.centerY());
        mDrawRect = computeLayout();
        mOwner.postInvalidate();
    }

    /**
     * Clamps the translation so the truncated crop rect stays inside the owner's measured size, or
     * inside scopeRect when one is set. For example, left 10 with dx -30 gives xChange -10,
     * landing on 0. The right test runs after the left one, so it wins when both apply, as when
     * the rect is wider than the bounds.
     */
    public void moveBy(float dx, float dy) {
        if (mMoveEnabled) {
            Rect before = getCropRect();
            int left = before.left;
            int right = before.right;
            int top = before.top;
            int bottom = before.bottom;
            float xChange = 0; // 表示水平方向偏移量
            float yChange = 0;
            if (null == scopeRect) {
                if (left + dx < 0) {
                    xChange = 0 - left;    // 已从左边越界，平移到左边界
                } else {
                    xChange = dx;
                }

                if (right + dx > mOwner.getMeasuredWidth()) {
                    xChange = mOwner.getMeasuredWidth() - right;
                }

                if (top + dy < 0) {
                    yChange = 0 - top;
                } else {
                    yChange = dy;
                }

                if (bottom + dy > mOwner.getMeasuredHeight()) {
                    yChange = mOwner.getMeasuredHeight() - bottom;
                }
            } else {
                if (left + dx < scopeRect.left) {
                    xChange = scopeRect.left - left;
                } else {
                    xChange = dx;
                }
                if (right + dx > scopeRect.right) {
                    xChange = scopeRect.right - right;
                }

                if (top + dy < scopeRect.top) {
                    yChange = scopeRect.top - top;
                } else {
                    yChange = dy;
                }
                if (bottom + dy > scopeRect.bottom) {
                    yChange = scopeRect.bottom - bottom;
                }
            }

            mCropRect.offset(xChange, yChange);
            invalidate();
            // The position is reported after invalidate, using truncated edges and integer
            // centres.
            if (null != mNowPosition) {
                Rect rect = getCropRect();
                int top2 = (rect.top + rect.bottom) / 2;
                int left2 = (rect.left + rect.right) / 2;
                mNowPosition.onNowPosition(this, rect.left, rect.top, rect.right, rect.bottom, top2, left2);
            }
        }
    }

    /**
     * Gated by the move flag rather than the scale flag. It sets the rectangle directly, with no
     * validateSize call or bound check, then reports through onNowSize.
     */
    public void setSize(float left, float top, float right, float bottom) {
        if (mMoveEnabled) {
            mCropRect.set(left, top, right, bottom);
            invalidate();
            if (null != mNowPosition) {
                int width = (int) (mCropRect.right - mCropRect.left);
                int height = (int) (mCropRect.bottom - mCropRect.top);
                int top2 = (int) ((mCropRect.bottom + mCropRect.top) / 2);
                int left2 = (int) ((mCropRect.right + mCropRect.left) / 2);
                mNowPosition.onNowSize(this, width, height, top2, left2);
            }
        }
    }

    private final float[] fpoints = {0, 0};

    /**
     * The angle between the centre-to-corner and centre-to-touch directions sets mRotation only
     * when rotation is enabled. For scaling, the delta is turned into the tag frame and added to
     * the bottom-right corner. The result grows by the change in the corner's distance from the
     * centre. A distance going from 50 to 55 calls growBy(5), which widens a centre-aligned crop
     * by 10.
     */
    void rotateBy(float x, float y, float dx, float dy) {
        if (!mRotateEnabled && !mScaleEnabled) return;
        // b: center, a: bottom-right corner, c: touch point
        float[] b = {mDrawRect.centerX(), mDrawRect.centerY()};
        float[] a = {mDrawRect.right, mDrawRect.bottom};
        float[] c = {x, y};
        double theta1 = Point2D.angleBetweenPoints(a, b);
        double theta2 = Point2D.angleBetweenPoints(c, b);
        if (mRotateEnabled) mRotation = -(float) (theta2 - theta1);
        if (mScaleEnabled) {
            Matrix m = new Matrix();
            m.postRotate(-mRotation);
            float[] __corner_xy = {dx, dy};
            m.mapPoints(__corner_xy);
            float old_x = mDrawRect.right;
            float old_y = mDrawRect.bottom;
            float new_x = old_x + __corner_xy[0] * (mCropRect.width() / mDrawRect.width());
            float new_y = old_y + __corner_xy[1] * (mCropRect.height() / mDrawRect.height());
            // get the distance of both points to the center
            float[] new_a = {new_x, new_y};
            double old_distance = Point2D.distance(b, a);

            double new_distance = Point2D.distance(b, new_a);
            // grow by the change of the distance to the center
            growBy((float) (new_distance - old_distance));
        }
    }

    /**
     * Unlike rotateBy, this subtracts angle_diff from the current rotation, so repeated calls
     * accumulate. The corner change is scaled into content units before growing.
     */
    void onRotateAndGrow(double angle_diff, float corner_diff) {
        if (mRotateEnabled) mRotation -= (float) angle_diff;
        if (mScaleEnabled) {
            growBy(corner_diff * (mCropRect.width() / mDrawRect.width()));
        }
        invalidate();
    }

    public void setHidden(boolean value) {
        mHidden = value;
    }

    /**
     * The size applies to the longer side. A ratio of 2 with size 100 gives a minimum of 100 by
     * 50, and a ratio of 0.5 gives 50 by 100.
     */
    public void setMinSize(float size) {
        if (mRatio >= 1.0) {
            mContent.setMinSize(size, size / mRatio);
        } else {
            mContent.setMinSize(size * mRatio, size);
        }
    }

    // 印章移动范围
    private RectF scopeRect = null;

    public void setMoveScope(RectF rectF) {
        scopeRect = rectF;
    }

    /**
     * Updates the background state only on an actual change, and only while canChange is true.
     */
    public void setMode(int mode) {
        if (canChange) {
            if (mode != mMode) {
                mMode = mode;
                updateDrawableState();
            }
        }

    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    /**
     * Reports pressed when selected and in any mode other than NONE, so the mode set by the touch
     * handler drives the pressed state.
     */
    @Override
    public boolean isPressed() {
        return isSelected() && mMode != NONE;
    }

    /**
     * Maps selection, focus and mode onto the background drawable. The selected-and-focused case
     * uses a set holding only state_focused. An unselected tag gets the empty set, whatever its
     * focus.
     */
    protected void updateDrawableState() {
        if (canChange) {
            if (mBackgroundDrawable == null) return;

            boolean selected = isSelected();
            boolean focused = isFocused();

            if (selected) {
                if (mMode == NONE) {
                    if (focused)
                        mBackgroundDrawable.setState(STATE_SET_SELECTED_FOCUSED);
                    else
                        mBackgroundDrawable.setState(STATE_SET_SELECTED);
                } else {
                    mBackgroundDrawable.setState(STATE_SET_SELECTED_PRESSED);
                }
            } else {
                mBackgroundDrawable.setState(STATE_SET_NONE);
            }
        }
    }

    // region ==公共事件方法start==
    //    印章点击删除事件
    public void setOnDeleteClickListener(OnDeleteClickListener l) {
        mDeleteClickListener = l;
    }

    //    印章移动或大小变化事件
    public void setOnPositionSizeChangeListener(OnPositionSizeChangeListener l) {
        mNowPosition = l;
    }

    //    印章移动或大小变化事件
    public interface OnPositionSizeChangeListener {
        //      nowWidth 盖印图的宽, nowHeight 盖印图的高
        //      centerY 盖印图的Y轴中间线, centerX 盖印图的X轴中间线
        void onNowSize(SignTagView owner, int nowWidth, int nowHeight, int centerY, int centerX);

        //      left/top/right/bottom 盖印图的边界坐标
        //      centerY 盖印图的Y轴中间线, centerX 盖印图的X轴中间线
        void onNowPosition(SignTagView owner, int left, int top, int right, int bottom, int centerY, int centerX);
    }

    /**
     * Called from onSingleTapConfirmed when the top-left delete corner is tapped.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    /**
     * Keeps selection in this view's own mState bitfield without calling super. XOR toggles the
     * bit only when the value changes, so repeated calls do nothing.
     */
    @Override
    public void setSelected(boolean value) {
        if (isSelected() != value) {
            mState = mState ^ STATE_SELECTED;
            updateDrawableState();

        }
    }

    @Override
    public boolean isSelected() {
        return (mState & STATE_SELECTED) == STATE_SELECTED;
    }

    /**
     * Entering or leaving focus also starts or ends editing on editable content before the
     * background state is refreshed.
     */
    public void setFocused(boolean value) {
        if (isFocused() != value) {
            mState = mState ^ STATE_FOCUSED;
            if (mEditableContent != null) {
                if (value) {
                    mEditableContent.beginEdit();
                } else {
                    mEditableContent.endEdit();
                }
            }
            updateDrawableState();
        }
    }

    @Override
    public boolean isFocused() {
        return (mState & STATE_FOCUSED) == STATE_FOCUSED;
    }

    /**
     * Copies the matrix, resets the rotation, and stores the caller's crop RectF itself. It then
     * sets mode NONE and calls invalidate, which computes mDrawRect and needs owner and rect to be
     * non-null.
     */
    public void setup(
            ImageViewTouch owner,
            Context applicationContext,
            Matrix m,
            RectF rect,
            boolean rotate
    ) {
        mMatrix = new Matrix(m);
        mRotation = 0;
        mRotateMatrix = new Matrix();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePath = new Path();
        mCropRect = rect;
        mOwner = owner;

        setMode(NONE);
        invalidate();
    }

    /**
     * 初始化画布
     *
     * @param owner
     * @param context
     * @param matrix
     * @param rect
     * @param rotate
     * @param degrees 初始旋转角度
     */
    public void setup(
            ImageViewTouch owner,
            Context context,
            Matrix matrix,
            RectF rect,
            boolean rotate,
            float degrees
    ) {
        // Same as the other setup, except that the initial rotation is taken from degrees, and
        // invalidate builds mRotateMatrix from it.
        mMatrix = new Matrix(matrix);
        mRotation = degrees;
        mRotateMatrix = new Matrix();

        // 画笔描边样式
        outlinePaint.setStyle(Paint.Style.STROKE);
        // 画笔反锯齿处理
        outlinePaint.setAntiAlias(true);
        // 画线的
        outlinePath = new Path();
        // 标记数据源
        mCropRect = rect;
        mOwner = owner;

        // 状态设为 NONE
        setMode(NONE);
        // 刷新view刻度、位置等信息
        invalidate();
    }


    /**
     * Swaps in a new content-to-view matrix, for example after the page zooms, and resets the
     * rotation to zero while keeping the crop rect.
     */
    public void update(Matrix matrix) {
        setMode(NONE);
        mMatrix = new Matrix(matrix);
        mRotation = 0;
        mRotateMatrix = new Matrix();
        invalidate();
    }

    /**
     * Drawable state sets chosen by updateDrawableState; the empty set clears every state.
     */
    private static final int[] STATE_SET_NONE = {};
    private static final int[] STATE_SET_SELECTED = {
            android.R.attr.state_selected
    };
    private static final int[] STATE_SET_SELECTED_PRESSED = {
            android.R.attr.state_selected, android.R.attr.state_pressed
    };
    private static final int[] STATE_SET_SELECTED_FOCUSED = {
            android.R.attr.state_focused
    };
    static final String LOG_TAG = "drawable-view";
    private int mMode;
    private final Paint outlinePaint = new Paint();
    private final Paint insidePaint = new Paint();
    private Path outlinePath;

    private final RectF mTempRect = new RectF();
    /**
     * Outset added around mDrawRect for drawing, hit testing and invalidation; it stays 0 unless
     * setPadding changes it.
     */
    private int mPadding = 0;

    private ImageViewTouch mOwner;

    /**
     * Bit values 1, 2 and 4. mState starts at 1, and setSelected and setFocused toggle their own
     * bits independently.
     */
    private int STATE_NONE = 1;
    private int STATE_SELECTED = 2;
    private int STATE_FOCUSED = 4;
    private int mState = STATE_NONE;

    /**
     * Plain construction only; initStart and setup must still be called before the view can draw
     * or respond.
     */
    public SignTagView(Context context) {
        super(context);
    }

    public SignTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FeatherDrawable getContent() {
        return mContent;
    }

    /**
     * For example, content 200 by 100 gives a ratio of 2.
     */
    private void updateRatio() {

        mRatio = mContent.getCurrentWidth() / mContent.getCurrentHeight();
    }

    /**
     * Applies only to editable content and returns false otherwise. It compares the content's
     * current size with the crop mapped to view space, then converts the difference to content
     * units. It grows by half because Center growth adds to both sides: content 120 wide over a
     * mapped crop 100 wide gives dw 20 and growBy(10), so the width rises by 20 when the factor is
     * 1.
     */
    public boolean forceUpdate() {
        RectF cropRect = getCropRectF();
        RectF drawRect = getDrawRect();

        if (null != mEditableContent) {
            float new_width = mContent.getCurrentWidth();
            float new_height = mContent.getCurrentHeight();
            updateRatio();

            float dw = 0;
            float dh = 0;
            RectF r = new RectF(cropRect);
            getMatrix().mapRect(r);

            float r_width = r.width();
            float r_height = r.height();

            float[] points = {0, 0};
            points[0] = (new_width - r_width);
            points[1] = (new_height - r_height);

            Matrix m = new Matrix();
            m.postRotate(-mRotation);
            dw = points[0];
            dh = points[1];

            float factor_w = cropRect.width() / drawRect.width();
            float factor_h = cropRect.height() / drawRect.height();
            dw = dw * factor_w;
            dh = dh * factor_h;

            if (dw != 0 || dh != 0) {
                growBy(dw / 2, dh / 2, false);
            }
            invalidate();
            return true;
        }
        return false;
    }

    public void setPadding(int value) {
        mPadding = value;
    }

    /**
     * Reacts only for its own editable content while an owner is set. It runs a regrow when the
     * reported bounds differ from mDrawRect. A successful forceUpdate redraws only the
     * invalidation rect; otherwise the whole owner is redrawn.
     */
    @Override
    public void onSizeChanged(EditableDrawable drawable, float w, float h, float tw, float th) {

        if (drawable.equals(mEditableContent) && null != mOwner) {
            boolean pushUp = mDrawRect.left != w
                    || mDrawRect.top != h
                    || mDrawRect.right != tw
                    || mDrawRect.bottom != th;
            if (pushUp) {
                if (forceUpdate()) {
                    mOwner.invalidate(getInvalidationRect());
                } else {
                    mOwner.postInvalidate();
                }
            }
        }
    }
    // endregion
    // ==公共事件方法end==

    // region ==内部属性start==
    /**
     * @return 返回临时的签章图片
     */
    public Bitmap getBitAdd() {
        // The bitmap for the seal being dragged out, held by reference.
        return bitAdd;
    }

    /**
     * 设置临时的盖印图片
     */
    public void setBitAdd(Bitmap bitAdd) {
        this.bitAdd = bitAdd;
    }

    public double getBitWidth() {
        return bitWidth;
    }

    /**
     * growBy later scales this value by the crop's width change, so set it to match the current
     * crop width.
     */
    public void setBitWidth(double bitWidth) {
        this.bitWidth = bitWidth;
    }

    public double getBitHeight() {
        return bitHeight;
    }

    public void setBitHeight(double bitHeight) {
        this.bitHeight = bitHeight;
    }

    public int getToPage() {
        return toPage;
    }

    public void setToPage(int toPage) {
        this.toPage = toPage;
    }

    public float getToPageWidth() {
        return toPageWidth;
    }

    public void setToPageWidth(float toPageWidth) {
        this.toPageWidth = toPageWidth;
    }

    public float getToPageHeight() {
        return toPageHeight;
    }

    public void setToPageHeight(float toPageHeight) {
        this.toPageHeight = toPageHeight;
    }

    public float getToPageLeft() {
        return toPageLeft;
    }

    public void setToPageLeft(float toPageLeft) {
        this.toPageLeft = toPageLeft;
    }

    public float getToPageTop() {
        return toPageTop;
    }

    public void setToPageTop(float toPageTop) {
        this.toPageTop = toPageTop;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    /**
     * Returns the stored array itself, not a copy made here.
     */
    public byte[] getCertData() {
        return certData;
    }

    /**
     * Stores the reference, so later changes to the caller's array show through getCertData.
     */
    public void setCertData(byte[] certData) {
        this.certData = certData;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public String getSealCode() {
        return sealCode;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public String getSealUnitName() {
        return sealUnitName;
    }

    public void setSealUnitName(String sealUnitName) {
        this.sealUnitName = sealUnitName;
    }

    public String getSealRecordName() {
        return sealRecordName;
    }

    public void setSealRecordName(String sealRecordName) {
        this.sealRecordName = sealRecordName;
    }

    public String getSealRecordTime() {
        return sealRecordTime;
    }

    public void setSealRecordTime(String sealRecordTime) {
        this.sealRecordTime = sealRecordTime;
    }

    public void setParentMeasureHeight(int parentMeasureHeight) {
        this.parentMeasureHeight = parentMeasureHeight;
    }

    public String getCertificateSerialNumber() {
        return certificateSerialNumber;
    }

    public void setCertificateSerialNumber(String certNumber) {
        this.certificateSerialNumber = certNumber;
    }
    // endregion
}
