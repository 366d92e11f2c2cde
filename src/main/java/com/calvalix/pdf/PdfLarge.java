/*
 * Plain mutable holder for how one loaded image region of a page is placed and scaled: page
 * number, position and size as proportions, bitmap offsets, the stretch factors the bitmap needs,
 * and the zoom it was loaded at. Nothing is validated, every field starts at 0, and toString
 * prints all ten fields in declaration order.
 */
package com.calvalix.pdf;

public class PdfLarge {
    /**
     * No range is enforced here; whether numbering starts at 0 or 1 is up to the callers.
     */
    private int page;
    //相对置于的比例，用于缩放后定位
    private float pageLeft;
    /**
     * Counterpart of pageLeft on the vertical axis, used the same way after zooming.
     */
    private float pageTop;
    //占整体的比例，预览及大图组装缩放后尺寸会发生变化
    private float widthLength;
    /**
     * Vertical counterpart of widthLength.
     */
    private float heightLength;
    //左边
    private float bitLeft;
    //上边
    private float bitTop;
    //大图占全图弹性宽度,也就意味着x轴要缩放系数多少
    private float bitShouldWidth;
    //大图占全图弹性高度，也就意味着y轴要缩放系数多少
    private float bitShouldHeight;
    //被加载下来的图片缩放系数
    private float zoom;


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public float getPageLeft() {
        return pageLeft;
    }

    public void setPageLeft(float pageLeft) {
        this.pageLeft = pageLeft;
    }

    public float getPageTop() {
        return pageTop;
    }

    public void setPageTop(float pageTop) {
        this.pageTop = pageTop;
    }

    public float getWidthLength() {
        return widthLength;
    }

    public void setWidthLength(float widthLength) {
        this.widthLength = widthLength;
    }

    public float getHeightLength() {
        return heightLength;
    }

    public void setHeightLength(float heightLength) {
        this.heightLength = heightLength;
    }

    public float getBitLeft() {
        return bitLeft;
    }

    public void setBitLeft(float bitLeft) {
        this.bitLeft = bitLeft;
    }

    public float getBitTop() {
        return bitTop;
    }

    public void setBitTop(float bitTop) {
        this.bitTop = bitTop;
    }

    public float getBitShouldWidth() {
        return bitShouldWidth;
    }

    public void setBitShouldWidth(float bitShouldWidth) {
        this.bitShouldWidth = bitShouldWidth;
    }

    public float getBitShouldHeight() {
        return bitShouldHeight;
    }

    public void setBitShouldHeight(float bitShouldHeight) {
        this.bitShouldHeight = bitShouldHeight;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Stored as given; zero or negative values are not rejected.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "PdfLarge{" +
                "page=" + page +
                ", pageLeft=" + pageLeft +
                ", pageTop=" + pageTop +
                ", widthLength=" + widthLength +
                ", heightLength=" + heightLength +
                ", bitLeft=" + bitLeft +
                ", bitTop=" + bitTop +
                ", bitShouldWidth=" + bitShouldWidth +
                ", bitShouldHeight=" + bitShouldHeight +
                ", zoom=" + zoom +
                '}';
    }
}
