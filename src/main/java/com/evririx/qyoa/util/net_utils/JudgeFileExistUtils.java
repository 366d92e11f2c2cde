/*
 * Checks whether a file or directory exists at a path with File.exists; the check is static and
 * needs no instance.
 */
package com.evririx.qyoa.util.net_utils;

import android.content.Context;

import com.evririx.qyoa.listener.OnCommonListener;

import java.io.File;

public class JudgeFileExistUtils {

    private Context mContext;
    private OnCommonListener mListener;

    public void setOnCommonListener(OnCommonListener listener) {
        mListener = listener;
    }

    public JudgeFileExistUtils(Context context){
        this.mContext = context;

    }

    public static boolean judgeFileExists(String path) {
           return new File(path).exists();
    }
}
