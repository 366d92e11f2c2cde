/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/** Affine transform [a b c d e f]: x' = a*x + c*y + e, y' = b*x + d*y + f. */
public class Matrix {
    float a = 1;
    float b;
    float c;
    float d = 1;
    float e;
    float f;

    /** Scales the input before this transform; changes and returns this matrix. */
    public Matrix scale(float sx, float sy) {
        a *= sx;
        b *= sx;
        c *= sy;
        d *= sy;
        return this;
    }
}
