package com.calvalix.pdfdesign.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * The picture shown in a SignTagView. It is drawn stretched over its bounds and refuses sizes
 * below the minimum set with setMinSize.
 */
public class FeatherDrawable extends BitmapDrawable {
    private float minWidth;
    private float minHeight;

    public FeatherDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setMinSize(float width, float height) {
        this.minWidth = width;
        this.minHeight = height;
    }

    /**
     * Whether rect is at least the minimum size.
     */
    public boolean validateSize(RectF rect) {
        return rect.width() >= minWidth && rect.height() >= minHeight;
    }

    /**
     * The width of the current bounds, or the picture's own width before bounds are set.
     */
    public float getCurrentWidth() {
        Rect bounds = getBounds();
        return bounds.isEmpty() ? getIntrinsicWidth() : bounds.width();
    }

    public float getCurrentHeight() {
        Rect bounds = getBounds();
        return bounds.isEmpty() ? getIntrinsicHeight() : bounds.height();
    }
}
