/*
 * Generic callbacks: one for a single T at a position, one for a List.
 */
package com.evririx.qyoa.listener;

import java.util.List;

public interface OnDeleteNodeListener<T> {
    void onDeleteNode(int position,T object);
    void onRefreshView(List<T> list);
}
