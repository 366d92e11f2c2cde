/*
 * A fluent builder that collects permission names and result callbacks, then requests them through
 * a PermissionFragment. The constructor binds that fragment and registers this object as its
 * callback. The fragment stays attached until a result arrives, even if start is never called. A
 * caller adds permissions and callbacks, then calls start. onPermissionResult splits the result
 * into granted and denied lists, calls the callbacks that are set, and opens the settings dialog
 * when anything was denied.
 */
package com.evririx.qyoa.util.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请
 */
public class Permissions implements PermissionCallback {

    private OnGrantedCallback onGrantedCallback;
    private OnDeniedCallback onDeniedCallback;

    private final ArrayList<String> permissions = new ArrayList<>();
    private final PermissionFragment permissionFragment;
    private final FragmentActivity context;
    private PermissionSettingDialog permissionSettingDialog;

    public Permissions(FragmentActivity activity) {
        context = activity;
        permissionFragment = PermissionFragment.bind(activity);
        permissionFragment.setPermissionCallback(this);
    }

    /**
     * 添加权限申请
     */
    public Permissions permission(String... permissions) {
        // Names are appended across calls and duplicates are kept.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * 设置权限申请成功后的回调
     */
    public Permissions onGranted(OnGrantedCallback onGrantedCallback) {
        this.onGrantedCallback = onGrantedCallback;
        return this;
    }

    /**
     * 设置权限申请失败后的回调
     */
    public Permissions onDenied(OnDeniedCallback onDeniedCallback) {
        this.onDeniedCallback = onDeniedCallback;
        return this;
    }

    public void start() {
        // The request code is fixed at 1000; PermissionFragment passes results on without checking
        // it.
        permissionFragment.requestPermissions(permissions.toArray(new String[0]), 1000);
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        // permissions and grantResults are index-aligned. For example, [CAMERA, RECORD_AUDIO] with
        // [GRANTED, DENIED] gives granted [CAMERA] and denied [RECORD_AUDIO]. When the system
        // returns empty arrays because the request was interrupted, both lists stay empty.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            } else {
                deniedPermissions.add(permissions[i]);
            }

        }

        // Each callback that is set fires on every result, even with an empty list, and the
        // granted callback runs first. Callers must check the list size themselves.
        if (onGrantedCallback != null) {
            onGrantedCallback.onGranted(grantedPermissions, Arrays.asList(permissions));
        }
        if (onDeniedCallback != null) {
            onDeniedCallback.onDenied(deniedPermissions, Arrays.asList(permissions));
        }
        // The dialog appears only when at least one permission was denied; an interrupted request
        // shows nothing.
        if (!deniedPermissions.isEmpty()) {
            showPermissionDialog(deniedPermissions);
        }
    }


    /**
     * Returns false at the first permission not granted. It returns true when every permission is
     * granted or when none are passed.
     */
    public static Boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    private void showPermissionDialog(List<String> deniedPermissionList) {
        // Any dialog this instance showed earlier is dismissed first, so at most one is open from
        // this object.
        dismissPermissionDialog();
        permissionSettingDialog = new PermissionSettingDialog(context);
        permissionSettingDialog.setDeniedPermissions(deniedPermissionList);
        permissionSettingDialog.show();
    }

    private void dismissPermissionDialog() {
        if (permissionSettingDialog != null) {
            permissionSettingDialog.dismiss();
            permissionSettingDialog = null;
        }
    }

}
