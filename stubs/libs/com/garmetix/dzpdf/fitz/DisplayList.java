/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/** A page's drawing: for the stand-in only the white sheet of the page's size. */
public class DisplayList {
    private final Rect bounds;

    DisplayList(Rect bounds) {
        this.bounds = bounds;
    }

    /** Draws the page through ctm into dev, unless cookie was aborted. */
    public void run(Device dev, Matrix ctm, Cookie cookie) {
        if (cookie != null && cookie.isAborted()) {
            return;
        }
        dev.fillRect(new Rect(bounds.x0, bounds.y0, bounds.x1, bounds.y1).transform(ctm), 0xFFFFFFFF);
    }

    /** Nothing native is held. */
    public void destroy() {
    }
}
