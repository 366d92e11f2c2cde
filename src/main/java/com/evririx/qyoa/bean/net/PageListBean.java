package com.evririx.qyoa.bean.net;

import java.util.List;

/**
 * One page of a list answer.
 */
public class PageListBean<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
