/*
 * Draws a high-resolution image of the visible parts of several pages into one reusable bitmap and
 * shows it as an ImageView placed over the visible rectangle. The owner supplies the player and
 * page list through setDataSource, calls setViewSource to place and size the view (which creates
 * the bitmap on first use), and then calls setPageDraw, which needs that rectangle. setPageDraw
 * turns the rectangle and zoom into one PdfLarge slice per page and starts loadLargeView. An
 * AsyncTask paints the background and each slice in turn under a lock on this view, and the result
 * then fades in from transparent.
 */
package com.calvalix.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图绘制，负责高清绘制所有页面
 * 封装一个专门负责创建大图的东西,整个所有页面都绘制在一张图上,轮流绘制每一页数据,剩余内容透明显示
 * 图片放大缩小代表缩放比例
 */

public class PdfZoomView extends ImageView {

    private PdfPlayer pdfPlayer;//pdf播放器
    private List<PdfPage> pages;//所有的页面信息
    /**
     * Slices for the current request; cleared and refilled by each setPageDraw, then copied before
     * drawing.
     */
    private List<PdfLarge> largeViews;//整装待发的大图数据

    private RectF showRect;

    /**
     * zp and amp are captured from getLayoutParams the first time setViewPosition runs, and amp is
     * read again in loadLargeView.
     */
    private ViewGroup.LayoutParams zp;//布局尺寸
    private ViewGroup.MarginLayoutParams amp;//布局位置
    private Drawable drawable;
    private Canvas bitCanvas;
    private Bitmap bitmap;
    private Paint backPaint;
    private TransitionDrawable transDrawable;
    private Rect bit_rect;//位图尺寸
    private AsyncTask bitDrawTask;

    public PdfZoomView(Context context) { super(context);initBase();}

    public PdfZoomView(Context context, AttributeSet attrs) {super(context, attrs); initBase();}

    private void initBase() {
        setScaleType(ScaleType.CENTER_CROP);
        largeViews = new ArrayList<>();
    }

    /**
     * 设置zoom所需的相关数据
     */
    public void setDataSource(PdfPlayer pdfPlayer, List<PdfPage> pages) {
        this.pdfPlayer = pdfPlayer;
        this.pages = pages;
    }

    /**
     * 计算所要绘制的大图数据
     */
    public void setPageDraw(int startIndex,int endIndex, float zoom) {
        largeViews.clear();
        float left = showRect.left;
        float start = showRect.top;
        float right = showRect.right;
        float end = showRect.bottom;

        float temp = 0;
        float lastHeight = 0; 
        // start begins at the visible top and after each page becomes that page's end plus the
        // spacing, so formPage is the visible top's offset inside the first page and the offset
        // from the previous end for later pages.
        for (int i = startIndex; i <= endIndex; i++) {
            //romPage 在原页面中的上部点
            float formPage = start - pages.get(i).getViewShouldStart();
            //下一页的开始位置
            float formPageE = pages.get(i).getViewShouldEnd() + PDFConfig.PAGE_SPACING;
            //设置开始和结束位置
            start = formPageE;

            // vs converts view pixels to PDF units. wssize is the render width, MAX_PAGE_SIZE
            // times zoom, and hssize keeps the page's aspect ratio: a 600 x 800 page at zoom 2
            // renders at twice MAX_PAGE_SIZE wide and 4/3 of that tall.
            PdfLarge pdfLarge = new PdfLarge();
            //view相对于原高清页面的放大倍数
            float vs = pages.get(i).getShouldWidth() / pages.get(i).getViewShouldWidth();
            //formPage 在原始页面中的尺寸
            float pdfFormPage = formPage * vs;
            //设置bitmap的尺寸 固定最大宽度是MAX_PAGE_SIZE*zoom
            //对于高清画面zoom的作用是缩放的时候,图片大小改变,但是实际显示内容还是view
            float wssize = PDFConfig.MAX_PAGE_SIZE * zoom;
            //图片张开的高度,pdf内容的比例(不与view有任何关系)
            float hssize = pages.get(i).getShouldHeight() * wssize / pages.get(i).getShouldWidth();
            pdfLarge.setPage(i);
            pdfLarge.setBitShouldWidth(wssize);
            pdfLarge.setBitShouldHeight(hssize);
            pdfLarge.setZoom(zoom);

            //设置pdf左上点
            pdfLarge.setPageLeft(left * vs);
            // Only the first page starts partway down; temp carries the source top for the
            // following pages, each step subtracting a page height and the spacing converted to
            // PDF units and adding ERROR_LIMIT.
            if (i == startIndex) {
                pdfLarge.setPageTop(pdfFormPage + PDFConfig.ERROR_LIMIT);//需要加上误差
                temp = pdfFormPage - pages.get(i).getShouldHeight() - PDFConfig.PAGE_SPACING / pages.get(i).getViewShouldHeight() * pages.get(i).getShouldHeight() + PDFConfig.ERROR_LIMIT;
            } else {
                pdfLarge.setPageTop(temp);
                temp = temp - pages.get(i).getShouldHeight() - PDFConfig.PAGE_SPACING / pages.get(i).getViewShouldHeight() * pages.get(i).getShouldHeight() + PDFConfig.ERROR_LIMIT;
            }
            //最终绘制的大图左上位置,左移动0,因为只有同一列
            pdfLarge.setBitLeft(0);
            //绘图位置,向上移动的高度
            pdfLarge.setBitTop(lastHeight);
            //绘制的宽度
            float width = (right - left) / pages.get(i).getViewShouldWidth() * wssize;
            // The drawn height is the render height minus the part above the visible top; an
            // offset of a quarter of the page's view height leaves three quarters of hssize.
            float height = hssize - formPage / pages.get(i).getViewShouldHeight() * hssize;
            pdfLarge.setWidthLength(width);
            pdfLarge.setHeightLength(height);

            // Slices stack downward in the bitmap, separated by the spacing scaled by zoom.
            lastHeight = lastHeight + height + PDFConfig.PAGE_SPACING * zoom;

            largeViews.add(pdfLarge);
        }
        //绘制大图
        loadLargeView();
    }

    /**
     * 设置当前需要展示的区域
     */
    public void setViewSource(RectF showRect) {
        // Passing null collapses the view to zero size; the bitmap is kept.
        this.showRect = showRect;
        setViewPosition();
        createViewBitMap();
    }

    /**
     * 设置pdf在view中的位置
     *
     */
    private void setViewPosition() {
        // Layout parameters are captured once and then edited in place on every call.
        if (zp == null) {
            //保存布局设置
            zp = getLayoutParams();
        }
        if (amp == null) {
            //保存margin布局位置
            amp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        }
        RectF rectF = showRect;
        if (rectF != null) {
            float mLeft = rectF.left;//左边距
            float mTop = rectF.top;//上边距
            float width = rectF.right - mLeft;//宽度
            float height = rectF.bottom - mTop;//view实际高度

            zp.width = (int) width;
            zp.height = (int) height;
            amp.setMargins((int) mLeft, (int) mTop, 0, 0);
            setLayoutParams(amp);
        } else {
            zp.width = 0;
            zp.height = 0;
            setLayoutParams(zp);
        }
    }

    /**
     * 根据view的尺寸创建bitmap,目前设计的bitmap只允许创建一次
     */
    private void createViewBitMap() {
        // Built only while no bitmap exists and the view has a positive size. Its width is
        // MAX_PAGE_SIZE and its height follows the view's aspect ratio, rounded up, so a 1080 x
        // 1920 view gets ceil(1920 x MAX_PAGE_SIZE / 1080). Later size changes reuse it until
        // clearAndStop sets it to null.
        if (bitmap == null && zp.width > 0 && zp.height > 0) {
            //向上取整，防止因为丢失位数导致空隙。
            int width = PDFConfig.MAX_PAGE_SIZE;
            int height = (int) Math.ceil((double) zp.height * width / zp.width);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bit_rect = new Rect(0, 0, width, height);
            backPaint = new Paint();
            //创建画布
            bitCanvas = new Canvas(bitmap);
            //设置默认画布颜色
            backPaint.setColor(Color.parseColor(PDFConfig.ZOOM_BACK));

            drawable = new BitmapDrawable(getResources(), bitmap);

            // Layering the bitmap over a transparent drawable lets startTransition fade the
            // rendered image in.
            transDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT), drawable});

            setImageDrawable(transDrawable);
        }
    }

    public void loadLargeView() {
        // Hidden while rendering. Any running task is cancelled, and the slices are copied so a
        // later setPageDraw can clear largeViews without affecting this task.
        setVisibility(GONE);

        if (bitDrawTask != null && !bitDrawTask.isCancelled()) {
            bitDrawTask.cancel(true);
            bitDrawTask = null;
        }
        amp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        final List<PdfLarge> drawViews = new ArrayList<>(largeViews);
        bitDrawTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Each drawing step holds the view's lock and checks for cancellation, so
                // clearAndStop cannot recycle the bitmap mid-step, and a cancelled task stops
                // before its next step.
                synchronized (PdfZoomView.this) {
                    if (isCancelled()) return null;
                    //初始化画布颜色,因为要重复使用bitmap
                    bitCanvas.drawRect(bit_rect, backPaint);
                }
                for (int i = 0; i < drawViews.size(); i++) {
                    PdfLarge pdfLarge = drawViews.get(i);
                    synchronized (PdfZoomView.this) {
                        if (isCancelled()) return null;
                        pdfPlayer.loadPage(bitmap, pdfLarge.getPage(), pdfLarge.getBitShouldWidth(), pdfLarge.getBitShouldHeight(), pdfLarge.getPageLeft(), pdfLarge.getPageTop(), pdfLarge.getBitLeft(), pdfLarge.getBitTop(),
                                pdfLarge.getWidthLength() + 1, pdfLarge.getHeightLength());
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // AsyncTask skips onPostExecute for a cancelled task, so only the latest request
                // shows the view and starts the fade.
                super.onPostExecute(o);
                setVisibility(VISIBLE);
                transDrawable.startTransition(PDFConfig.TIME_TRANS);
                System.gc();
            }
        }.execute();
    }

    /**
     * 清除状态、停止工作
     */
    public void clearAndStop() {
        // The task is cancelled first; recycling then waits on the same lock for any running step
        // to finish, and setting the bitmap to null lets createViewBitMap build a new one.
        if (bitDrawTask != null && !bitDrawTask.isCancelled()) {
            bitDrawTask.cancel(true);
            bitDrawTask = null;
        }
        synchronized (this) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
        }
    }
}
