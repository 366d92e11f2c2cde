/*
 * Holds the signed-in user's session and profile values (tokens, IDs, phone, names, setting flags
 * and numeric status codes) in one private preferences file, each behind a getter and setter with
 * a fixed key. When nothing was saved, getters return an empty string, false or 0, except the
 * identity type, which defaults to 1. Setters use apply, so they return at once and write to disk
 * later. The full login record and the current company are stored instead through SpConfigsUtil's
 * serialized-object storage, and the fingerprint flag is read from FingerSpUtils.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evririx.qyoa.LitheOApplication;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;

/**
 * 用户相关信息工具类
 *
 */
public class SpUserUtil {
    /**
     * Opened in the static initializer, so the application context must already be available when
     * any member of this class is first touched.
     */
    private static final SharedPreferences sp = LitheOApplication.getContext().getSharedPreferences("zhanhuo_user", Context.MODE_PRIVATE);

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 保存设置用户令牌(密钥)
     * @param token
     */
    public static void setToken(String token) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userToken", token);
        editor.apply();
    }

    /**
     * 获取用户令牌(密钥)
     * @return
     */
    public static String getToken() {
        // An empty string, not null, means no token is stored.
        return sp.getString("userToken", "");
    }

    public static void setUserId(String uid) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userID", uid);
        editor.apply();
    }

    /**
     * Also forms the first half of SpHomeCacheUtils' cache keys, so a different user ID selects
     * different home cache entries.
     */
    public static String getUserId() {
        return sp.getString("userID", "");
    }

    public static void setRefreshToken(String refreshToken) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("refreshToken", refreshToken);
        editor.apply();
    }

    public static String getRefreshToken() {
        return sp.getString("refreshToken", "");
    }

    public static void setUserPhone(String userPhone) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userPhone", userPhone);
        edit.apply();
    }

    public static String getUserPhone() {
        return sp.getString("userPhone", "");
    }

    public static void setUserHead(String userHead) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userHead", userHead);
        edit.apply();
    }

    public static String getUserUserHead() {
        return sp.getString("userHead", "");
    }

    /**
     * Stored under the key "userIdentity", which IsAdmin reads back.
     */
    public static void setIsAdmin(boolean isAdmin) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("userIdentity", isAdmin);
        edit.apply();
    }

    public static boolean IsAdmin() {
        return sp.getBoolean("userIdentity", false);
    }

    public static void setUserName(String userName) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userName", userName);
        edit.apply();
    }

    public static String getUserName() {
        return sp.getString("userName", "");
    }

    public static void setAliasName(String aliasName) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("aliasName", aliasName);
        edit.apply();
    }

    public static String getAliasName() {
        return sp.getString("aliasName", "");
    }

    public static void setUserLoginPassword(boolean on) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("settingLoginPassword", on);
        edit.apply();
    }

    public static boolean getUserLoginPassword() {
        return sp.getBoolean("settingLoginPassword", false);
    }

    public static void setUserSignPassword(boolean on) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("settingSignPassword", on);
        edit.apply();
    }

    public static boolean getUserSignPassword() {
        return sp.getBoolean("settingSignPassword", false);
    }

    public static void setUserIdentityType(int type) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("lastIdentityType", type);
        edit.apply();
    }

    /**
     * Defaults to 1, and removeSave deletes this key, so after removeSave it reads as 1 again.
     */
    public static int getUserIdentityTyp() {
        return sp.getInt("lastIdentityType", 1);
    }

    public static void setDeviceId(String deviceId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("deviceId", deviceId);
        edit.apply();
    }

    public static String getDeviceId() {
        return sp.getString("deviceId", "");
    }

    public static void setCompanyId(String companyId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("companyId", companyId);
        edit.apply();
    }

    /**
     * Appended after the user ID to build SpHomeCacheUtils' cache keys.
     */
    public static String getCompanyID() {
        return sp.getString("companyId", "");
    }

    /**
     * 入职时间
     * @param entryTime
     */
    public static void setUserEntryTime(String entryTime) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userEntryTime", entryTime);
        edit.apply();
    }

    public static String getUserEntryTime() {
        return sp.getString("userEntryTime", "");
    }

    /**
     * 在职状态
     * @param staffStatus
     */
    public static void setUserStaffStatus(int staffStatus) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("userStaffStatus", staffStatus);
        edit.apply();
    }

    public static int getUserStaffStatus() {
        return sp.getInt("userStaffStatus", 0);
    }

    /**
     * 员工类型
     * @param staffType
     */
    public static void setUserStaffType(int staffType) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("userStaffType", staffType);
        edit.apply();
    }

    public static int getUserStaffType() {
        return sp.getInt("userStaffType", 0);
    }

    /**
     * 认证状态
     * @param status
     */
    public static void setAuthenStatus(int status) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("authenStatus", status);
        edit.apply();
    }

    public static int getAuthenStatus() {
        return sp.getInt("authenStatus", 0);
    }

    /**
     * Acts on this file only, so objects saved through SpConfigsUtil, such as the user info, are
     * not touched.
     */
    public static void remove(String key) {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * Clears every key in this file, unlike removeSave, which drops only five.
     */
    public static void deleteSave() {
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * 移除保存
     */
    public static void removeSave() {
        // Drops the user ID, both tokens, the phone and the identity type. Names, avatar, company
        // ID, flags and status codes stay, as do the objects held by SpConfigsUtil.
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("userID");
        edit.remove("userToken");
        edit.remove("refreshToken");
        edit.remove("userPhone");
        edit.remove("lastIdentityType");
        edit.apply();
    }

    /**
     * 是否设置指纹
     */
    public static boolean isSettingFinger() {
        // Read from FingerSpUtils under the key returned by Common.fingerSignKey(), and nothing in
        // this class writes it.
        return FingerSpUtils.getInstance().getStatus(Common.fingerSignKey());
    }

    /**
     * 用户
     * @param loginInfo
     */
    public static void setUserInfo(LoginInfo loginInfo) {
        // Saved by Java serialization in SpConfigsUtil's file, so storage succeeds only if
        // LoginInfo is serializable, and deleteSave and removeSave leave it in place.
        SpConfigsUtil.getInstance().setObject("userInfo", loginInfo);
    }

    public static LoginInfo getUserInfo() {
        // Null when nothing was saved or when the stored bytes cannot be read back.
        return SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
    }

    /**
     * 保存当前登录企业
     * @param company
     */
    public static void setPresentFirmInfo(SysCompanyInfo company) {
        SpConfigsUtil.getInstance().setObject("presentFirmMessage", company);
    }

    public static SysCompanyInfo getPresentFirmInfo() {
        return SpConfigsUtil.getInstance().getObject("presentFirmMessage", SysCompanyInfo.class);
    }

    /**
     * Removes only the saved company, and the login record under "userInfo" stays.
     */
    public static void removePresentFirmInfo() {
        SpConfigsUtil.getInstance().removeSaveData("presentFirmMessage");
    }
}
