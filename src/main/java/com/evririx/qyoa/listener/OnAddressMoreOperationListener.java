/*
 * Callback that reports a chosen operation as a String rather than a typed value.
 */
package com.evririx.qyoa.listener;

public interface OnAddressMoreOperationListener {
    void onAddressMoreOperation(String operation);
}
