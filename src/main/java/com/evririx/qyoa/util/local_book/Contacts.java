/*
 * Holds one address-book entry: a name and number fixed by the constructor, and a selection flag
 * that can be toggled later.
 */
package com.evririx.qyoa.util.local_book;

import java.io.Serializable;

/**
 * A contact of the phone's address book.
 */
public class Contacts implements Serializable {

    private String name;
    private String phone;
    /**
     * False until setSelect is called, since the constructor leaves it unset.
     */
    private boolean select;

    public Contacts(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
