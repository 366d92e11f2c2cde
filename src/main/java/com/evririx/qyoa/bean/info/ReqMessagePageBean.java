package com.evririx.qyoa.bean.info;

/**
 * Paging of a message query, sent as text.
 */
public class ReqMessagePageBean {

    private String pageNum;
    private String pageSize;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
