package com.calvalix.pdfdesign.image.util;

/**
 * Points are float[]{x, y} in screen coordinates, y pointing down.
 */
public class Point2D {

    /**
     * Angle in degrees of the line from b to a, counter-clockwise as seen on screen, between -180
     * and 180. For example a straight above b gives 90.
     */
    public static double angleBetweenPoints(float[] a, float[] b) {
        return Math.toDegrees(Math.atan2(b[1] - a[1], a[0] - b[0]));
    }

    public static double distance(float[] a, float[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
