package com.evririx.qyoa.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions, writes them to crash/crash-<time>.log under the app's files and,
 * when logging is on, to logcat, then hands them to the handler that was there before.
 * Calling init again keeps that earlier handler.
 */
public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {

    private static CrashHandlerUtils instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private boolean mIsLog;

    public static synchronized CrashHandlerUtils getInstance() {
        if (instance == null) {
            instance = new CrashHandlerUtils();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not chain this handler to itself.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setIsLog(boolean isLog) {
        mIsLog = isLog;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mIsLog) {
            Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        }
        saveCrashLog(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // What the thread group does when no handler is set.
            ex.printStackTrace();
        }
    }

    private void saveCrashLog(Throwable ex) {
        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e("CrashHandler", "crash log not written", e);
        }
    }
}
