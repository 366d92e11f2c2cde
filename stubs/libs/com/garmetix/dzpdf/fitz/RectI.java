/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/** The whole-pixel box covering a Rect. */
public class RectI {
    public int x0;
    public int y0;
    public int x1;
    public int y1;

    public RectI(Rect r) {
        x0 = (int) Math.floor(r.x0);
        y0 = (int) Math.floor(r.y0);
        x1 = (int) Math.ceil(r.x1);
        y1 = (int) Math.ceil(r.y1);
    }
}
