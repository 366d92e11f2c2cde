/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/** What a DisplayList draws into. */
public abstract class Device {
    /** Fills r, given in device pixels of the whole transformed page, with colour. */
    protected abstract void fillRect(Rect r, int color);
}
