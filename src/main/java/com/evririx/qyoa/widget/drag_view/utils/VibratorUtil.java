/*
 * Vibrates the device once for the given number of milliseconds; the app needs the vibrate
 * permission for this.
 */
package com.evririx.qyoa.widget.drag_view.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Short vibration, e.g. when a drag starts.
 */
public class VibratorUtil {

    public static void Vibrate(final Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Nothing happens when the device offers no vibrator service.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
