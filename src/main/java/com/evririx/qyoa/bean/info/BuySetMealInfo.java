/*
 * One set meal offered for purchase: id, code, names, price, capacity, validity and description.
 * select is the only writable field and marks the row the user has chosen; Serializable lets it be
 * passed between screens.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A set meal that can be bought. yearDays -1 means it does not expire.
 */
public class BuySetMealInfo implements Serializable {

    private String id;
    private String code;
    private String name;
    private String serviceName;
    private double price;
    private int capacity;
    /**
     * Validity in days; -1 means the meal never expires, so check for it before adding the value
     * to a date.
     */
    private int yearDays;
    private String descr;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public double getPrice() {
        return price;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getYearDays() {
        return yearDays;
    }

    public String getDescr() {
        return descr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
