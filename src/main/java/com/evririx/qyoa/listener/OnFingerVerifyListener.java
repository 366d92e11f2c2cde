/*
 * Four outcome callbacks; only the success one carries data, a password String.
 */
package com.evririx.qyoa.listener;

public interface OnFingerVerifyListener {
    void onAuthenticationCancel();

    void onAuthenticationSucceeded(String password);

    void onAuthenticationFail();

    void onAuthenticationUpOneLevel();

}
