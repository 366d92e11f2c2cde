package com.evririx.qyoa.util.glide;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * Circle crop with a border, done by glide-transformations.
 */
public class GlideCircleTransform extends CropCircleWithBorderTransformation {

    /**
     * @param borderWidth border width in pixels
     * @param borderColor border colour as a colour int
     */
    public GlideCircleTransform(int borderWidth, int borderColor) {
        super(borderWidth, borderColor);
    }
}
