/*
 * Two callbacks: one with an int and an Object, one with an Object only.
 */
package com.evririx.qyoa.listener;

public interface OnSelectContactListener {
    void onSelect(int i, Object object);
    void onSelectContact(Object object);
}
