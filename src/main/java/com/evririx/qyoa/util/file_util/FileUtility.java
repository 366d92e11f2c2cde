package com.evririx.qyoa.util.file_util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Finds local documents on the device's storage.
 */
public class FileUtility {

    public static String getExternalMemoryPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean ifFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Every file under dir, at any depth, whose name ends with suffix (".pdf", ".doc", ...),
     * with its name, path and last-modified time as "yyyy-MM-dd HH:mm:ss". A missing folder gives
     * an empty list.
     */
    public static List<LocalDocumentBean> allFile(String dir, String suffix) {
        List<LocalDocumentBean> list = new ArrayList<>();
        collect(new File(dir), suffix, list, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        return list;
    }

    private static void collect(File dir, String suffix, List<LocalDocumentBean> list, SimpleDateFormat format) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, suffix, list, format);
            } else if (file.getName().endsWith(suffix)) {
                LocalDocumentBean bean = new LocalDocumentBean();
                bean.setDocumentName(file.getName());
                bean.setDocumentPath(file.getPath());
                bean.setTime(format.format(new Date(file.lastModified())));
                list.add(bean);
            }
        }
    }
}
