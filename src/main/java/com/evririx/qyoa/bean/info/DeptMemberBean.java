/*
 * Pairs one page of PersonBookBean members with pageNum, both read-only, as a paged answer.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of a department's members.
 */
public class DeptMemberBean {

    private List<PersonBookBean> list;
    private int pageNum;

    public List<PersonBookBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
