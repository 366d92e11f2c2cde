/*
 * Holds one owned set meal as read-only values, with the remaining count, day count and status as
 * ints and the details as one string.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A set meal the user owns. mealDayNum -1 means it does not expire.
 */
public class MySetMealInfo implements Serializable {

    private String id;
    private String orderId;
    private String mealName;
    private int mealResidueNum;
    /**
     * Check for -1 before using this as a number of days, or the never-expiring case reads as a
     * negative span.
     */
    private int mealDayNum;
    private int mealStatus;
    private String createDate;
    private String details;
    private String serviceName;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMealName() {
        return mealName;
    }

    public int getMealResidueNum() {
        return mealResidueNum;
    }

    public int getMealDayNum() {
        return mealDayNum;
    }

    public int getMealStatus() {
        return mealStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDetails() {
        return details;
    }

    public String getServiceName() {
        return serviceName;
    }
}
