/*
 * Callback with a seal type String and an untyped seal Object to cast.
 */
package com.evririx.qyoa.listener;

public interface OnSelectSealListener {
    void onSelectSeal(String sealTyrpe,Object seal);
}
