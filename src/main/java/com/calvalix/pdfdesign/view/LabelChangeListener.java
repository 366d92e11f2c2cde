/*
 * Callbacks to remove a tag view with its bitmap, or add one.
 */
package com.calvalix.pdfdesign.view;

import android.graphics.Bitmap;

import com.calvalix.pdfdesign.image.SignTagView;

public interface LabelChangeListener {
    void removeLabel(SignTagView labelv, Bitmap lb);

    void addLabel(Bitmap lb);
}
