/*
 * Builds a runtime-permission request in steps, then either asks the system for the permissions
 * still missing or, when none are missing, calls the activity's annotated success methods by
 * reflection. with makes a fresh helper for each request, requestPermission and requestCode fill
 * it, and request must come last because it reads both. When the system dialog is shown, its
 * result goes to the activity, and nothing here handles it.
 */
package com.evririx.qyoa.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请: PermissionHelper.with(activity).requestPermission(...).requestCode(n).request().
 * Permissions not yet granted are asked for; if all are already granted, the activity's
 * method marked @PermissionSuccess(requestCode = n) runs at once.
 */
public class PermissionHelper {

    private final Activity mActivity;
    /**
     * Empty by default, so request with no permissions counts as all granted and runs the success
     * methods.
     */
    private String[] mPermissions = new String[0];
    private int mRequestCode;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestPermission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionHelper requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            runSuccess();
        } else {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), mRequestCode);
        }
    }

    private void runSuccess() {
        // Only methods declared on the activity's own class are searched, not inherited ones, and
        // each match is invoked with no arguments.
        for (Method method : mActivity.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            if (success != null && success.requestCode() == mRequestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(mActivity);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
