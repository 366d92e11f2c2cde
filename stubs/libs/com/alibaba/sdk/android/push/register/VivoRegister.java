/*
 * Stand-in for Aliyun push's Vivo vendor channel (com.alibaba.sdk.android.push.register.VivoRegister).
 * A vendor push channel: nothing to register with here, so it does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class VivoRegister {

    public static void register(Application application) {
    }
}
