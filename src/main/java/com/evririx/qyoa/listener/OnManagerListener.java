/*
 * Callback pairing a String message with an untyped Object payload.
 */
package com.evririx.qyoa.listener;

public interface OnManagerListener {
    void onManager(String message, Object object);
}
