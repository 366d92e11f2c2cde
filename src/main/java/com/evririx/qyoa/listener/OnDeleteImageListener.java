/*
 * Callback giving both the path and position of an image to delete.
 */
package com.evririx.qyoa.listener;

public interface OnDeleteImageListener {
    void onDeleteImage(String path,int position);

}
