package com.evririx.qyoa.bean;

import com.evririx.qyoa.bean.info.InternalExamineBean;

import java.util.List;

/**
 * Answer of the internal approval list; the screens read its data part.
 */
public class RespInternalExamineBean {

    public static class Data {

        private List<InternalExamineBean> list;
        private int total;

        public List<InternalExamineBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
