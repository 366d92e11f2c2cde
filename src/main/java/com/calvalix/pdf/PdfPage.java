package com.calvalix.pdf;

/**
 * One piece of a PDF page as laid out by PdfShowView. width, height, left, top, shouldWidth and
 * shouldHeight are page units (points); scale is page units per view pixel, so dividing by it
 * gives view pixels. viewStart is where the piece starts in the whole scroll content. A page that
 * is not split is a single piece whose should-size equals its own size and whose top is 0.
 */
public class PdfPage {
    private int index;//内容页面序列
    private int page;//所在pdf页面
    private float left;
    private float top;//在pdf页面中的上部位置
    private float width;
    private float height;
    private float shouldWidth;//整个pdf页面的宽度
    private float shouldHeight;//整个pdf页面的高度
    private float scale;
    private float viewStart;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getShouldWidth() {
        return shouldWidth;
    }

    public void setShouldWidth(float shouldWidth) {
        this.shouldWidth = shouldWidth;
    }

    public float getShouldHeight() {
        return shouldHeight;
    }

    public void setShouldHeight(float shouldHeight) {
        this.shouldHeight = shouldHeight;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getViewStart() {
        return viewStart;
    }

    public void setViewStart(float viewStart) {
        this.viewStart = viewStart;
    }

    /**
     * 在view上的宽度
     */
    public float getViewWidth() {
        return width / scale;
    }

    /**
     * 在view上的高度
     */
    public float geViewHeight() {
        return height / scale;
    }

    /**
     * 在view上的结束位置
     */
    public float getViewEnd() {
        return viewStart + geViewHeight();
    }

    /**
     * Where the whole PDF page holding this piece starts in the view: the piece's own start moved
     * up by its offset inside the page.
     */
    public float getViewShouldStart() {
        return viewStart - top / scale;
    }

    public float getViewShouldEnd() {
        return getViewShouldStart() + getViewShouldHeight();
    }

    public float getViewShouldWidth() {
        return shouldWidth / scale;
    }

    public float getViewShouldHeight() {
        return shouldHeight / scale;
    }
}
