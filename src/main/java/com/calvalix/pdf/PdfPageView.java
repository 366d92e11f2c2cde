/*
 * Shows one PDF page as an image whose pixels are rendered in the background. setPage cancels any
 * render still running, sizes the view and sets its top margin from the page's view geometry. It
 * then reuses or allocates a bitmap and has the PdfPlayer draw the page into it, showing the
 * bitmap once the render finishes. setPdfPlayer must be called before setPage gets a non-null
 * page, because the background task calls pdfPlayer.
 */
package com.calvalix.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PdfPageView extends ImageView{

    private PdfPlayer pdfPlayer;
    private PdfPage pdfPage;
    private Bitmap bitShow;
    private float bitWidth;
    private float bitHeight;

    /**
     * Copied from the page's view start and end by setPage; they stay -1 until a non-null page has
     * been set.
     */
    private float starPosition=-1;
    private float endPosition=-1;

    private AsyncTask bitDrawTask;

    public PdfPageView(Context context) {
        super(context);
        initBitmap();
    }

    public PdfPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    private void initBitmap(){
        starPosition=-1;
        endPosition=-1;
        bitWidth=0;
        bitHeight=0;
    }

    public void setPdfPlayer(PdfPlayer pdfPlayer){
        this.pdfPlayer=pdfPlayer;
    }

    public void setPage(final PdfPage pdfPage) {
        boolean rendering=false;
        // rendering records whether the old task was still running, so that its bitmap is not
        // recycled below while it may still be drawn into.
        if(this.bitDrawTask != null && !this.bitDrawTask.isCancelled()){
            rendering=this.bitDrawTask.getStatus()!=AsyncTask.Status.FINISHED;
            this.bitDrawTask.cancel(true);
            this.bitDrawTask=null;
        }
        // Clears the old page's image so it is not shown while the new one renders.
        this.setImageBitmap(null);

        this.pdfPage=pdfPage;
        if(pdfPage!=null){
            starPosition=pdfPage.getViewStart();
            endPosition=pdfPage.getViewEnd();

            // The view must already have layout params from its parent, and the cast below needs
            // them to be MarginLayoutParams.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = (int)pdfPage.getViewWidth();
            layoutParams.height = (int)pdfPage.geViewHeight();

            float newWidth= com.calvalix.pdf.PDFConfig.MAX_PAGE_SIZE;
            // Keeps the page's aspect ratio at a fixed width; for example, a 600x800 page at width
            // 1000 gives 1333 after truncation.
            float newHeight=(int)(pdfPage.getHeight()*newWidth/pdfPage.getWidth());
            // The bitmap is reused while the size is unchanged. The old one is recycled before a
            // new one replaces it, or by its cancelled render once that render has finished.
            if(newHeight!=bitHeight || newWidth!=bitWidth){
                this.bitHeight=newHeight;
                this.bitWidth=newWidth;
                if(bitShow!=null && !bitShow.isRecycled() && !rendering){
                    bitShow.recycle();
                    bitShow=null;
                }
                bitShow = Bitmap.createBitmap((int) bitWidth, (int) bitHeight, Bitmap.Config.ARGB_8888);
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // The top margin places the page at its vertical offset in the parent.
            lp.setMargins(0, (int)pdfPage.getViewStart(), 0, 0);
            setLayoutParams(lp);

            // The callbacks use target so that they act on this render's bitmap even after a later
            // setPage replaces bitShow.
            final Bitmap target=bitShow;
            bitDrawTask=new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    // PdfPlayer.loadPage is synchronized, so renders from several views run one
                    // after another.
                    pdfPlayer.loadPage(target, pdfPage.getPage(),(int)pdfPage.getLeft(),(int)pdfPage.getTop(),0,0,target.getWidth(),target.getHeight());
                    return null;
                }

                @Override
                protected void onCancelled(Object result) {
                    if(target!=bitShow && !target.isRecycled()){
                        target.recycle();
                    }
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    // Shows bitShow, which is still target unless a later setPage has replaced it.
                    PdfPageView.this.setImageBitmap(bitShow);
                }
            }.execute();
        }

    }

    public PdfPage getPdfPage() {
        return pdfPage;
    }

    public float getStarPosition() {
        return starPosition;
    }

    public float getEndPosition() {
        return endPosition;
    }
}
