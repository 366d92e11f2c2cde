/*
 * Mutable holder for one page's rendering state: page number, target ImageView, two display
 * points, a loaded bitmap with its width and height, the localHead and localBottom values, a float
 * matrixSize and a loading flag. It has only getters and setters, with no logic between fields.
 */
package com.calvalix.pdfdesign.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.ImageView;

import com.garmetix.dzpdf.fitz.Point;

public class PDFLoadModel {

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    int page;

    public ImageView getPageView() {
        return pageView;
    }

    public void setPageView(ImageView pageView) {
        this.pageView = pageView;
    }

    ImageView pageView;

    public PointF getPdfShow() {
        return pdfShow;
    }

    public void setPdfShow(PointF pdfShow) {
        this.pdfShow = pdfShow;
    }

    /**
     * An Android PointF, while pageShow uses the fitz Point type.
     */
    PointF pdfShow;

    public Point getPageShow() {
        return pageShow;
    }

    public void setPageShow(Point pageShow) {
        this.pageShow = pageShow;
    }

    Point pageShow;

    public Bitmap getBitLoad() {
        return bitLoad;
    }

    public void setBitLoad(Bitmap bitLoad) {
        this.bitLoad = bitLoad;
    }

    /**
     * The setter stores the reference it is given; it makes no copy.
     */
    Bitmap bitLoad;

    public int getLocalHead() {
        return localHead;
    }

    public void setLocalHead(int localHead) {
        this.localHead = localHead;
    }

    int localHead;


    public int getLocalBottom() {
        return localBottom;
    }

    public void setLocalBottom(int localBottom) {
        this.localBottom = localBottom;
    }

    int localBottom;

    public float getMatrixSize() {
        return matrixSize;
    }

    public void setMatrixSize(float matrixSize) {
        this.matrixSize = matrixSize;
    }

    float matrixSize;


    public int getBitWidth() {
        return bitWidth;
    }

    public void setBitWidth(int bitWidth) {
        this.bitWidth = bitWidth;
    }

    /**
     * Set apart from bitLoad and never read from it, so it can differ from the stored bitmap's
     * actual width.
     */
    int bitWidth;


    public int getBitHeight() {
        return bitHeight;
    }

    public void setBitHeight(int bitHeight) {
        this.bitHeight = bitHeight;
    }

    int bitHeight;

    public boolean isOnLoading() {
        return onLoading;
    }

    public void setOnLoading(boolean onLoading) {
        this.onLoading = onLoading;
    }

    /**
     * A plain field; any check-then-set use of it is left to the caller.
     */
    boolean onLoading;

}
