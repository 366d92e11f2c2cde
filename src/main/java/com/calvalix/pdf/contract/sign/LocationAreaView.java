/*
 * Draws a dashed, filled rectangle that marks a location on a PDF page, and moves the dash pattern
 * to animate the border. onBind takes the page's scale, vertical start and width, and the setters
 * take the area's size and offset. Every draw recomputes the rectangle from these values, then
 * fills it and strokes its dashed outline. While the view is attached, a main-thread Handler
 * redraws it every 50 ms with a shifted dash phase, and detaching removes the pending callbacks,
 * which ends the loop.
 */
package com.calvalix.pdf.contract.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calvalix.pdf.PDFConfig;
import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.Utils;
import com.calvalix.pdf.areapdf.IAreaView;

import java.util.List;

/**
 * @Description 定位签
 */
public class LocationAreaView extends View implements IAreaView {


    private Paint borderPaint;//区域边框画笔

    private float height;//设置宽高

    private float width;

    private float left;//离页面左侧的距离

    private float top;//离页面顶部的距离

    private float scale;//pdf的缩放比例

    private float pageViewStart;//页面开始的地方，用于获取当前的y轴

    private boolean isPerforationSeal = false;//是否骑缝签章

    private float pageWidth; //页面宽度

    private int showIndex;//显示页码

    private float padding;//边框内边距

    /**
     * Dash phase in pixels, kept in (-4dp, 0] by the modulo in startBorderAnim so it cycles
     * through one full 2dp-on, 2dp-off pattern.
     */
    private float borderPhase;//动画控制

    private final Paint backgroundPaint = new Paint();//背景画笔

    private final Path borderPath = new Path();

    private final RectF areaRectF = new RectF();

    private List<PdfPage> pdfPages;

    public LocationAreaView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(dp2px(0.5f));
        setPaintColor();
        // The creation time serves as an identity tag, and copyView gives the same tag object to
        // its copy.
        setTag(System.currentTimeMillis());
        padding = dp2px(4f);
    }

    public void setShowIndex(int index) {
        this.showIndex = index;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setSize(float w, float h) {
        this.width = w;
        this.height = h;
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

    public void setPerforationSeal(boolean perforationSeal) {
        this.isPerforationSeal = perforationSeal;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 绑定当前显示的页面
     *
     * @param currentShowIndex 当前页面页码
     */
    @Override
    public void onBind(int currentShowIndex, List<PdfPage> pages, List<Integer> contentShowIndex) {
        this.showIndex = currentShowIndex;
        // pages must contain currentShowIndex. The page's scale and view start are what setRectFs
        // needs, so drawing before onBind divides by a zero scale and, for perforation seals,
        // reads a null page list.
        PdfPage pdfPage = pages.get(currentShowIndex);
        scale = pdfPage.getScale();
        pageViewStart = pdfPage.getViewStart();
        pageWidth = pdfPage.getWidth();
        pdfPages = pages;
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public IAreaView copyView(Integer index) {
        // The copy gets size, position and tag only, so its show index, perforation flag and page
        // data must come from later setter and onBind calls.
        LocationAreaView copyArea = new LocationAreaView(getContext());
        copyArea.setSize(width, height);
        copyArea.setLeftTop(left, top);
        copyArea.setTag(getTag());
        return copyArea;
    }

    @Override
    public int getShowIndex() {
        return showIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBorderAnim();
    }

    /**
     * 启动虚线框动画
     */
    private void startBorderAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Java's % keeps the sign of the dividend. With 1dp = 2px the phase steps 0, -2,
                // -4, -6, then -8 % 8 gives -0 and the cycle repeats.
                borderPhase = (borderPhase - dp2px(1f)) % dp2px(4f);
                invalidate();
                // Each run schedules the next, forming a loop that lasts until
                // onDetachedFromWindow clears the handler.
                startBorderAnim();
            }
        }, 50);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every callback breaks the repost chain; without this the view would keep being
        // invalidated after it left the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 绘制背景和虚线边框
     * <p>
     * 如果骑缝章，从页面右边开始计算，
     * 单个页面时占满width，
     * 多页时只占一半width
     *
     * @param canvas
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        setRectFs();
        setPaintColor();
        drawBackgroundAndBorder(canvas);
    }

    private void setRectFs() {
        if (isPerforationSeal) {
            boolean onePage = pdfPages.size() == 1;
            // A perforation seal is aligned to the page's right edge. With pageWidth 1000 and
            // width 200, one page gives left 800, and several pages give 900 so that only half the
            // width lies on the page. This overwrites any left set through setLeftTop.
            left = (pageWidth - (onePage ? width : (width / 2f)));
        }
        final float centerOffsetX = left;
        // The vertical position is the page's start plus top divided by scale; for example, start
        // 2000, top 300 and scale 2 give 2150.
        final float centerOffsetY = pageViewStart + top / scale;

        // The padding is added outside the scaled size on all four sides, so the border sits
        // padding pixels away from the area.
        areaRectF.set(-padding, -padding, width / scale + padding, height / scale + padding);
        areaRectF.offset(centerOffsetX / scale, centerOffsetY);
    }

    private void drawBackgroundAndBorder(Canvas canvas) {
        canvas.drawRect(areaRectF, backgroundPaint);

        // A new dash effect with the current phase is built on every draw, so the pattern appears
        // to move.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{dp2px(2f), dp2px(2f)}, borderPhase));
        borderPath.reset();
        borderPath.addRect(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);
    }

    private void setPaintColor() {
        borderPaint.setColor(Color.parseColor(PDFConfig.LOCATION_AREA_BORDER));
        backgroundPaint.setColor(Color.parseColor(PDFConfig.LOCATION_AREA_BACKGROUND));
    }

    private boolean isInAreaRect(float x, float y) {
        return x > areaRectF.left && x < areaRectF.right
                && y > areaRectF.top && y < areaRectF.bottom;
    }

    private float dp2px(float dp) {
        return Utils.dp2px(getContext(), dp);
    }
}
