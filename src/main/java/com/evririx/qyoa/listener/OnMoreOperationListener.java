/*
 * Single callback reporting an operation as a String; implement OnMoreOperation exactly as cased.
 */
package com.evririx.qyoa.listener;

public interface OnMoreOperationListener {
    void OnMoreOperation(String operation);
}
