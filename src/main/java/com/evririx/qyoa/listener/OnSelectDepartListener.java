/*
 * Generic callback passing a position together with an item of type T.
 */
package com.evririx.qyoa.listener;

public interface OnSelectDepartListener<T> {
    void onSelectDepart(int position,T object);
}
