/*
 * Holds one page of MySetMealInfo rows with its page number and hasNextPage, which a caller reads
 * to decide whether to ask for another page.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of the user's set meals.
 */
public class MySetMealBean {

    private List<MySetMealInfo> list;
    private int pageNum;
    private boolean hasNextPage;

    public List<MySetMealInfo> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
