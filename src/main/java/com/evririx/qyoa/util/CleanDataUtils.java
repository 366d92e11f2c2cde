/*
 * Reports how much space the app's internal and external cache folders use, and empties them. For
 * the size, one task per existing folder is run on the shared ForkJoinPool and the results are
 * added, then shown in B, KB, MB or GB. Clearing walks each folder depth-first and deletes its
 * contents but keeps the folders themselves.
 */
package com.evririx.qyoa.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ForkJoinPool;

/**
 * 缓存大小与清除: the app's internal and external cache folders.
 */
public class CleanDataUtils {

    /**
     * Total size of both cache folders, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = 0;
        // getExternalCacheDir returns null when external storage is not available, so that folder
        // is skipped rather than passed to a task.
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            if (dir != null) {
                size += ForkJoinPool.commonPool().invoke(new FileUtils(dir));
            }
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A folder's contents are deleted first because File.delete fails on a folder that is
            // not empty; failed deletes are ignored.
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // Two decimals: 12800 bytes gives 12800 / 1024 = 12.5, shown as "12.50KB".
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
