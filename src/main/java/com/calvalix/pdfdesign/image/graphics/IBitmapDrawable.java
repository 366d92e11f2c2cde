/*
 * Declares one accessor through which an implementation hands out a Bitmap.
 */
package com.calvalix.pdfdesign.image.graphics;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    Bitmap getBitmap();
}
