package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of firm members.
 */
public class PersonInfo {

    private List<PersonBookBean> list;

    public List<PersonBookBean> getList() {
        return list;
    }
}
