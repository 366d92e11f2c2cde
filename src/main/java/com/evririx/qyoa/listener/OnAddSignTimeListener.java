/*
 * Single-method callback that delivers a sign time as a plain String.
 */
package com.evririx.qyoa.listener;

public interface OnAddSignTimeListener {
    void onAddSignTime(String signTime);
}
