/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz, libmupdf_java.so), which is not
 * rebuilt. See PDFDocument for what the stand-in reads and draws.
 */
package com.garmetix.dzpdf.fitz.android;

import android.graphics.Bitmap;

import com.garmetix.dzpdf.fitz.Device;
import com.garmetix.dzpdf.fitz.Rect;

/**
 * Draws into a Bitmap. The point xOrigin,yOrigin of the transformed page lands on patchX0,patchY0
 * of the bitmap, and only the patch up to patchX1,patchY1 is drawn.
 */
public class AndroidDrawDevice extends Device {
    private Bitmap bitmap;
    private final int xOrigin;
    private final int yOrigin;
    private final int patchX0;
    private final int patchY0;
    private final int patchX1;
    private final int patchY1;

    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin, int patchX0, int patchY0, int patchX1, int patchY1) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
        this.patchX0 = patchX0;
        this.patchY0 = patchY0;
        this.patchX1 = patchX1;
        this.patchY1 = patchY1;
    }

    @Override
    protected void fillRect(Rect r, int color) {
        if (bitmap == null) {
            return;
        }
        int left = Math.max(Math.max(0, patchX0), (int) Math.floor(r.x0) - xOrigin + patchX0);
        int top = Math.max(Math.max(0, patchY0), (int) Math.floor(r.y0) - yOrigin + patchY0);
        int right = Math.min(Math.min(bitmap.getWidth(), patchX1), (int) Math.ceil(r.x1) - xOrigin + patchX0);
        int bottom = Math.min(Math.min(bitmap.getHeight(), patchY1), (int) Math.ceil(r.y1) - yOrigin + patchY0);
        if (right <= left || bottom <= top) {
            return;
        }
        int[] row = new int[right - left];
        java.util.Arrays.fill(row, color);
        for (int y = top; y < bottom; y++) {
            bitmap.setPixels(row, 0, row.length, left, y, row.length, 1);
        }
    }

    public void destroy() {
        bitmap = null;
    }
}
