/*
 * Pairs one page of MealOrderInfo rows with total, both read-only, as a paged answer.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of set-meal orders.
 */
public class MealOrderBean {

    private List<MealOrderInfo> list;
    private int total;

    public List<MealOrderInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
