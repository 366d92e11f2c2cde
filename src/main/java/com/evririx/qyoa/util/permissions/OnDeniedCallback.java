package com.evririx.qyoa.util.permissions;

import java.util.List;

/**
 * 权限申请失败回调
 */
public interface OnDeniedCallback {

    /**
     * @param deniedPermissions 申请失败的权限列表
     * @param allPermissions 申请的所有权限
     */
    void onDenied(List<String> deniedPermissions, List<String> allPermissions);
}
