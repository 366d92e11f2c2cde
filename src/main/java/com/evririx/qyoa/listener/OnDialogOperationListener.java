/*
 * Generic callback whose sole argument, of type T, describes the chosen operation.
 */
package com.evririx.qyoa.listener;

public interface OnDialogOperationListener<T> {
    void onDialogOperation(T operation);
}
