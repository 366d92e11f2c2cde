/*
 * Single callback passing a position and an untyped Object the receiver must cast.
 */
package com.evririx.qyoa.listener;

public interface OnAdapterViewListener {
    void onAdapterView(int position,Object object);
}
