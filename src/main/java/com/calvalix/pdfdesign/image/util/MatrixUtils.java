/*
 * Reads entries of an Android Matrix: mapPoints transforms coordinates in place using only the
 * scale and translation entries, while getScale and getValues copy entries out.
 */
package com.calvalix.pdfdesign.image.util;

import android.graphics.Matrix;

public class MatrixUtils {
 
    /**
     * 获取两个点坐标在当前Matrix下对应的值
     */
    public static void mapPoints(Matrix matrix, float[] src) {
        float [] values = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        matrix.getValues(values);
        // Skew and perspective entries are ignored, so a scale of 2 with a translation of 10 maps
        // x 5 to 20.
        src[0] = src[0] * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X];
        src[1] = src[1] * values[Matrix.MSCALE_Y] + values[Matrix.MTRANS_Y];

        // An array of exactly four values holds a second point; for other lengths only the first
        // pair is mapped.
        if (src.length == 4) {
            src[2] = src[2] * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X];
            src[3] = src[3] * values[Matrix.MSCALE_Y] + values[Matrix.MTRANS_Y];
        }
    }

  /**
     * 获取X/Y轴缩放值
     */
    public static float[] getScale(Matrix matrix) {
        float [] values = new float[9];
        matrix.getValues(values);
        // These are the raw diagonal entries, which differ from the visible scale once the matrix
        // includes rotation.
        float x = values[Matrix.MSCALE_X];
        float y = values[Matrix.MSCALE_Y];
        return new float[] {x, y};
    }

    /**
     * 获取matrix的9个值
     */
    public static float[] getValues(Matrix matrix) {
        float[] values = new float[9] ;
        matrix.getValues(values);
        return values;
    }
 
}
