/*
 * Draws a movable signing area on top of a PDF page container: a background, either a hint text or
 * a decoded sign bitmap, a strip labelled for batch application, an optional band labelled as
 * pending apply, a border and, while focused, a close icon. Setters and onBind only store state
 * and invalidate. Each draw first computes the allowed bounds in setMoveRectF, then lays out every
 * rectangle in setRectFs from left/top and clamps it into those bounds. left and top are kept
 * multiplied by scale, and layout divides by it. Taps go through SGestureDetector, while presses
 * and drags go through onTouchEvent, and siblings that share a tag object share focus.
 */
package com.calvalix.pdf.contract.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.calvalix.pdf.PDFConfig;
import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.Utils;
import com.calvalix.pdf.areapdf.IAreaView;
import com.garmetix.dzpdf.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements both interfaces. IAreaView binding and copying place the area on pages, and
 * ISignAreaView decides what the area shows.
 */
public class FreeSignAreaView extends View implements IAreaView, ISignAreaView {

    private final Paint hintTextPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint signBitmapPaint = new Paint();

    private final Paint batchPaint = new Paint();
    private final Paint batchTextPaint = new Paint();

    /**
     * 待申请用印
     */
    private final Paint applyBgPaint = new Paint();
    private final Paint applyTextPaint = new Paint();
    /**
     * Thickness of the pending-apply band. The band crosses the middle of the sign, so the
     * perforation layout also shifts by half of this.
     */
    private float applySize;

    private final Path borderPath = new Path();
    /**
     * Covers the sign plus the batch strip. It is the rectangle used for the background, the
     * border, the drag hit test and the clamping against moveRectF.
     */
    private final RectF areaRectF = new RectF();
    private final RectF signRectF = new RectF();
    private final RectF closeRectF = new RectF();
    private final RectF batchRectF = new RectF();
    private final RectF applyBgRectF = new RectF();

    /**
     * Close icon, drawn into closeRectF only while focused.
     */
    private Drawable leftDrawable;
    private Paint borderPaint;
    private GestureDetector gestureDetector;
    /**
     * 用于固定移动的范围
     */
    private final RectF moveRectF = new RectF();

    private ViewGroup parentView;

    private String hint;
    private Bitmap signBitmap;

    private String signSavePath;

    /**
     * Requested area size. It is only used for layout while no sign bitmap is loaded, and is
     * divided by scale like the bitmap's size.
     */
    private float height;
    private float width;

    /**
     * Position multiplied by scale. Layout divides it back, and top is measured from pageViewStart
     * of the bound page.
     */
    private float left;
    private float top;
    private float signWidth;
    private float signHeight;

    private float closeSize;
    private float batchSize;

    /**
     * Supplied by onBind. pageViewStart and pageViewEnd bound the page vertically in container
     * coordinates.
     */
    private float scale;
    private float pageViewStart;
    private float pageViewEnd;

    /**
     * Starts true so that onAttachedToWindow takes focus away from sibling areas as soon as this
     * view is added.
     */
    private boolean isFocus = true;
    private boolean isPerforationSeal;

    /**
     * True from a press inside areaRectF until the gesture ends. Only then do drags move the area,
     * and clamping corrections get written back into left/top.
     */
    private boolean touchInSelf;

    private int showIndex;
    /**
     * Last touch action. setMoveRectF reads it to widen the vertical bounds while a press or drag
     * is in progress.
     */
    private int action = MotionEvent.ACTION_UP;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Selects the sponsor palette instead of the sign palette in setPaintColor.
     */
    private boolean isSign;
    /**
     * 是否是用印
     */
    private boolean isApply;
    /**
     * 是否可以删除签章
     */
    private boolean canDeleteSign;

    /**
     * Group of pages that share this area. With two or more entries the area cannot be dragged
     * beyond its page.
     */
    private List<Integer> pageList;
    private List<PdfPage> pdfPages;

    private OnOperationAreaListener mListener;

    private String time;

    public FreeSignAreaView(Context context) {
        super(context);
        init();
    }

    private void init() {
        closeSize = Utils.dp2px(getContext(), 20);
        batchSize = Utils.dp2px(getContext(), 20);
        applySize = Utils.dp2px(getContext(), 20);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        leftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.close_area);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(Utils.dp2px(getContext(), 0.5f));

        signBitmapPaint.setStyle(Paint.Style.FILL);

        hintTextPaint.setTextSize(Utils.dp2px(getContext(), 10));
        hintTextPaint.setAntiAlias(true);
        hintTextPaint.setStyle(Paint.Style.FILL);

        batchPaint.setStyle(Paint.Style.FILL);
        batchTextPaint.setTextSize(Utils.dp2px(getContext(), 9));
        batchTextPaint.setAntiAlias(true);
        batchTextPaint.setColor(0xFFFFFFFF);

        applyTextPaint.setTextSize(Utils.dp2px(getContext(), 12));
        applyTextPaint.setAntiAlias(true);
        applyTextPaint.setColor(Color.parseColor(PDFConfig.WHITE_TEXT_COLOR));
        applyBgPaint.setStyle(Paint.Style.FILL);
        applyBgPaint.setColor(Color.parseColor(PDFConfig.APPLY_SIGN_BG_COLOR));

        setPaintColor();

        gestureDetector = new SGestureDetector(getContext());
        // setFocus compares tags by reference, so copies made by copyView, which reuse this same
        // object, count as one area for focus.
        setTag(System.currentTimeMillis());
    }

    /**
     * Each setter below only stores its value and redraws if already attached. Layout happens in
     * draw.
     */
    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setLeftTop(float left, float top) {
        this.left = left;
        this.top = top;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setPerforationSeal(boolean perforationSeal) {
        isPerforationSeal = perforationSeal;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * The early return skips a redraw when the focus state does not change.
     */
    public void setSelfFocus(boolean focus) {
        if (isFocus == focus) return;
        isFocus = focus;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * A null or unopenable path throws in the FileInputStream constructor and is caught.
     * deleteSign relies on this to clear the bitmap.
     */
    @Override
    public void setSign(String signSavePath, float signWidth, float signHeight, boolean isApply, boolean canDeleteSign) {
        this.signSavePath = signSavePath;
        this.signWidth = signWidth;
        this.signHeight = signHeight;
        this.isApply = isApply;
        this.canDeleteSign = canDeleteSign;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(signSavePath);
        } catch (Throwable e) {
            // Clears the state only when a bitmap was held. Otherwise isSign keeps its value, so a
            // time set earlier still selects the sponsor colors.
            if (signBitmap != null) {
                signBitmap.recycle();
                signBitmap = null;
                isSign = false;
            }
        }
        if (inputStream != null) {
            signBitmap = BitmapFactory.decodeStream(inputStream);
            isSign = true;
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * An empty time is ignored. A non-empty time marks the area as signed and replaces the hint,
     * which shows only while no bitmap is loaded.
     */
    @Override
    public void setSign(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        isSign = true;
        this.time = time;
        setHint(time);
    }

    @Override
    public void deleteSign() {
        // Passes a null path so that setSign drops the bitmap and resets size and flags.
        setSign(null, 0, 0, false, false);
    }

    @Override
    public void onBind(int pageIndex, List<PdfPage> pages, List<Integer> samePageGroup) {
        PdfPage pdfPage = pages.get(pageIndex);
        this.scale = pdfPage.getScale();
        this.pageViewStart = pdfPage.getViewStart();
        this.pageViewEnd = pdfPage.getViewEnd();
        this.pageList = samePageGroup;
        this.pdfPages = pages;
        // When the area moves to another page while being dragged, top is rebased on that page.
        // For example, with an area top of 1500, a new page start of 1200 and scale 2, top becomes
        // 600, and the layout puts it back at 1200 + 600/2 = 1500.
        if (showIndex != pageIndex && touchInSelf) {
            top = (areaRectF.top - pageViewStart) * scale;
        }
        showIndex = pageIndex;

        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * Builds an equivalent area for another page. It shares the tag, so focus treats both as one
     * area, and it shares the listener. The setters do not redraw here because the new view has no
     * parent yet.
     */
    @Override
    public IAreaView copyView(Integer index) {
        FreeSignAreaView newView = new FreeSignAreaView(getContext());
        newView.setShowIndex(index);
        newView.setSize(width, height);
        newView.setLeftTop(left, top);
        newView.setHint(hint);
        newView.setPerforationSeal(isPerforationSeal);
        newView.setSign(signSavePath, signWidth, signHeight, isApply, canDeleteSign);
        newView.setSign(time);
        newView.setSelfFocus(isFocus);
        newView.setOnOperationListener(mListener);
        newView.setTag(getTag());
        return newView;
    }

    @Override
    public int getShowIndex() {
        return showIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cached for removal and for the container size used as move bounds.
        parentView = (ViewGroup) getParent();
        if (isFocus) {
            // Clears the flag first, because setFocus returns early when the state is unchanged.
            // The sibling loop then sets this view's focus back to true.
            isFocus = false;
            setFocus(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Setters only store values, so the layout must be rebuilt before painting. The background
        // is drawn under the sign, then the batch strip, apply band and border, and the close icon
        // last on top.
        setMoveRectF();
        setPaintColor();

        canvas.drawRect(areaRectF, backgroundPaint);
        // Without a bitmap the hint text fills the sign rectangle instead.
        if (signBitmap == null) {
            drawText(hint, signRectF, canvas, hintTextPaint, isPerforationSeal);
        } else {
            canvas.drawBitmap(signBitmap, null, signRectF, signBitmapPaint);
        }
        canvas.drawRect(batchRectF, batchPaint);

        drawText("批量应用", batchRectF, canvas, batchTextPaint, isPerforationSeal);
        if (isApply) {
            canvas.drawRect(applyBgRectF, applyBgPaint);
            drawText("待申请用印", applyBgRectF, canvas, applyTextPaint, isPerforationSeal);
        }
        borderPath.reset();
        borderPath.addRect(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);

        if (isFocus) {
            drawFocus(canvas);
        }
    }

    private void drawText(String text, RectF rectF, Canvas canvas, Paint paint, boolean isPerforationSeal) {
        // For a perforation seal the text is rotated to run vertically, so it is shortened to the
        // rectangle's height instead of its width.
        String hint = Utils.getEllipsizeText(text, paint, isPerforationSeal ? rectF.height() : rectF.width());
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        Rect bounds = Utils.getTextBounds(hint, paint);
        if (isPerforationSeal) {
            canvas.rotate(90, centerX, centerY);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so this is half the text height minus the descent. For example, with
        // ascent -10 and descent 3 the offset is 6.5 - 3 = 3.5, which centres the glyphs
        // vertically on centerY.
        float baseline = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        canvas.drawText(hint, centerX - bounds.width() / 2f, centerY + baseline, paint);
        if (isPerforationSeal) {
            // Undoes the rotation so that later drawing on the shared canvas is not turned.
            canvas.rotate(-90, centerX, centerY);
        }
    }

    private void drawFocus(Canvas canvas) {
        Rect rect = new Rect();
        // Rounds outward to integer bounds so the icon covers the whole close rectangle.
        closeRectF.roundOut(rect);
        leftDrawable.setBounds(rect);
        leftDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, even when the view is disabled, so taps are recognised
        // independently of the switch below.
        gestureDetector.onTouchEvent(event);
        float currentX = event.getX();
        float currentY = event.getY();
        if (isEnabled()) {
            this.action = event.getAction();
            // Cases have no break statements. A press that misses the area falls through MOVE,
            // where nothing happens because touchInSelf is false, into the UP reset.
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = currentX;
                    lastTouchY = currentY;
                    if (isInCloseRect(currentX, currentY)) {
                        if (!isFocus) {
                            setFocus(true);
                            // Returning false on the first press of an unfocused close icon stops
                            // the rest of the gesture from reaching this view. That press only
                            // focuses the area, and deletion needs a second tap.
                            return false;
                        }
                        return true;
                    }
                    touchInSelf = isInAreaRect(currentX, currentY);
                    if (touchInSelf) {
                        setFocus(true);
                        return true;
                    }
                }
                case MotionEvent.ACTION_MOVE: {
                    if (isFocus && touchInSelf) {
                        // Any move that is not a drag of this focused area falls through to the UP
                        // branch. That branch re-clamps the area and clears touchInSelf.
                        onMoveTag(currentX, currentY);
                        return true;
                    }
                }
                case MotionEvent.ACTION_UP: {
                    setMoveRectF();
                    touchInSelf = false;
                    invalidate();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * The finger delta is multiplied by scale because left/top are stored scaled. For example,
     * with scale 2 a 5 px move adds 10, and layout divides that back to 5 px.
     */
    private void onMoveTag(float currentX, float currentY) {
        float offsetX = currentX - lastTouchX;
        float offsetY = currentY - lastTouchY;
        left += offsetX * scale;
        top += offsetY * scale;
        invalidate();

        lastTouchX = currentX;
        lastTouchY = currentY;
    }

    /**
     * Only gaining focus does anything. Every FreeSignAreaView sibling, including this one, is
     * then focused exactly when it shares this view's tag object. It needs a parent.
     */
    private void setFocus(boolean focus) {
        if (isFocus == focus) return;
        if (focus) {
            ViewGroup parentView = (ViewGroup) getParent();
            int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = parentView.getChildAt(i);
                if (childAt instanceof FreeSignAreaView) {
                    ((FreeSignAreaView) childAt).setSelfFocus(childAt.getTag() == this.getTag());
                }
            }
        }
    }

    /**
     * The comparisons are strict, so a point exactly on an edge counts as outside. The same holds
     * for the other hit tests.
     */
    private boolean isInCloseRect(float currentX, float currentY) {
        return currentX > closeRectF.left && currentX < closeRectF.right
                && currentY > closeRectF.top && currentY < closeRectF.bottom;
    }

    private boolean isInAreaRect(float currentX, float currentY) {
        return currentX > areaRectF.left && currentX < areaRectF.right
                && currentY > areaRectF.top && currentY < areaRectF.bottom;
    }

    private boolean isInSign(float currentX, float currentY) {
        return currentX > signRectF.left && currentX < signRectF.right
                && currentY > signRectF.top && currentY < signRectF.bottom;
    }

    private boolean isInBatch(float currentX, float currentY) {
        return currentX > batchRectF.left && currentX < batchRectF.right
                && currentY > batchRectF.top && currentY < batchRectF.bottom;
    }

    private boolean canSpread() {
        return pageList == null || pageList.size() < 2;
    }

    private void removeFromParent() {
        // Detaches first and then reports the deletion, so the listener sees a view that is no
        // longer in the container.
        if (parentView == null) return;
        parentView.removeView(this);
        if (mListener != null) {
            mListener.onDelete(this);
        }
    }

    /**
     * When the area can spread and a press or drag is in progress, the vertical bounds are the
     * whole container so it can cross pages. Otherwise they are the current page. Normal seals may
     * use the full width, and perforation seals are pinned to the right edge.
     */
    private void setMoveRectF() {
        if (parentView == null) return;
        float top;
        float bottom;
        if (canSpread()) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                top = 0;
                bottom = parentView.getHeight();
            } else {
                top = pageViewStart;
                bottom = pageViewEnd;
            }
        } else {
            top = pageViewStart;
            bottom = pageViewEnd;
        }
        float left;
        float right;
        if (isPerforationSeal) {
            if (signBitmap == null) {
                // The bound width equals the area width, so the area can only sit flush against
                // the right edge.
                float w = getPerforationSealWidth() + getBatchSize();
                left = parentView.getWidth() - w;
                right = parentView.getWidth();
            } else {
                float currentWidth = signWidth / scale + getBatchSize();
                if (pdfPages.size() > 1) {
                    float offsetX = 0;
                    if (isApply) {
                        offsetX = applySize / 2;
                    }
                    // Centres the sign on the container's right edge. For example, with container
                    // width 1000, signWidth 200, scale 2 and batch size 20, the bounds are
                    // 930..1050, and the sign spans 950..1050 around 1000. The apply band shifts
                    // this by half its size.
                    offsetX += (signWidth / 2 / scale + getBatchSize());
                    left = parentView.getWidth() - offsetX;
                    right = parentView.getWidth() + currentWidth - offsetX;
                } else {
                    left = parentView.getWidth() - currentWidth;
                    right = parentView.getWidth();
                }
            }
        } else {
            left = 0;
            right = parentView.getWidth();
        }
        moveRectF.set(left, top, right, bottom);
        setRectFs();
    }

    /**
     * Lays out at the stored position, then offsets every rectangle by the smallest shift that
     * brings areaRectF inside moveRectF. The left and top edges win when the area is larger than
     * the bounds.
     */
    private void setRectFs() {
        float oldL = signRectF.left;
        float oldT = signRectF.top;
        float left = this.left / scale;
        float top = pageViewStart + this.top / scale;
        if (isPerforationSeal) {
            setPerforationSealRectFs(left, top);
        } else {
            setNormalSealRectFs(left, top);
        }
        float dX;
        float dY;
        float dLeft = moveRectF.left - areaRectF.left;
        float dRight = moveRectF.right - areaRectF.right;
        float dTop = moveRectF.top - areaRectF.top;
        float dBottom = moveRectF.bottom - areaRectF.bottom;
        if (dLeft > 0) {
            dX = dLeft;
        } else if (dRight < 0) {
            dX = dRight;
        } else {
            dX = 0;
        }
        // For example, with moveRectF.top 1200 and areaRectF.top 1180, dTop is 20 and everything
        // shifts down 20.
        if (dTop > 0) {
            dY = dTop;
        } else if (dBottom < 0) {
            dY = dBottom;
        } else {
            dY = 0;
        }
        areaRectF.offset(dX, dY);
        closeRectF.offset(dX, dY);
        signRectF.offset(dX, dY);
        batchRectF.offset(dX, dY);
        applyBgRectF.offset(dX, dY);
        // Only while dragging is the correction written back, scaled, into left/top. Otherwise
        // clamping affects the display only.
        if (touchInSelf) {
            this.left += dX * scale;
            this.top += dY * scale;
        }
        // Reports a move only during a drag, and only when the sign actually shifted since the
        // previous layout.
        if (mListener != null && touchInSelf) {
            if (signRectF.left != oldL || signRectF.top != oldT) {
                mListener.onMove(this, signRectF);
            }
        }
    }

    /**
     * The batch strip sits under the sign at the same width, the close icon is centred on the
     * sign's top-left corner, and the apply band spans the sign's vertical middle. For example, a
     * 200 by 100 area at scale 2 gives a 100 by 50 sign, and areaRectF adds the strip's height
     * below it.
     */
    private void setNormalSealRectFs(float left, float top) {
        if (signBitmap == null) {
            signRectF.set(0, 0, width / scale, height / scale);
        } else {
            signRectF.set(0, 0, signWidth / scale, signHeight / scale);
        }
        signRectF.offset(left, top);

        batchRectF.set(0, 0, signRectF.width(), getBatchSize());
        batchRectF.offset(signRectF.left, signRectF.bottom);

        closeRectF.set(-closeSize / 2, -closeSize / 2, closeSize / 2, closeSize / 2);
        closeRectF.offset(signRectF.left, signRectF.top);

        applyBgRectF.set(0, -applySize / 2, signRectF.width(), applySize / 2);
        applyBgRectF.offset(signRectF.left, (signRectF.top + signRectF.bottom) / 2);

        areaRectF.set(0, 0, signRectF.width(), signRectF.height() + getBatchSize());
        areaRectF.offset(signRectF.left, signRectF.top);
    }

    /**
     * Turned layout: the batch strip sits left of the sign at full height, the close icon is
     * centred on the strip's top-left corner, and the apply band runs vertically through the
     * sign's centre.
     */
    private void setPerforationSealRectFs(float left, float top) {
        if (signBitmap == null) {
            signRectF.set(0, 0, getPerforationSealWidth(), height / scale);
        } else {
            signRectF.set(0, 0, signWidth / scale, signHeight / scale);
        }
        signRectF.offset(left, top);

        batchRectF.set(-getBatchSize(), 0, 0, signRectF.height());
        batchRectF.offset(signRectF.left, signRectF.top);

        closeRectF.set(-closeSize / 2, -closeSize / 2, closeSize / 2, closeSize / 2);
        closeRectF.offset(batchRectF.left, batchRectF.top);

        applyBgRectF.set(-applySize / 2, 0, applySize / 2, signRectF.height());
        applyBgRectF.offset((signRectF.left + signRectF.right) / 2, signRectF.top);

        areaRectF.set(-getBatchSize(), 0, signRectF.width(), signRectF.height());
        areaRectF.offset(signRectF.left, signRectF.top);
    }

    /**
     * Half the width is used when the document has several pages. For example, width 200 at scale
     * 2 gives 100 on a single page and 50 otherwise.
     */
    private float getPerforationSealWidth() {
        boolean singlePage = pdfPages.size() == 1;
        return (singlePage ? width : width / 2) / scale;
    }

    /**
     * Runs on every draw, so a change to isSign shows on the next redraw without extra calls.
     */
    private void setPaintColor() {
        if (isSign) {
            borderPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BORDER));
            backgroundPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BACKGROUND));
            hintTextPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_HINT_TEXT));
            batchPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BATCH));
        } else {
            borderPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_BORDER));
            backgroundPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_BACKGROUND));
            hintTextPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_HINT_TEXT));
            batchPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_BATCH));
        }
    }

    private float getBatchSize() {
        return batchSize;
    }

    private class SGestureDetector extends GestureDetector {

        public SGestureDetector(Context context) {
            // onSingleTapConfirmed fires only after the double-tap timeout has passed without a
            // second tap. A double tap therefore triggers none of these actions.
            super(context, new SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    float currentX = e.getX();
                    float currentY = e.getY();
                    // A tap on the close icon of a focused area only removes it. Otherwise the
                    // checks are independent, so a tap where rectangles overlap fires every
                    // matching action.
                    if (isFocus && isInCloseRect(currentX, currentY)) {
                        removeFromParent();
                        return true;
                    }
                    if (isInSign(currentX, currentY)) {
                        if (mListener != null) {
                            mListener.onSign(FreeSignAreaView.this);
                        }
                    }

                    if (isInBatch(currentX, currentY)) {
                        if (mListener != null) {
                            mListener.onBatchSetting(FreeSignAreaView.this);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 移动、编辑、删除 回调
     */
    public interface OnOperationAreaListener {
        /**
         * Receives the view's own signRectF instance, which later layouts keep changing.
         */
        void onMove(FreeSignAreaView signAreaView, RectF signRectF);

        void onSign(FreeSignAreaView signAreaView);

        void onBatchSetting(FreeSignAreaView signAreaView);

        /**
         * Called after the view has been removed from its container.
         */
        void onDelete(FreeSignAreaView signAreaView);
    }

    /**
     * Copies made by copyView receive this same listener.
     */
    public void setOnOperationListener(OnOperationAreaListener listener) {
        this.mListener = listener;
    }
}
