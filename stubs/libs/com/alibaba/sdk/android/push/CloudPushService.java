/*
 * Stand-in for Aliyun's push service (com.alibaba.sdk.android.push.CloudPushService), a vendor
 * service no registry serves. register() makes this device's id on this machine (a random UUID
 * kept in SharedPreferences "cloud_push", key "deviceId") and answers onSuccess(deviceId) on the
 * main thread. No push arrives from outside.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {

    private final Context context;
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setDebug(boolean debug) {
    }

    public void setLogLevel(int level) {
    }

    public void register(Context ctx, final CommonCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        final String answer = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(answer);
                }
            }
        });
    }

    public String getDeviceId() {
        return deviceId;
    }
}
