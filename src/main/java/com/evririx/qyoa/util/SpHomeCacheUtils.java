/*
 * Caches the home screen's common-use list and banner list as Gson JSON in a separate preferences
 * file, with each entry scoped to the current user and company. The scope suffix is the user ID
 * followed by the company ID, read from SpUserUtil at every call, so a getter returns only what
 * was saved for that same pair. clear wipes the whole file for every user and company.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evririx.qyoa.bean.info.UsesInfo;

import java.util.List;

/**
 * 首页常用功能 & banner缓存信息
 *
 */
public class SpHomeCacheUtils {
    /**
     * Built from the context passed on the first getInstance call, and later contexts are ignored.
     */
    private static SpHomeCacheUtils instance;
    private SharedPreferences sp;

    private SpHomeCacheUtils(Context context) {
        sp = context.getSharedPreferences("SP_HOME_CACHE", Context.MODE_PRIVATE);
    }

    public static SpHomeCacheUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SpHomeCacheUtils.class) {
                if (instance == null) {
                    instance = new SpHomeCacheUtils(context);
                }
            }
        }
        return instance;
    }

    public List<UsesInfo> getCommonUse() {
        // Example: user "12" with company "3" reads the key "HOME_COMMON_USE123". When no entry
        // exists, the empty default makes Gson return null, not an empty list.
        String cacheKey = SpUserUtil.getUserId() + SpUserUtil.getCompanyID();
        String string = sp.getString("HOME_COMMON_USE" + cacheKey, "");

        return new Gson().fromJson(string, new TypeToken<List<UsesInfo>>() {}.getType());
    }

    public void setCommonUse(List<UsesInfo> usesInfos) {
        String cacheKey = SpUserUtil.getUserId() + SpUserUtil.getCompanyID();
        // A null list is serialized as "null", which reads back as null.
        String usesInfosCache = new Gson().toJson(usesInfos);
        sp.edit().putString("HOME_COMMON_USE" + cacheKey, usesInfosCache).apply();
    }

    /**
     * Same scoping and same null result on a missing entry as getCommonUse, under the
     * "HOME_BANNER" prefix.
     */
    public List<UsesInfo> getBanner() {
        String cacheKey = SpUserUtil.getUserId() + SpUserUtil.getCompanyID();
        String string = sp.getString("HOME_BANNER" + cacheKey, "");
        return new Gson().fromJson(string,
                new TypeToken<List<UsesInfo>>() {}.getType());
    }

    public void setBanner(List<UsesInfo> banner) {
        String cacheKey = SpUserUtil.getUserId() + SpUserUtil.getCompanyID();
        String bannerCache = new Gson().toJson(banner);
        sp.edit().putString("HOME_BANNER" + cacheKey, bannerCache).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
