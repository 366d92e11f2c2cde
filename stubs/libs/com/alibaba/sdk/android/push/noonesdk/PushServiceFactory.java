/*
 * Stand-in for Aliyun push's entry point (com.alibaba.sdk.android.push.noonesdk
 * .PushServiceFactory): init(context) makes the CloudPushService that getCloudPushService returns.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService service;

    public static void init(Context context) {
        service = new CloudPushService(context);
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
