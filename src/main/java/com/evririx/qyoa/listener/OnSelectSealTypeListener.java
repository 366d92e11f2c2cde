/*
 * Callback passing a file name String together with an int type.
 */
package com.evririx.qyoa.listener;

public interface OnSelectSealTypeListener {
    void onSelectSealType(String fileName, int type);

}
