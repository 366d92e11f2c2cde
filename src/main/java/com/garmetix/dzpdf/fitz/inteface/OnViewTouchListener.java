/*
 * Callback that receives a MotionEvent from a touched view.
 */
package com.garmetix.dzpdf.fitz.inteface;

import android.view.MotionEvent;

public interface OnViewTouchListener {
    void onViewTouch(MotionEvent event);
}
