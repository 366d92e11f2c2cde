/*
 * Holds one piece of an image: float bounds, an optional bitmap, and piece and page indexes
 * defaulting to 0.
 */
package com.evririx.qyoa.bean.net.contract;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImagePiece implements Serializable {
    public float left;
    public float top;
    public float width;
    public float height;
    public Bitmap bitmap = null;
    public int index = 0;
    public int pageIndex = 0;
}
