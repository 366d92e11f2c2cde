/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

public class Rect {
    public float x0;
    public float y0;
    public float x1;
    public float y1;

    public Rect(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /** Maps this rect's corners through m, keeps the box around them and returns this rect. */
    public Rect transform(Matrix m) {
        float[] xs = new float[4];
        float[] ys = new float[4];
        float[][] corners = {{x0, y0}, {x1, y0}, {x0, y1}, {x1, y1}};
        for (int i = 0; i < 4; i++) {
            xs[i] = corners[i][0] * m.a + corners[i][1] * m.c + m.e;
            ys[i] = corners[i][0] * m.b + corners[i][1] * m.d + m.f;
        }
        x0 = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        x1 = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
        y0 = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        y1 = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
        return this;
    }
}
