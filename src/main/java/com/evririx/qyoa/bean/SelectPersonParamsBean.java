/*
 * Serializable parameters for selecting people: the list already chosen, the current selection
 * type, whether several may be chosen, plus a title and a type string.
 */
package com.evririx.qyoa.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this object succeeds only if every element in personList is itself Serializable.
 */
public class SelectPersonParamsBean<T> implements Serializable {

    /**
     * 已选人
     */
    private ArrayList<T> personList;
    /**
     * 当前选人类型
     */
    private String selectPersonType;
    /**
     * 是否能多选
     */
    private boolean isMultipleChoice;
    private String title;

    private String type;

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object; the list
     * is null until set.
     */
    public ArrayList<T> getPersonList() {
        return personList;
    }

    public void setPersonList(ArrayList<T> personList) {
        this.personList = personList;
    }

    public String getSelectPersonType() {
        return selectPersonType;
    }

    public void setSelectPersonType(String selectPersonType) {
        this.selectPersonType = selectPersonType;
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps it as isMultipleChoice.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
