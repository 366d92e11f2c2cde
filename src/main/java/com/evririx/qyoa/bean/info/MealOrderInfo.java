/*
 * Holds one set-meal order as read-only values, except mealCapacity, which has a setter.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * An order of a set meal. orderStatus: 0 unpaid, 1 paid, 5 completed; invoiceStatus 0 means no
 * invoice applied for.
 */
public class MealOrderInfo implements Serializable {

    private String id;
    private String orderName;
    /**
     * A double, so the amount is binary floating point: 0.1 + 0.2 gives 0.30000000000000004, and
     * exact sums or comparisons need rounding or BigDecimal.
     */
    private double orderAmount;
    private int orderStatus;
    /**
     * An unset int reads 0, the same as no invoice applied for, so a missing value looks like
     * none.
     */
    private int invoiceStatus;
    private String invoiceId;
    private String createDate;
    private String expireDate;
    private int mealCapacity;

    public String getId() {
        return id;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setMealCapacity(int mealCapacity) {
        this.mealCapacity = mealCapacity;
    }
}
