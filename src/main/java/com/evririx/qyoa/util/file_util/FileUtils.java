package com.evririx.qyoa.util.file_util;

public class FileUtils {

    /**
     * Size as a whole number and one unit letter, rounded down: 200 gives "200B", 524288 gives
     * "512K", 3145728 gives "3M". Screens parse this form back, so it must stay B, K or M.
     */
    public static String countFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return size / 1024 + "K";
        }
        return size / (1024 * 1024) + "M";
    }
}
