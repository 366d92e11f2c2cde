/*
 * Generic callback passing a position and an item of type T.
 */
package com.evririx.qyoa.listener;

public interface OnMoreListener<T> {
    void onMore(int position,T object);
}
