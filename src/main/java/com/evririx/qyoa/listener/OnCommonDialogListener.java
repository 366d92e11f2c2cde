/*
 * Argument-free callback; implementers get no data, only the fact it fired.
 */
package com.evririx.qyoa.listener;

public interface OnCommonDialogListener {
    void onCommonDialog();

}
