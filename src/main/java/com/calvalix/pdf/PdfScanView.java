/*
 * Draws a zoomed view of a rectangle that may span several pages. setDataSource supplies the
 * player and the page list and must come first. setViewSource takes the rectangle, a range of page
 * indices and a zoom factor. It sizes a bitmap to the rectangle's aspect ratio and builds one
 * PdfLarge per page, describing which part of that page goes where in the bitmap. A background
 * task then renders every part into the shared bitmap and invalidates the view. onDraw fills the
 * rectangle with the zoom background colour and stretches the bitmap over it.
 */
package com.calvalix.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PdfScanView extends ImageView{

    private PdfPlayer pdfPlayer;
    private List<PdfPage> pages;
    private Bitmap bmScan;
    private Paint paint;
    private Paint backPaint;
    private AsyncTask bitDrawTask;
    private List<PdfLarge> largeViews;
    /**
     * Target rectangle in view coordinates; while it is null, nothing is rendered or drawn.
     */
    private RectF showRect;

    public PdfScanView(Context context) {
        super(context);
        initBase();
    }

    public PdfScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase();
    }

    private void initBase(){
        largeViews=new ArrayList<>();
        paint=new Paint();
        backPaint=new Paint();
        backPaint.setColor(Color.parseColor(com.calvalix.pdf.PDFConfig.ZOOM_BACK));
    }

    public void setDataSource(PdfPlayer pdfPlayer,List<PdfPage> pages){
        this.pdfPlayer=pdfPlayer;
        this.pages=pages;
    }

    public void setViewSource(RectF rectF,int index,int end,float zoomScale){
        this.showRect=rectF;
        if(rectF!=null){
            resetBitSize();
            setPageDraw(index,end,zoomScale);
            loadLargeView();
        }
    }

    private void resetBitSize(){
        int newWidth= com.calvalix.pdf.PDFConfig.MAX_PAGE_SIZE;
        if(bmScan==null){
            // Height follows the rectangle's aspect ratio; for example, width 1000 and a 500x250
            // rectangle give 500.
            bmScan= Bitmap.createBitmap(newWidth,(int)(newWidth*(showRect.bottom-showRect.top)/(showRect.right-showRect.left)),Bitmap.Config.ARGB_8888);
        }else{
            int height = (int)(newWidth * (showRect.bottom - showRect.top) / (showRect.right - showRect.left));
            // An existing bitmap is rescaled vertically rather than reallocated. Its old pixels
            // stay, stretched, until the new render overwrites them.
            if(height!= bmScan.getHeight()){
                //缩放比例
                float scaleRatio = (float)height/(float) bmScan.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(1, scaleRatio);
                bmScan= Bitmap.createBitmap(bmScan,0,0,bmScan.getWidth(),bmScan.getHeight(),matrix,true);
            }
        }
    }

    private void setPageDraw(int index,int end,float zoomScale){
        // A fresh list is built on each call, so a task that is still running keeps the list it
        // captured.
        largeViews=new ArrayList<>();
        float viewLeft=showRect.left;
        float viewTop=showRect.top;
        float viewRight=showRect.right;
        float viewBottom=showRect.bottom;
        float pageBitTop=0;
        float bitTop=0;
        for (int i=index;i<=end;i++){
            // For the first page, this is the rectangle's offset into the page. Later pages
            // measure from the previous page's end plus the spacing.
            final float viewToTop=viewTop-pages.get(i).getViewShouldStart();//试图顶部至实际开始的距离
            // the next page starts where this one ends, plus the spacing
            viewTop=pages.get(i).getViewShouldEnd()+ com.calvalix.pdf.PDFConfig.PAGE_SPACING;
            final PdfLarge pdfLarge=new PdfLarge();
            float pageScale= pages.get(i).getScale();
            // pageScale converts view offsets into the page's bitmap coordinates.
            float pdfPageBitLeft=viewLeft*pageScale;
            float pdfPageBitTop=viewToTop*pageScale;

            float bitShouldWidth= com.calvalix.pdf.PDFConfig.MAX_PAGE_SIZE*zoomScale;
            // Keeps the page's aspect ratio; for example, a width of 2000 on a page 600 wide and
            // 800 high gives 2666.67.
            float bitShouldHeight= pages.get(i).getShouldHeight()*bitShouldWidth/pages.get(i).getShouldWidth();

            pdfLarge.setPage(i);
            pdfLarge.setBitShouldWidth(bitShouldWidth);
            pdfLarge.setBitShouldHeight(bitShouldHeight);
            pdfLarge.setZoom(zoomScale);
            pdfLarge.setPageLeft(pdfPageBitLeft);
            // Only the first page uses its own offset. Each later page continues from pageBitTop,
            // which drops by the page height plus the spacing converted to page units (spacing
            // divided by view height, times page height), plus ERROR_LIMIT.
            if(i==index){
                pdfLarge.setPageTop(PDFConfig.ERROR_LIMIT+pdfPageBitTop);
                pageBitTop=pdfPageBitTop- pages.get(i).getShouldHeight()- com.calvalix.pdf.PDFConfig.PAGE_SPACING/ pages.get(i).getViewShouldHeight()* pages.get(i).getShouldHeight()+ com.calvalix.pdf.PDFConfig.ERROR_LIMIT;
            }else{
                pdfLarge.setPageTop(pageBitTop);
                pageBitTop=pageBitTop- pages.get(i).getShouldHeight()- com.calvalix.pdf.PDFConfig.PAGE_SPACING/ pages.get(i).getViewShouldHeight()* pages.get(i).getShouldHeight()+PDFConfig.ERROR_LIMIT;
            }
            pdfLarge.setBitLeft(0);
            pdfLarge.setBitTop(bitTop);


            // Gives the rectangle's share of the page's view width in bitmap pixels; a rectangle
            // half the view wide at width 2000 gives 1000.
            float widthLength=(viewRight-viewLeft)/pages.get(i).getViewShouldWidth()*bitShouldWidth;
            // Covers the part of the page below the rectangle's top; when viewToTop is 0, it is
            // the whole bitmap height.
            float heightLength=bitShouldHeight-viewToTop/pages.get(i).getViewShouldHeight()*bitShouldHeight;
            pdfLarge.setWidthLength(widthLength);
            pdfLarge.setHeightLength(heightLength);
            // Advances by the zoomed spacing as well, so that the next page is drawn below this
            // one in bmScan.
            bitTop+=heightLength + com.calvalix.pdf.PDFConfig.PAGE_SPACING*zoomScale;

            largeViews.add(pdfLarge);
        }
    }

    public void loadLargeView(){
        // A cancelled AsyncTask skips onPostExecute, so only the latest render invalidates the
        // view.
        if(this.bitDrawTask != null && !this.bitDrawTask.isCancelled()){
            this.bitDrawTask.cancel(true);
            this.bitDrawTask=null;
        }
        final List<PdfLarge> views=largeViews;
        this.bitDrawTask=new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Pages are drawn in order into the one shared bitmap, each through a separate
                // synchronized loadPage call.
                for (int i=0;i<views.size();i++){
                    PdfLarge pdfLarge=views.get(i);
                    pdfPlayer.loadPage(bmScan,pdfLarge.getPage(),pdfLarge.getBitShouldWidth(),pdfLarge.getBitShouldHeight(),pdfLarge.getPageLeft(),pdfLarge.getPageTop(),pdfLarge.getBitLeft(),pdfLarge.getBitTop(),1+pdfLarge.getWidthLength(),pdfLarge.getHeightLength());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Runs on the UI thread and triggers onDraw to show the new pixels.
                invalidate();
            }
        }.execute();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showRect!=null){
            // The source is the whole bitmap, which drawBitmap scales to showRect. The background
            // is filled first, so transparent areas show the zoom colour.
            Rect scanRect=new Rect(0,0, bmScan.getWidth(), bmScan.getHeight());
            canvas.drawRect(showRect,backPaint);
            canvas.drawBitmap(bmScan,scanRect,showRect,paint);
        }
    }
}
