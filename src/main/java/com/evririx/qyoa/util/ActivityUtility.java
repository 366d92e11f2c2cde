/*
 * Keeps a process-wide list of BaseActivity instances in the order they were added, created once
 * through double-checked locking on a volatile field. Callers add and remove activities
 * themselves. Lookups scan the list for exact class matches and take the newest match, and the
 * finish methods call finish() on tracked entries.
 */
package com.evririx.qyoa.util;

import com.evririx.qyoa.base.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * description ：activity 堆栈
 */
public class ActivityUtility {
    private volatile static ActivityUtility activityUtility;

    public static ActivityUtility getInstance() {
        if (activityUtility == null) {
            synchronized (ActivityUtility.class) {
                if (activityUtility == null)
                    activityUtility = new ActivityUtility();
            }
        }
        return activityUtility;
    }

    private ActivityUtility() {
        // 避免多次new对象
    }

    /**
     * 一个界面可能存在多个实例
     */
    public ArrayList<BaseActivity> mActivities = new ArrayList<>();
    public Map<String, BaseActivity> map;

    /**
     * Returns the last-added instance of exactly clazz, or null when none is tracked; subclasses
     * do not match because getActivitysByClass compares classes with equals.
     */
    public BaseActivity getActivityByClass(Class<?> clazz) {
        BaseActivity activity = null;
        ArrayList<BaseActivity> arr = getActivitysByClass(clazz);
        if (arr.size() != 0) {
            activity = arr.get(arr.size() - 1);
        }
        return activity;
    }

    public ArrayList<BaseActivity> getActivitysByClass(Class<?> clazz) {
        ArrayList<BaseActivity> ret = new ArrayList<>();
        for (BaseActivity activity : mActivities) {
            if (activity.getClass().equals(clazz)) {
                ret.add(activity);
            }
        }
        return ret;
    }

    /**
     * An instance already in the list is ignored, so each instance appears at most once.
     */
    public void add(BaseActivity activity) {
        if (mActivities == null) {
            mActivities = new ArrayList<>();
        }
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void remove(BaseActivity activity) {
        if (mActivities != null) {
            mActivities.remove(activity);
        }
    }

    /**
     * Returns the most recently added entry, or null when the list is null or empty.
     */
    public BaseActivity getLastActivity() {
        int size = (mActivities == null) ? 0 : mActivities.size();
        if (size > 0) {
            return mActivities.get(size - 1);
        }
        return null;
    }

    public void finishActivity(Class<?> clazz) {
        BaseActivity activity = getActivityByClass(clazz);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Calls finish() on each entry but leaves the list as it is, so entries stay tracked until
     * remove or clear is called.
     */
    public void finishAll() {
        if (mActivities != null) {
            for (int i = 0; i < mActivities.size(); i++) {
                mActivities.get(i).finish();
            }
        }
    }

    public void finishAllWithoutActivity(Class<?> clazz) {
        if (mActivities != null) {
            ArrayList<BaseActivity> arr = new ArrayList<>();
            // Loops over a copy. Afterwards only the instances of clazz that stay open remain
            // tracked.
            arr.addAll(mActivities);

            for (BaseActivity activity : arr) {
                // Compares class names here, while the retainAll below keeps entries whose class
                // equals clazz.
                if (!clazz.getName().equals(activity.getClass().getName())) {
                    activity.finish();
                }
            }
            mActivities.retainAll(getActivitysByClass(clazz));
        }
    }

    public void clear() {
        mActivities.clear();
    }
}
