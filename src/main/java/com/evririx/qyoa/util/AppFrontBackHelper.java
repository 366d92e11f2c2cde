/*
 * Detects foreground and background switches by counting activity starts minus stops in one
 * lifecycle callback registered on the Application. When the count rises to 1 it publishes an
 * "exchangeFrontDesk" broadcast and then calls onFront. When the count falls to 0 it publishes
 * "exchangeBackground" and then calls onBack. register needs to run before the first activity
 * starts for the count to match the activities actually started.
 */
package com.evririx.qyoa.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：app前后台切换监听
 */
public class AppFrontBackHelper {

    private static AppFrontBackHelper mFrontBackHelper;
    private OnAppStatusListener mOnAppStatusListener;

    public static AppFrontBackHelper getInstance() {
        if (mFrontBackHelper == null) {
            mFrontBackHelper = new AppFrontBackHelper();
        }
        return mFrontBackHelper;
    }

    /**
     * Replaces any earlier listener; the callback object, and so its running count, stays the same
     * across register calls.
     */
    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        this.mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Counts the activities currently between onStart and onStop. Example: A starts (1,
        // front), B starts (2), A stops (1), B stops (0, back).
        private int activityStartCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            //数值从0变到1说明是从后台切到前台
            if (activityStartCount == 1) {
                Map<String, Object> broadData = new HashMap<>();
                BroadMessageBean bean = new BroadMessageBean();
                bean.setAction("exchangeFrontDesk");
                broadData.put("broadcastData", bean);
                BroadcastManager.getInstance().setManager("broadcastAction", broadData);
                // The listener is optional; with none set, only the broadcast is sent.
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            //数值从1到0说明是从前台切到后台
            if (activityStartCount== 0) {
                Map<String, Object> broadData = new HashMap<>();
                BroadMessageBean bean = new BroadMessageBean();
                bean.setAction("exchangeBackground");
                broadData.put("broadcastData", bean);
                BroadcastManager.getInstance().setManager("broadcastAction", broadData);
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
