/*
 * Generic callbacks: one T with an int index, or a whole List of T.
 */
package com.evririx.qyoa.listener;

import java.util.List;

public interface OnSelectSealUseListener<T> {
    void onSelectPerson(int i,T t);
    void onSelectedPerson(List<T> list);

}
