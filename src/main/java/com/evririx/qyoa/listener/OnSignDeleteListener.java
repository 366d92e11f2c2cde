/*
 * Generic callback passing a position and the T item to delete.
 */
package com.evririx.qyoa.listener;

public interface OnSignDeleteListener<T> {
    void onSignDelete(int position,T object);
}
