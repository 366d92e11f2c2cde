package com.evririx.qyoa.widget.webview.runtimepermissions;

/**
 * @Desc :   运行权限的状态
 */
enum Permissions {
    //获取权限
    GRANTED,
    //屏蔽授权
    DENIED,
    //未找到授权
    NOT_FOUND
}
