/*
 * A one-method callback that receives the raw permission names and grant results of a request.
 */
package com.evririx.qyoa.util.permissions;

/**
 * 权限申请回调
 */
public interface PermissionCallback {

    void onPermissionResult(String[] permissions, int[] grantResults);
}
