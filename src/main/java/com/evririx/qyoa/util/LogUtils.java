/*
 * Wraps android.util.Log so that calls are skipped while the shared isDebug flag is false, and
 * otherwise tagged with the caller's class, method and line. Each public method checks the flag
 * before calling generateTag, so no stack trace is built when logging is off.
 */
package com.evririx.qyoa.util;

import android.text.TextUtils;
import android.util.Log;

/******************************************************
 *
 * LogUtils 简单的供统一输出 android 的 log 信息
 *
 *******************************************************/
public class LogUtils {

    /**
     * Starts true, so logging stays on until isDebug(false) is called; one flag covers every
     * level.
     */
    private static boolean isDebug = true;

    private LogUtils() {
    }

    /**
     * Joined to each tag with a colon; if it is null or empty, the bare caller tag is used.
     */
    public static String customTagPrefix = "####LITHE_OA####";

    public static void isDebug(boolean debug) {
        LogUtils.isDebug = debug;
    }

    private static String generateTag() {
        // Index 2 is the caller of the public logging method: frame 0 is generateTag and frame 1
        // is d, e, i, v, w or wtf. This holds only while generateTag is called directly from those
        // methods; an extra helper level would tag the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName,
                caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":"
                + tag;
        return tag;
    }

    public static void d(String content) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.d(tag, content);
    }

    public static void d(String content, Throwable tr) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.d(tag, content, tr);
    }

    public static void e(String content) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.e(tag, content);
    }

    public static void e(String content, Throwable tr) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.e(tag, content, tr);
    }

    public static void i(String content) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.i(tag, content);
    }

    public static void i(String content, Throwable tr) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.i(tag, content, tr);
    }

    public static void v(String content) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.v(tag, content);
    }

    public static void v(String content, Throwable tr) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.v(tag, content, tr);
    }

    public static void w(String content) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.w(tag, content);
    }

    public static void w(String content, Throwable tr) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.w(tag, content, tr);
    }

    public static void w(Throwable tr) {
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.w(tag, tr);
    }

    public static void wtf(String content){
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.wtf(tag,content);
    }

    public static void wtf(String content,Throwable tr){
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.wtf(tag,content,tr);
    }

    public static void wtf(Throwable tr){
        if (!isDebug)
            return;
        String tag = generateTag();

        Log.wtf(tag,tr);
    }

}
