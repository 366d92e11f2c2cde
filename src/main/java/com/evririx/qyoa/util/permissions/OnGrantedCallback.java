package com.evririx.qyoa.util.permissions;

import java.util.List;

/**
 * 权限申请成功回调
 */
public interface OnGrantedCallback {
    /**
     * @param grantedPermissions 申请成功的权限
     * @param allPermissions 申请的所有权限
     */
    void onGranted(List<String> grantedPermissions, List<String> allPermissions);
}
