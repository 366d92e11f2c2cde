/*
 * Stand-in for Aliyun's push service (com.alibaba.sdk.android.push.CloudPushService), a vendor
 * service no registry serves. register() makes this device's id on this machine (a random UUID
 * kept in SharedPreferences "cloud_push", key "deviceId") and answers onSuccess(deviceId) on the
 * main thread. No push arrives from outside: whoever plays the push server hands a notification
 * pushed to this device to onNotification, which shows it in notification channel "1" (the one
 * the app creates for push); tapping it broadcasts ACTION_NOTIFICATION_OPENED, limited to this
 * app, so it reaches the app's own receiver that declares that action in the manifest.
 */
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

public class CloudPushService {

    private static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";

    private final Context context;
    private String deviceId;
    private int shown;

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

    /** A notification pushed to this device: shown at once, opened by a tap (see above). */
    public void onNotification(String title, String summary) {
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName());
        PendingIntent tap = PendingIntent.getBroadcast(context, ++shown, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(shown, new NotificationCompat.Builder(context, "1")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
