/*
 * Callback carrying a password String and a type String for signing.
 */
package com.evririx.qyoa.listener;

public interface OnContractSignListener {
    void onPasswordSign(String password,String type);
}
