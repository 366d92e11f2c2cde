package com.evririx.qyoa.util;

import android.os.Build;

/**
 * Tells the vendor ROM apart by the device manufacturer, to pick the vendor push channel.
 */
public class RomUtil {

    public static boolean isEmui() {
        return is("HUAWEI");
    }

    public static boolean isMiui() {
        return is("Xiaomi");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String manufacturer) {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
