/*
 * Pairs one page of PersonBookBean rows with pageNum; it has the same shape as DeptMemberBean.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of firm members.
 */
public class LinkmanBean {

    private List<PersonBookBean> list;
    private int pageNum;

    public List<PersonBookBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
