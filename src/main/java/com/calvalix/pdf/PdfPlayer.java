/*
 * Wraps a PDF document from the fitz library and renders its pages into Android bitmaps.
 * setPdfFile reads a path into bytes, or takes the bytes directly, then opens the document and
 * counts its pages. gotoPage keeps one loaded Page and its size cached, and both loadPage
 * overloads go through it before building a display list and running it on a draw device over the
 * bitmap. Every method that touches the document or the cached page is synchronized, so background
 * render tasks cannot switch pages under each other.
 */
package com.calvalix.pdf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.garmetix.dzpdf.fitz.Cookie;
import com.garmetix.dzpdf.fitz.DisplayList;
import com.garmetix.dzpdf.fitz.Matrix;
import com.garmetix.dzpdf.fitz.PDFDocument;
import com.garmetix.dzpdf.fitz.Page;
import com.garmetix.dzpdf.fitz.Rect;
import com.garmetix.dzpdf.fitz.RectI;
import com.garmetix.dzpdf.fitz.android.AndroidDrawDevice;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class PdfPlayer {

    private PDFDocument pdfDocument;
    private Page nowPage;
    /**
     * -1 means no document is open. currentPage -1 means no page is cached, so the next gotoPage
     * loads one.
     */
    private int pageCount =-1;
    private int currentPage =-1;

    /**
     * Size of the cached page, taken from its bounds in page units.
     */
    private float currentPageWidth;
    private float currentPageHeight;


    public void setPdfFile(String file){
        pageCount = -1;
        currentPage = -1;
        byte[] byteArray =null;
        RandomAccessFile randomFile = null;
        try {
            File sdFile =new File(file);
            // Mode "r" only reads the file; if opening it throws, the error is only logged.
            randomFile = new RandomAccessFile(sdFile, "r");
            // The whole file is read into memory, and its length is cast to int.
            byteArray = new byte[(int) randomFile.length()];
            randomFile.readFully(byteArray);
        } catch (Exception e) {
            Log.e("pdfFileError","Can not open pdf file.");
            e.printStackTrace();
        }finally{
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only runs if the read succeeded; a failed read leaves any previously opened document in
        // place.
        if (byteArray!=null) {
            setPdfFile(byteArray);
        }
    }

    public synchronized void setPdfFile(byte[] byteArray){
        if (byteArray==null){
            return;
        }
        // Open errors are only printed. No document is then loaded and pageCount is -1.
        try {
            // Resetting currentPage makes gotoPage load a page from the new document even when it
            // asks for the same index. The old page is destroyed before the document that owns it.
            currentPage = -1;
            if (nowPage!=null)
                nowPage.destroy();
            nowPage = null;
            if (pdfDocument!=null)
                pdfDocument.destroy();
            pdfDocument = null;
            pdfDocument = (PDFDocument) PDFDocument.openDocument(byteArray, "pdf");
            pageCount = pdfDocument.countPages();
        } catch (Throwable t) {
            pdfDocument = null;
            pageCount = -1;
            t.printStackTrace();
        }
    }

    public synchronized PointF getPageSize(int page) {
        // The size returned is that of the clamped page, so asking for page 9 of a 5-page document
        // gives the size of page 4.
        gotoPage(page);
        return new PointF(currentPageWidth,currentPageHeight);
    }

    public int getPageCount(){
        return pageCount;
    }

    private synchronized void gotoPage(int page) {
        if (pdfDocument==null){
            return;
        }
        // Clamps into range; with 5 pages, -2 becomes 0 and 7 becomes 4.
        if (page<0)
            page = 0;
        if (page>pageCount-1)
            page = pageCount-1;
        // The page is reloaded only when the index changes, so repeated renders of one page reuse
        // the loaded Page.
        if (page!=currentPage){
            this.currentPage=page;
            if (nowPage!=null)
                nowPage.destroy();
            nowPage=null;
            nowPage = pdfDocument.loadPage(currentPage);
            Rect mediabox = nowPage.getBounds();
            currentPageWidth=(mediabox.x1-mediabox.x0);
            currentPageHeight=(mediabox.y1-mediabox.y0);
        }
    }

    public synchronized void loadPage(Bitmap bitmap,int page,int pageWidth,int pageHeight,int pageLeftPoint,int pageTopPoint,int bitmapWidth,int bitmapHeight){
        try {
            gotoPage(page);
            Matrix ctm = new Matrix();
            RectI bbox = new RectI(nowPage.getBounds().transform(ctm));
            // The identity matrix leaves bbox equal to the page bounds. Scale maps the page width
            // onto the bitmap width; for example, a 612-wide page into a 1224-wide bitmap gives 2.
            float scale = (float)bitmap.getWidth() / (float)(bbox.x1-bbox.x0);
            ctm.scale(scale, scale);
            // The scaled page size is rounded up, and the offset and region size are passed
            // through unchanged.
            AndroidDrawDevice dev = new AndroidDrawDevice(bitmap, (int)Math.ceil(pageWidth*scale), (int)Math.ceil(pageHeight*scale), pageLeftPoint, pageTopPoint, bitmapWidth, bitmapHeight);
            DisplayList dlist = nowPage.toDisplayList(false);
            dlist.run(dev, ctm, new Cookie());
            dev.destroy();
            dlist.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadPage(Bitmap bitmap,int page,float pageShouldWidth,float pageShouldHeight,float pageWidth,float pageHeight,float pageLeftPoint,float pageTopPoint,float bitmapWidth,float bitmapHeight){
        try {
            gotoPage(page);

            Matrix ctm = new Matrix();
            RectI bbox = new RectI(nowPage.getBounds().transform(ctm));
            // Unlike the other overload, the scale comes from the requested width rather than from
            // the bitmap, and the scaled sizes are truncated instead of rounded up.
            float scale = pageShouldWidth / (bbox.x1-bbox.x0);
            ctm.scale(scale, scale);

            AndroidDrawDevice dev = new AndroidDrawDevice(bitmap, (int)(pageWidth*scale), (int)(pageHeight*scale), (int)pageLeftPoint, (int)pageTopPoint, (int)bitmapWidth, (int)bitmapHeight);

            DisplayList dlist = nowPage.toDisplayList(false);
            dlist.run(dev, ctm, new Cookie());
            dev.destroy();
            dlist.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
