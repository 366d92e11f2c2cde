package com.calvalix.pdfdesign.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view SignTagViews lie on: they keep their moves inside its measured size and ask it to
 * redraw when they change.
 */
public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context) {
        super(context);
    }
}
