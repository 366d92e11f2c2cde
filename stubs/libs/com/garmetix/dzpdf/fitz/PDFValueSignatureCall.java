/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz;

/**
 * The callback handed along with pictures that are signed into a document. The app's sources only
 * pass it through and never implement or call a method of it, so it has none here.
 */
public interface PDFValueSignatureCall {
}
