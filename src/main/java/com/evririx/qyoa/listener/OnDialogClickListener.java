/*
 * Argument-free callback invoked for a confirm action; it receives no data.
 */
package com.evririx.qyoa.listener;

public interface OnDialogClickListener {
    void onConfirmClick();
}
