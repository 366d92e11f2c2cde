/*
 * Builds an Intent and turns a map of extras into a Bundle, then starts an activity, starts one
 * for a result, or sends a broadcast. All three methods share the same copy loop. Null keys and
 * null values are skipped. Long, Integer, String and Boolean values are stored under their typed
 * Bundle calls, matched by exact class, and every other value is stored as Serializable. Keys are
 * cast to String. A null map sends the Intent with no extras.
 */
package com.evririx.qyoa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

/**
 * 跳转工具类
 */
public class IntentUtils {

    /**
     * Activity之间跳转
     *
     * @param context       当前页面上下文
     * @param jumpPage      跳转的页面
     * @param paramsMap 携带的参数集合
     */
    public static void switchActivity(Context context, Class jumpPage, Map<?, ?> paramsMap) {
        Intent intent = new Intent();
        intent.setClass(context, jumpPage);
        // A null map is allowed. The Intent then carries no extras.
        if (paramsMap != null) {
            Bundle bundle = new Bundle();
            for (Object key : paramsMap.keySet()) {
                // Null keys and null values are dropped, so they never reach the Bundle and the
                // receiver finds nothing under them.
                if (key == null) {
                    continue;
                }
                Object value = paramsMap.get(key);
                if (value == null) {
                    continue;
                }
                // The match uses the exact runtime class, so a Double or Short falls through to
                // putSerializable. The (String) key cast throws ClassCastException for keys of any
                // other type.
                if (value.getClass().equals(Long.class)) {
                    bundle.putLong((String) key, (Long) value);
                } else if (value.getClass().equals(Integer.class)) {
                    bundle.putInt((String) key, (Integer) value);
                } else if (value.getClass().equals(String.class)) {
                    bundle.putString((String) key, (String) value);
                } else if (value.getClass().equals(Boolean.class)) {
                    bundle.putBoolean((String) key, (Boolean) value);
                } else {
                    // Values that are not Serializable make this cast throw ClassCastException
                    // before anything is started.
                    bundle.putSerializable((String) key, (Serializable) value);
                }
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 带返回值跳转
     *
     * @param activity
     * @param jumpPage
     * @param requestCode
     * @param paramsMap
     */
    public static void switchActivityForResult(Activity activity, Class jumpPage, int requestCode, Map<?, ?> paramsMap) {
        Intent intent = new Intent();
        intent.setClass(activity, jumpPage);
        if (paramsMap != null) {
            Bundle bundle = new Bundle();
            for (Object key : paramsMap.keySet()) {
                if (key == null) {
                    continue;
                }
                final Object value = paramsMap.get(key);
                if (value == null) {
                    continue;
                }
                if (value.getClass().equals(Long.class)) {
                    bundle.putLong((String) key, (Long) value);
                } else if (value.getClass().equals(Integer.class)) {
                    bundle.putInt((String) key, (Integer) value);
                } else if (value.getClass().equals(String.class)) {
                    bundle.putString((String) key, (String) value);
                } else if (value.getClass().equals(Boolean.class)) {
                    bundle.putBoolean((String) key, (Boolean) value);
                } else {
                    bundle.putSerializable((String) key, (Serializable) value);
                }
            }
            intent.putExtras(bundle);
        }
        // The started activity's result comes back to this activity's onActivityResult with the
        // same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 发送广播
     *
     * @param context
     * @param action
     * @param paramsMap
     */
    public static void switchActivityWithBroadcast(Context context, String action, Map<?, ?> paramsMap) {
        Intent intent = new Intent();
        // The Intent names only an action and no target class, so it goes to every registered
        // receiver whose filter matches that action.
        intent.setAction(action);
        if (paramsMap != null) {
            Bundle bundle = new Bundle();
            for (Object key : paramsMap.keySet()) {
                if (key == null) {
                    continue;
                }
                Object value = paramsMap.get(key);
                if (value == null) {
                    continue;
                }
                if (value.getClass().equals(Long.class)) {
                    bundle.putLong((String) key, (Long) value);
                } else if (value.getClass().equals(Integer.class)) {
                    bundle.putInt((String) key, (Integer) value);
                } else if (value.getClass().equals(String.class)) {
                    bundle.putString((String) key, (String) value);
                } else if (value.getClass().equals(Boolean.class)) {
                    bundle.putBoolean((String) key, (Boolean) value);
                } else {
                    bundle.putSerializable((String) key, (Serializable) value);
                }
            }
            intent.putExtras(bundle);
        }
        // Extras go through the same conversion rules as the activity methods.
        context.sendBroadcast(intent);
    }
}
