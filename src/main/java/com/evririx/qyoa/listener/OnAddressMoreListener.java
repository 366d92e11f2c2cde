/*
 * Callback carrying only an int position, so any item data must be looked up by the receiver.
 */
package com.evririx.qyoa.listener;

public interface OnAddressMoreListener {
    void onAddressMore(int position);
}
