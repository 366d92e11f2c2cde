package com.evririx.qyoa.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries a list through an Intent extra. The elements must be Serializable too.
 */
public class SerializableList<T> implements Serializable {

    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }
}
