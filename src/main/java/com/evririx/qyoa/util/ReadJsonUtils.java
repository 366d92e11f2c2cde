/*
 * Reads the data.json asset into one UTF-8 string and returns null if the asset cannot be opened
 * or is empty.
 */
package com.evririx.qyoa.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 本地文件json
 */
public class ReadJsonUtils {

    /**
     * 读取 assets 中的 data.json
     * @param context       上下文
     * @return              JSON数据文件
     */
    public static String getOriginalFundData(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("data.json");
            return convertStreamToString(inputStream);
        }catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static String convertStreamToString (InputStream inputStream) {
        Scanner scanner = null;
        String data = null;
        try {
            // The \\A delimiter matches only the start of input, so next() returns the whole
            // stream as one token; an empty file makes hasNext false and data stays null.
            scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                data = scanner.next();
            }
            inputStream.close ();
        }catch (IOException exception) {
            exception.printStackTrace();
        }
        return data;
    }
}
