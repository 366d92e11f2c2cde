/*
 * Callback delivering a chosen photo as a String rather than a file object.
 */
package com.evririx.qyoa.listener;

public interface OnSelectPhotoListener {
    void onSelectPhoto(String photo);
}
