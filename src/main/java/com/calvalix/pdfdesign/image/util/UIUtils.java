package com.calvalix.pdfdesign.image.util;

public class UIUtils {

    /**
     * Whether every bit of checkBits is set in status.
     */
    public static boolean checkBits(int status, int checkBits) {
        return (status & checkBits) == checkBits;
    }
}
