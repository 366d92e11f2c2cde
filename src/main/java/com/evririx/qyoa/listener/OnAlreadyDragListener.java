/*
 * Generic callback delivering a whole List of T in one call.
 */
package com.evririx.qyoa.listener;

import java.util.List;

public interface OnAlreadyDragListener<T> {
    void onAlreadyDrag(List<T> list);
}
