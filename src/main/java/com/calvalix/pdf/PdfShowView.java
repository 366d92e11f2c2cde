/*
 * Shows a PDF as a vertical column of page pieces inside the scrolling base view. It recycles a
 * small set of page views and overlays a high-resolution zoom view when scrolling stops at a large
 * zoom. Loading a source resets state after a 200 ms delay, then builds one PdfPage per piece by
 * stacking pages top to bottom in view pixels and accumulating pageViewTotalHeight; getShowIndex,
 * scrollToPage and the coordinate conversions all search that list. Scroll callbacks turn the
 * visible rectangle into a start and end piece index, notify listeners on the main thread, and
 * attach or release page views around that range.
 */
package com.calvalix.pdf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pools;

import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.calvalix.pdf.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PdfShowView extends PdfBaseView {
    private PdfPlayer pdfPlayer;//pdf播放器

    private FrameLayout fl_base_view;//基础布局
    private FrameLayout fl_page_view;//页面布局
    private PdfZoomView pfZoomView;//高清大图专用view

    /**
     * 基础数据
     */
    private int totalPage = -1;//总页数
    /**
     * Pieces in display order; a tall source page contributes several consecutive entries with the
     * same page number, so list indices are not page numbers.
     */
    private final List<PdfPage> pages = new ArrayList<>();//所有的页面信息
    private final int pageMargin = PDFConfig.PAGE_SPACING;//页面间距

    /**
     * Set false as soon as a new source is given and true only at the end of setAllPageData, so
     * doOnLoadComplete can tell whether to wait.
     */
    private boolean isLoadComplete;//是否完成了数据加载，切换文件的时候用

    /**
     * 页面复用逻辑
     */
    private int start_index = -1;
    /**
     * Together with start_index, the first and last piece indices covered by the visible rectangle
     * at the last scroll; -1 after a reset, so the first onScroll always counts as a change.
     */
    private int end_index = -1;

    /**
     * Running bottom, in view pixels, of the column built so far; addPage uses it as each piece's
     * viewStart, and after loading it is the height of the page container and of cover views.
     */
    float pageViewTotalHeight = 0;//所有页面显示在中命令使用的总高度
    /**
     * Counter handed out as each piece's index, continuing across source pages; reset only by
     * clear.
     */
    int totalIndex = 0;//内容页面总序列,和页面无关

    /**
     * 页面复用用到的地方,内部页面复用池有六个页面
     */
    private final Pools.SimplePool<PdfPageView> pageViewPool = new Pools.SimplePool<>(6);

    /**
     * 页面切换监听
     */
    private final List<OnPageChangedListener> pageChangedListeners = new CopyOnWriteArrayList<>();

    /**
     * 加载完成监听
     */
    private final List<OnLoadCompleteListener> loadCompleteListeners = new CopyOnWriteArrayList<>();

    /**
     * Main-thread handler used to post page-change callbacks.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public PdfShowView(Context context) {super(context); initChild();}


    public PdfShowView(Context context, AttributeSet attrs) {super(context, attrs);initChild(); }


    /**
     * fl_base_view holds the page container and then the zoom view, which is added second so it
     * draws on top; cover views added later stack above both.
     */
    private void initChild() {
        pdfPlayer = new PdfPlayer();
        setBackgroundColor(Color.parseColor(PDFConfig.BACK_COLOR));

        fl_base_view = new FrameLayout(getContext());

        fl_page_view = new FrameLayout(getContext());

        pfZoomView = new PdfZoomView(getContext());

        addView(fl_base_view);
        fl_base_view.addView(fl_page_view);
        fl_base_view.addView(pfZoomView);

        // The parameters assigned by addView are edited in place rather than replaced.
        ViewGroup.LayoutParams baseParams = fl_base_view.getLayoutParams();
        baseParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        baseParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    //region 添加数据

    /**
     * 添加前置页面,一般是几个toast图片,最好自定义View
     *
     * @param view view
     */
    protected void addCoverView(final View view) {
        // The cover view is sized in a load-complete callback to the full width and whole column
        // height, so it spans every page; the listener stays registered and resizes it on every
        // later load.
        fl_base_view.addView(view);
        addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pages) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = getWidth();
                params.height = (int) pageViewTotalHeight;
            }
        });
    }

    /**
     * 设置pdf文本路径
     *
     * @param filePath filePath
     */
    public void setDocumentSource(String filePath) {
        // Cleared before the new file is set, so doOnLoadComplete calls made during the 200 ms
        // delay wait for the new document instead of being answered with the old page list.
        isLoadComplete = false;
        pdfPlayer.setPdfFile(filePath);
        show();
    }

    /**
     * 设置pdf 数据
     *
     * @param fileBytes fileBytes
     */
    public void setDocumentSource(byte[] fileBytes) {
        isLoadComplete = false;
        pdfPlayer.setPdfFile(fileBytes);
        show();
    }

    private void show() {
        // Runs 200 ms later on the main thread; scrollToPage(0) still sees the previous layout and
        // returns the scroll to the top before clear() drops the pieces and the new layout is
        // built.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPage(0);
                clear();
                setAllPageData();
            }
        }, 200);
    }

    /**
     * 显示所有页面
     */
    private void setAllPageData() {
        // A count of zero or less leaves the list empty and isLoadComplete false, so no
        // load-complete listener runs.
        totalPage = pdfPlayer.getPageCount();
        pages.clear();
        if (totalPage <= 0) {
            return;
        }
        int totalwidth = getWidth(); //view真实宽度
        // Only page 0's size is read, so every page is laid out with the same dimensions and split
        // the same way.
        final PointF size = pdfPlayer.getPageSize(0);
        //添加所有页面数据
        for (int i = 0; i < totalPage; i++) {
            addPage(i, size, totalwidth);
        }
        // addPage adds a margin after every piece, including the last, so one is taken back; two
        // 1000 px pieces with a 10 px margin end at 2020 and are trimmed to 2010.
        if (pages.size() > 0) {
            //去除最后一个文档的多余空白区域
            pageViewTotalHeight -= pageMargin;
        }

        //设置页面真实大小
        ViewGroup.LayoutParams params = fl_page_view.getLayoutParams();
        // The page container's parameters are changed in place to the full column height, so every
        // piece's viewStart lies inside it.
        params.width = getWidth();
        params.height = (int) pageViewTotalHeight;
        //刷新视图
        postInvalidate();
        //设置zoom所需数据
        pfZoomView.setDataSource(pdfPlayer, pages);

        //通知加载完成的监听
        onLoadComplete(pages);
        // Set only after the listeners have run, so a doOnLoadComplete call made from inside a
        // listener registers a waiting listener instead of running at once.
        isLoadComplete = true;
    }

    /**
     * 添加一个页面，因为页面太高，在内存中显示不完。
     * 所以当高度超过宽度的MAX_PROPORTION倍的时候需要将一个页面分割成多个页面，每一个页面就是一个pdfPage
     *
     * @param index 页面索引
     * @param size  页面尺寸
     */
    private void addPage(int index, PointF size, float totalwidth) {
        int count = 1;
        // Pages taller than MAX_PROPORTION widths are cut into square pieces of the page width,
        // and the last piece takes the remainder. For a 600 x 2000 page that qualifies, count is
        // ceil(2000 / 600) = 4, giving pieces 600, 600, 600 and 200 tall with tops 0, 600, 1200
        // and 1800.
        if (size.y > size.x * PDFConfig.MAX_PROPORTION) {
            //需要分割
            count = (int) Math.ceil(size.y / size.x);
        }
        // PDF units per view pixel: a 600-unit-wide page in a 1200 px wide view gives 0.5, so a
        // 600-unit piece takes 1200 px.
        float proportion = size.x / totalwidth;
        float pageHeight;
        if (count == 1) {
            pageHeight = size.y;
        } else {
            pageHeight = size.x;
        }
        float topHeight = 0;
        for (int i = 0; i < count; i++) {
            PdfPage pdfPage = new PdfPage();
            pdfPage.setPage(index);
            pdfPage.setIndex(totalIndex++);
            pdfPage.setWidth(size.x);
            // Every piece but the last takes pageHeight; the last gets what is left of the page,
            // which for an unsplit page is the whole height.
            float height = i < count - 1 ? pageHeight : size.y - i * pageHeight;
            pdfPage.setHeight(height);
            pdfPage.setLeft(0);
            pdfPage.setTop(topHeight);
            pdfPage.setScale(proportion);
            // viewStart places the piece in the column; shouldWidth and shouldHeight keep the
            // whole page size, so a piece can be related back to its full page.
            pdfPage.setViewStart(pageViewTotalHeight);
            pdfPage.setShouldWidth(size.x);
            pdfPage.setShouldHeight(size.y);
            pages.add(pdfPage);

            topHeight += height;
            // Advances the column by the piece's height in view pixels plus the gap; with the
            // numbers above, each 600-unit piece adds 1200 + pageMargin.
            pageViewTotalHeight += height / proportion + pageMargin;
        }
    }

    //endregion

    //region 页面监听

    /**
     * 加载完成的监听
     */
    protected void onLoadComplete(final List<PdfPage> pages) {
        // Iterates a copy-on-write list, so a listener may remove itself here, as
        // doOnLoadComplete's wrapper does, without disturbing the loop.
        for (OnLoadCompleteListener listener : loadCompleteListeners) {
            listener.onLoadComplete(pages);
        }
    }


    /**
     * 滑动的监听，用来创建复用页面
     *
     * @param showRect 当前页面显示区域 ，在view上的位置范围
     * @param zoom     当前页面缩放大小
     */
    @Override
    protected void onScroll(RectF showRect, float zoom) {
        super.onScroll(showRect, zoom);
        if (pages == null || pages.size() == 0) {
            return;
        }

        // getShowIndex returns -1 for positions outside every piece, so a bottom edge past the
        // column end is raised to start to keep the range ordered.
        int start = getShowIndex(showRect.top);
        int end = getShowIndex(showRect.bottom);
        if (end < start) {
            end = start;
        }

        // Listeners and page views are touched only when the visible range changes, not on every
        // scroll step.
        if (start_index != start || end_index != end) {
            start_index = start;
            end_index = end;

            onPageChanged(start_index, end_index);

            showPageView();
        }


        // At or below SHOULD_ZOOM the high-resolution overlay is hidden at once; above it, the
        // overlay stays until onScrollFinish decides.
        if (zoom <= PDFConfig.SHOULD_ZOOM) {
            pfZoomView.setViewSource(null);
        }
    }

    /**
     * 页面索引发生变化了
     */
    protected void onPageChanged(final int start, final int end) {
        // Posted rather than called directly, so listeners run on the main thread after the
        // current scroll handling returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnPageChangedListener listener : pageChangedListeners) {
                    listener.onPageChanged(start, end);
                }
            }
        });
    }

    /**
     * 滑动结束后,判断是否需要显示高清大图
     *
     * @param showRect showRect
     * @param zoom     zoom
     */
    @Override
    protected void onScrollFinish(RectF showRect, float zoom) {
        super.onScrollFinish(showRect, zoom);
        /**
         * 显示区域显示的内容在原文件中的范围，不放大view就是按照原比例放大的内容
         */
        if (zoom >= PDFConfig.SHOULD_ZOOM) {
            // The overlay is shown only when the visible rectangle lies within the column's extent
            // and the zoomed content is at least as tall as this view; otherwise the last line
            // hides it.
            float bottom = showRect.bottom;
            //当前view所显示的区域包含不完整页面,直接返回消失
            if (bottom < pages.get(pages.size() - 1).getViewShouldEnd() && showRect.top >= pages.get(0).getViewShouldStart() && child().getHeight() * zoom >= getHeight()) {

                pfZoomView.setViewSource(showRect);
                // start_index and end_index are piece indices; the page numbers of those pieces
                // are what is passed on.
                pfZoomView.setPageDraw(pages.get(start_index).getPage(), pages.get(end_index).getPage(), zoom);
                return;
            }
        }
        pfZoomView.setViewSource(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are dropped on detach, so a view attached again reports to none until new ones
        // are added.
        pageChangedListeners.clear();
        loadCompleteListeners.clear();
    }


    /**
     * Keeps views for the visible pieces plus one piece on either side. Children lying wholly
     * outside that span, in view pixels, return to the pool after their page is cleared. Each
     * piece in range that has no child at its start position then gets a pooled or new view. The
     * pool keeps at most six spare views.
     */
    private void showPageView() {
        int s = Math.max(0, start_index - 1);
        float vs = pages.get(s).getViewStart();

        int e = Math.min(pages.size() - 1, end_index + 1);
        float ve = pages.get(e).getViewEnd();
        // 倒序遍历,移除子view时不会跳过后面的页面
        for (int i = fl_page_view.getChildCount() - 1; i >= 0; i--) {
            PdfPageView pageView = (PdfPageView) fl_page_view.getChildAt(i);
            if (pageView.getStarPosition() > ve || pageView.getEndPosition() < vs) {
                //remove page
                pageView.setPage(null);
                pageViewPool.release(pageView);
                fl_page_view.removeView(pageView);
            }
        }
        while (s <= e) {
            PdfPage page = pages.get(s);
            float start = page.getViewStart();
            boolean isCreate = false;
            for (int i = 0; i < fl_page_view.getChildCount(); i++) {
                PdfPageView pageView = (PdfPageView) fl_page_view.getChildAt(i);
                // A child is taken to already show the piece when its start position equals the
                // piece's viewStart.
                if (pageView.getStarPosition() == start) {
                    isCreate = true;
                    break;
                }
            }
            if (!isCreate) {
                PdfPageView pageView;
                pageView = pageViewPool.acquire();
                if (pageView == null) {
                    // Only newly created views are given the player; pooled views are not given it
                    // again.
                    pageView = new PdfPageView(getContext());
                    pageView.setPdfPlayer(pdfPlayer);
                }
                fl_page_view.addView(pageView);
                pageView.setPage(page);
            }
            s++;
        }
    }
    //endregion

    /**
     * 添加页面切换监听
     */
    public void addOnPageChangedListener(OnPageChangedListener pageChangedListener) {
        pageChangedListeners.add(pageChangedListener);
    }

    /**
     * 添加文档加载完成监听
     */
    public void addOnLoadCompleteListener(OnLoadCompleteListener loadCompleteListener) {
        loadCompleteListeners.add(loadCompleteListener);
    }

    public void removeLoadCompleteListener(OnLoadCompleteListener loadCompleteListener) {
        loadCompleteListeners.remove(loadCompleteListener);
    }

    /**
     * 执行指定操作,当加载完成后才调用
     */
    public void doOnLoadComplete(final OnLoadCompleteListener listener) {
        // While a load is pending, the listener is wrapped in a one-shot listener that unregisters
        // itself before forwarding, so it fires for the next completed load only.
        if (!isLoadComplete) {
            //未加载完成,增加加载完成监听
            addOnLoadCompleteListener(new OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(List<PdfPage> pages) {
                    PdfShowView.this.removeLoadCompleteListener(this);
                    listener.onLoadComplete(pages);
                }
            });
        } else {
            //已完成,直接通知
            listener.onLoadComplete(getPages());
        }
    }

    /**
     * 滚动到指定页面
     */
    public void scrollToPage(int page_index) {
        // Indexes outside 0..totalPage-1 are ignored; before any load totalPage is -1, so every
        // call returns here.
        if (page_index < 0 || page_index > totalPage - 1) {
            return;
        }

        int scrollHeight = (int) Math.ceil(pages.get(page_index).getViewStart());
        // Clamps so the last screen ends at the column bottom: with a 5000 px column and a 1000 px
        // visible rectangle, a piece starting at 4500 scrolls to 4000.
        scrollHeight = (int) Math.min(scrollHeight, pageViewTotalHeight - getViewShowRect().height());

        scrollToAtOnce((int) getViewShowRect().left, scrollHeight);
    }


    /**
     * 获取文件总页数
     */
    public static int getFileTotal(String filePath) {
        // Opens the file in a separate player only to count its pages; no view state is touched.
        PdfPlayer pdfPlayer = new PdfPlayer();
        pdfPlayer.setPdfFile(filePath);
        return pdfPlayer.getPageCount();
    }


    public boolean isLoadComplete() {
        return isLoadComplete;
    }


    /**
     * 获取高度所在页面索引
     *
     * @param height view上的位置
     * @return 当前位置在的页面索引,-1代表没加载完成
     */
    public int getShowIndex(float height, float viewHeight) {
        int index = getShowIndex(height);
        if (index < 0) {
            return index;
        }
        PdfPage pageStart = getPages().get(index);
        // Steps back when the position lies less than half the box height (converted to pixels
        // with the piece's scale) below the piece's start. With viewStart 1210, scale 0.5 and a
        // 100-unit box, a position of 1280 is within 100 px, so the previous piece is returned;
        // piece 0 never steps back.
        if (pageStart.getViewStart() > height - viewHeight / pageStart.getScale() / 2 && index > 0) {//在当前页面右上不足一半,显示上一页
            index--;
        }
        return index;
    }

    public int getShowIndex(float height) {
        int pageCount = pages.size();
        if (pageCount == 0) {
            //文档为空
            return -1;
        }
        //根据页面平均尺寸求出可能的索引
        float pageSize = pages.get(0).getViewEnd() - pages.get(0).getViewStart();
        int index = (int) (height / pageSize);
        // Positions past the estimated end map straight to the last piece without a check.
        if (index > pageCount - 1) {
            return pageCount - 1;
        }
        //矫正
        if (height >= pages.get(index).getViewStart()) {
            for (; index < pageCount; index++) {
                if (isInPage(height, index)) {
                    return index;
                }
            }
        } else {
            for (index--; index >= 0; index--) {
                if (isInPage(height, index)) {
                    return index;
                }
            }
        }

        // -1 when no piece contains the position, such as a height above the first piece.
        return -1;
    }

    /**
     * 判断是否处在当前页面高度中
     */
    private boolean isInPage(float height, int i) {
        // The trailing gap counts as part of the piece above it, so a position inside a gap
        // resolves to the earlier piece.
        return height >= pages.get(i).getViewStart() && height < pages.get(i).getViewEnd() + pageMargin;
    }


    /**
     * 将view位置转换为页面位置
     *
     * @param viewX 当前view的x位置
     * @param viewY view的y位置
     * @return 页面位置
     */
    public PointF getLeftTop(float viewX, float viewY) {
        int index = getShowIndex(viewY);
        if (index < 0 || index > pages.size()) {
            return new PointF();
        } else {
            PdfPage pdfPage = pages.get(index);
            // Coordinates are taken relative to the piece's top, not its source page, then scaled
            // to PDF units: with scale 0.5 and viewStart 1210, view point (200, 1410) gives (100,
            // 100).
            viewY = viewY - pdfPage.getViewStart();
            return new PointF(viewX * pdfPage.getScale(),
                    viewY * pdfPage.getScale());
        }
    }

    /**
     * 将view位置转换为页面位置
     *
     * @param viewX  当前view中心的x位置
     * @param viewY  view中心的y位置
     * @param max_w  选中框的宽度
     * @param max_y  选中框的高度
     * @return 页面位置
     */
    public PointF getLeftTop(float viewX, float viewY, float max_w, float max_y) {


        // max_w and max_y are in PDF units; dividing by scale turns half of each into view pixels
        // to move from the centre to the top-left corner.
        int index = getShowIndex(viewY, max_y);
        if (index < 0 || index > pages.size()) {
            return new PointF();
        } else {
            PdfPage pdfPage = pages.get(index);
            viewX = viewX - max_w / pdfPage.getScale() / 2;
            viewY = viewY - max_y / pdfPage.getScale() / 2 - pdfPage.getViewStart();
            return new PointF(viewX * pdfPage.getScale(),
                    viewY * pdfPage.getScale());
        }
    }

    /**
     * Converts a view rectangle's width to PDF units with the scale of the piece under its top
     * edge; returns -1 when no piece is there.
     */
    public float getWidth(RectF rectF) {
        int index = getShowIndex(rectF.top);
        if (index < 0 || index > pages.size()) {
            return -1;
        } else {
            PdfPage pdfPage = pages.get(index);
            return rectF.width() * pdfPage.getScale();
        }
    }

    /**
     * Same conversion as getWidth, applied to the height.
     */
    public float getHeight(RectF rectF) {
        int index = getShowIndex(rectF.top);
        if (index < 0 || index > pages.size()) {
            return -1;
        } else {
            PdfPage pdfPage = pages.get(index);
            return rectF.height() * pdfPage.getScale();
        }
    }


    /**
     * 所有数据
     */
    public List<PdfPage> getPages() {
        return pages;
    }

    /**
     * 内容页面总序列数
     */
    public int getTotalIndex() {
        return totalIndex;
    }

    public int getStartIndex() {
        return start_index;
    }

    public int getEndIndex() {
        return end_index;
    }

    /**
     * Returns to the pre-load state; the indices go back to -1 so the next scroll rebuilds the
     * page views, and the zoom view loses its page list.
     */
    @Override
    protected void clear() {
        super.clear();
        fl_page_view.removeAllViews();
        pfZoomView.setDataSource(pdfPlayer, null);
        totalPage = -1;
        pages.clear();
        start_index = -1;
        end_index = -1;
        pageViewTotalHeight = 0;
        totalIndex = 0;
    }

}
