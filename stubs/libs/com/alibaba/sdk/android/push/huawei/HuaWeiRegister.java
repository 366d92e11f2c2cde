/*
 * Stand-in for Aliyun push's Huawei vendor channel (com.alibaba.sdk.android.push.huawei.HuaWeiRegister).
 * A vendor push channel: nothing to register with here, so it does nothing.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
