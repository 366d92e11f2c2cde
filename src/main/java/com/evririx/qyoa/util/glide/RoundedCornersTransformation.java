package com.evririx.qyoa.util.glide;

/**
 * Rounded corners, done by glide-transformations.
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    /**
     * @param radius corner radius in pixels
     * @param margin inset of the image from each edge in pixels
     */
    public RoundedCornersTransformation(int radius, int margin) {
        super(radius, margin);
    }
}
