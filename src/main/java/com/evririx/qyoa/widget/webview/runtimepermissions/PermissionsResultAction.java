package com.evririx.qyoa.widget.webview.runtimepermissions;

/**
 * Answer to a PermissionsManager request.
 */
public abstract class PermissionsResultAction {

    /**
     * Every requested permission is granted.
     */
    public abstract void onGranted();

    /**
     * This permission is not granted.
     */
    public abstract void onDenied(String permission);
}
