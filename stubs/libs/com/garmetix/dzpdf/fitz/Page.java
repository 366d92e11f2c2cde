/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/** One page of a PDFDocument; its bounds start at 0,0 and have the size of its MediaBox. */
public class Page {
    private final Rect bounds;

    Page(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return new Rect(bounds.x0, bounds.y0, bounds.x1, bounds.y1);
    }

    /** Annotations are never drawn by the stand-in, so noAnnotations changes nothing. */
    public DisplayList toDisplayList(boolean noAnnotations) {
        return new DisplayList(getBounds());
    }

    /** Nothing native is held. */
    public void destroy() {
    }
}
