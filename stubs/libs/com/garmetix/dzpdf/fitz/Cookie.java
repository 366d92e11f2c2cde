/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/** Lets another thread stop a drawing that has not started yet. */
public class Cookie {
    private volatile boolean aborted;

    public void abort() {
        aborted = true;
    }

    boolean isAborted() {
        return aborted;
    }

    /** Nothing native is held. */
    public void destroy() {
    }
}
