/*
 * Draws a rectangular verification area over a PDF page and reports single taps inside it.
 * Position and size are stored in page pixels at the initial zoom. On every draw they are
 * converted to layout coordinates with the page scale and page start that onBind supplies. The
 * area starts transparent and paints nothing until a tap inside it notifies the listener and makes
 * it visible; setTransparent(true) hides it again.
 */
package com.calvalix.pdf.contract.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvalix.pdf.PDFConfig;
import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.Utils;
import com.calvalix.pdf.areapdf.IAreaView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class VerifyAreaView extends View implements IAreaView {

    private final Paint backgroundPaint = new Paint();
    private Paint borderPaint;
    private final Path borderPath = new Path();
    private final RectF areaRectF = new RectF();

    //当前状态
    private boolean isTransparent = true;

    //页数，用于判断是否需要显示
    private int showIndex;

    private GestureDetector gestureDetector;
    private OnOperationAreaListener mListener;

    //实际宽度
    private float width, height;
    //left，top是相对于pdfView的正实际数据
    private float left, top;

    /**
     * Copied from the bound page by onBind; setRectFs divides by scale, so onBind must run before
     * the view is drawn.
     */
    private float pageViewStart;
    private float pageWidth;
    private float scale;

    /**
     * Set by onBind; its size decides where a perforation seal sits.
     */
    private List<PdfPage> pdfPages;

    private boolean isPerforationSeal;

    public VerifyAreaView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(Utils.dp2px(getContext(), 0.5f));
        setPaintColor();
        gestureDetector = new SGestureDetector(getContext());
        // A timestamp tag; copyView gives each copy the same tag as this view.
        this.setTag(System.currentTimeMillis());
    }

    /**
     * 设置展示页面
     *
     * @param showIndex 实际页面index
     */
    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 设置尺寸
     *
     * @param width  宽度（基于初始放大）
     * @param height 高度（基于初始放大）
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 设置相对于View的位置
     */
    public void setLeftTop(float left, float top) {
        this.left = left;
        this.top = top;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 设置是否骑缝章
     */
    public void setPerforationSeal(boolean perforationSeal) {
        isPerforationSeal = perforationSeal;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public void onBind(int showIndex, List<PdfPage> pages, List<Integer> indexList) {
        // Takes scale, start and width from the page at showIndex, so rebinding to another page
        // moves the drawn area into that page's coordinates.
        this.showIndex = showIndex;
        PdfPage pdfPage = pages.get(showIndex);
        this.scale = pdfPage.getScale();
        this.pageViewStart = pdfPage.getViewStart();
        this.pageWidth = pdfPage.getWidth();
        this.pdfPages = pages;
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public IAreaView copyView(Integer showIndex) {
        // The copy takes the given page index and this view's size, position, listener and tag.
        VerifyAreaView verifyAreaView = new VerifyAreaView(getContext());
        verifyAreaView.setShowIndex(showIndex);
        verifyAreaView.setSize(width, height);
        verifyAreaView.setLeftTop(left, top);
        verifyAreaView.setOnOperationListener(mListener);
        verifyAreaView.setTag(this.getTag());
        return verifyAreaView;
    }

    @Override
    public int getShowIndex() {
        return showIndex;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The rectangle is recomputed even while transparent, so the hit test in onDown follows
        // the current position although nothing is painted.
        setRectFs();
        if (isTransparent) return;
        setPaintColor();
        canvas.drawRect(areaRectF, backgroundPaint);
        borderPath.reset();
        borderPath.addRect(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the detector's result leaves a down outside the area unconsumed, so the rest
        // of that gesture goes to other views.
        return gestureDetector.onTouchEvent(event);
    }

    private boolean isInAreaRect(float x, float y) {
        // Strict bounds: a touch exactly on the border counts as outside.
        return (x > areaRectF.left && x < areaRectF.right) && (y > areaRectF.top && y < areaRectF.bottom);
    }

    private void setRectFs() {
        // A perforation seal overwrites the stored left. With one page the area ends at the page's
        // right edge; with more, half of it lies past that edge. Example: page width 600 and area
        // width 100 give left 500 for one page and 550 for several.
        if (isPerforationSeal) {
            boolean isSinglePdf = pdfPages.size() == 1;
            left = pageWidth - (isSinglePdf ? width : width / 2);
        }
        float left = this.left;
        float scale = this.scale;
        // Converts page pixels to layout units. Example: scale 2, page start 1000, top 300 and
        // width 200 give a rect starting 1150 down and 100 wide.
        float top = pageViewStart + this.top / scale;
        this.areaRectF.set(0, 0, width / scale, height / scale);
        this.areaRectF.offset(left / scale, top);
    }

    /**
     * 设置画笔颜色
     */
    private void setPaintColor() {
        // Colors are parsed from PDFConfig strings on each draw.
        borderPaint.setColor(Color.parseColor(PDFConfig.VERIFY_AREA_BORDER));
        backgroundPaint.setColor(Color.parseColor(PDFConfig.VERIFY_AREA_BACKGROUND));
    }

    private class SGestureDetector extends GestureDetector {

        public SGestureDetector(Context context) {
            super(context, new SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return isInAreaRect(e.getX(), e.getY());
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // The listener runs before this view turns visible, so SignContractPdfView
                    // hides the other verification areas first.
                    if (mListener != null) {
                        mListener.onSign(VerifyAreaView.this);
                    }
                    isTransparent = false;
                    invalidate();
                    return true;
                }
            });
        }
    }

    /**
     * 操作监听
     */
    public void setOnOperationListener(OnOperationAreaListener listener) {
        this.mListener = listener;
    }

    public interface OnOperationAreaListener {

        void onSign(VerifyAreaView verifyAreaView);
    }

}
