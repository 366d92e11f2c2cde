/*
 * Opens the app in response to a broadcast. If a running process named exactly after the package
 * is found, it starts MainActivity with MessageActivity stacked on top. Otherwise it launches the
 * package's launcher activity. isRunning decides between the two by scanning ActivityManager's
 * running-process list.
 */
package com.evririx.qyoa.widget.notification;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(isRunning(context, context.getPackageName())){
            Intent intent1 = new Intent(context, MainActivity.class);
            // A receiver's Context is not an Activity, so the first activity of the stack needs
            // NEW_TASK; MessageActivity then opens in that same task above MainActivity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent2 = new Intent(context, MessageActivity.class);
            // 应用进程存在时，先打开MainActivity，再在其上打开MessageActivity
            context.startActivities(new Intent[]{intent1, intent2});
        }else {
            Log.e("zjt","---->");
            PackageManager packageManager = context.getPackageManager();
            // Falls back to the launcher entry declared for this package, so the app starts
            // through its normal first screen.
            Intent restartIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is required when starting from a non-Activity context; RESET_TASK_IF_NEEDED
            // lets an existing task be brought forward the way the launcher would.
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(restartIntent);

        }




    }


    public static boolean isRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // Only an exact name match counts, so a secondary process whose name adds a suffix to
            // the package name is not treated as the app running.
            if (appProcessInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

}
