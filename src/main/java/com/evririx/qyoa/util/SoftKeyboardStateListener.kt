/*
 * Receives keyboard open and close callbacks; both default to doing nothing.
 */
package com.evririx.qyoa.util

/**
 * 键盘状态监听
 */
interface SoftKeyboardStateListener {
    fun onSoftKeyboardOpened() {}
    fun onSoftKeyboardClosed() {}
}
