/*
 * Stand-in for Aliyun push's Oppo vendor channel (com.alibaba.sdk.android.push.register.OppoRegister).
 * A vendor push channel: nothing to register with here, so it does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class OppoRegister {

    public static void register(Application application, String appId, String appKey) {
    }
}
