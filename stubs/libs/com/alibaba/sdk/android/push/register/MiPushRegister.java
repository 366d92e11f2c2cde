/*
 * Stand-in for Aliyun push's Xiaomi vendor channel (com.alibaba.sdk.android.push.register.MiPushRegister).
 * A vendor push channel: nothing to register with here, so it does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class MiPushRegister {

    public static void register(Application application, String appId, String appKey) {
    }
}
