package com.evririx.qyoa.bean;

/**
 * Paging state of a list screen. Pages are numbered from 1; plus() moves to the next page,
 * minus() steps back one (after a failed load-more) and clear() goes back to the first.
 * refresh tells the answer to replace the list rather than append.
 */
public class PageBean {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private int pageIndex = FIRST_PAGE;
    private int pageSize = PAGE_SIZE;
    private boolean refresh = true;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void plus() {
        pageIndex++;
    }

    public void minus() {
        pageIndex--;
    }

    public void clear() {
        pageIndex = FIRST_PAGE;
    }
}
