/*
 * Stores a logged-in user's data in the SpUserUtil and SpConfigsUtil stores and drives login and
 * logout navigation. setUserData writes the profile, company fields and the isLogin flag,
 * optionally saves tokens and opens MainActivity, then registers the device and user id with the
 * push message service. loginOut cancels notifications and unregisters them. Only on success does
 * goAppLogin clear the stores, reset isLogin, finish all activities, reinitialise Network and open
 * LoginActivity. The isLogin flag gates both logout methods, so a call made after logout has
 * finished does nothing.
 */
package com.evririx.qyoa.util;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.LitheOApplication;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.model.MessageModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.Network;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.login.CommonPlatformLoginActivity;
import com.evririx.qyoa.ui.activity.login.EdPhoneActivity;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.login.LoginOrRegisterActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录工具
 */
public class LoginUtils {
    /**
     * One model instance serves both the bind and the unbind requests.
     */
    private static final MessageModel mMessageModel = new MessageModel();

    /**
     * 设置用户数据
     *
     * @param bean          登录信息
     * @param token         用户登录时使用
     * @param mainIdentity  跳转登录
     */
    public static void setUserData(Context context, LoginInfo bean, String token, String refreshToken, boolean mainIdentity) {
        // The user id is saved first because bindingMessageTag, at the end, reads it back from
        // SpUserUtil rather than from the bean.
        saveUserID(bean.getId());
        // Company id, entry time, staff status and staff type are written only when the bean has a
        // company; otherwise this method leaves those stored values untouched.
        if (bean.getSysCompany() != null) {
            saveCompanyId(bean.getSysCompany().getCompanyId());
            saveUserEntryTime(bean.getSysCompany().getEntryTime());
            saveUserStaffStatus(bean.getSysCompany().getStaffStatus());
            saveUserStaffType(bean.getSysCompany().getStaffType());
        }
        saveUserInfo(bean);
        saveUserPhone(bean.getAuthenPhone());
        saveUserIdentity(bean.getIdentityType());
        SpConfigsUtil.getInstance().setBoolean("isLogin", true);
        SpUserUtil.setUserLoginPassword(bean.isExistPassword());
        SpUserUtil.setUserSignPassword(bean.isExistSignPassword());
        SpUserUtil.setAuthenStatus(bean.getAuthenStatus());//认证状态:0-未认证,1-已认证,2-认证失败,3-认证中
        SpUserUtil.setUserHead(bean.getImgUrl());//头像
        if (bean.getSysCompany() != null) {
            SpUserUtil.setIsAdmin(bean.getSysCompany().isAdmin());
        }
        // Name and alias are overwritten only when non-empty, so a blank value keeps whatever is
        // stored.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            SpUserUtil.setUserName(bean.getUserName());
        }

        if (!TextUtils.isEmpty(bean.getAliasName())) {
            SpUserUtil.setAliasName(bean.getAliasName());//获取别名
        }

        // Tokens are saved and the screen is changed only for mainIdentity; with false, the
        // profile is stored but no token is written and the current screen stays.
        if (mainIdentity) {
            saveToken(token);
            saveRefreshToken(refreshToken);
            //跳转
            IntentUtils.switchActivity(context, MainActivity.class, null);
            //关闭页面
            ActivityUtility.getInstance().finishActivity(EdPhoneActivity.class);
            ActivityUtility.getInstance().finishActivity(LoginActivity.class);
            ActivityUtility.getInstance().finishActivity(LoginOrRegisterActivity.class);
            ActivityUtility.getInstance().finishActivity(CommonPlatformLoginActivity.class);//-关闭通用登录activity
        }
        // Runs in both cases, after the id is stored; if it fails, it only shows a toast and does
        // not undo the saved login.
        bindingMessageTag(context);
    }

    public static void saveToken(String token) {
        //缓存到 sharedPreferences
        SpUserUtil.setToken(token);
    }

    /**
     * 用户基本信息 用于显示、使用的内容
     */
    public static void saveUserInfo(LoginInfo bean) {
        // Stores the whole bean under userInfo; a bean without a company calls
        // removePresentFirmInfo instead of saving firm data.
        SpConfigsUtil.getInstance().setObject("userInfo", bean);
        if (bean.getSysCompany() != null) {
            savePresentFirmMessage(bean.getSysCompany());
            SpUserUtil.setIsAdmin(bean.getSysCompany().isAdmin());
        } else {
            SpUserUtil.removePresentFirmInfo();
        }
    }

    /**
     * 设置用户id
     *
     * @param userID 当前用户ID
     */
    private static void saveUserID(String userID) {
        SpUserUtil.setUserId(userID);
    }

    public static void saveRefreshToken(String refreshToken) {
        SpUserUtil.setRefreshToken(refreshToken);
    }

    /**
     * 保存电话
     *
     * @param phone
     */
    public static void saveUserPhone(String phone) {
        SpUserUtil.setUserPhone(phone);
    }

    /**
     * 当前登录公司信息
     *
     * @param company 登录公司
     */
    public static void savePresentFirmMessage(SysCompanyInfo company) {
        SpUserUtil.setPresentFirmInfo(company);
    }

    /**
     * 保存用户身份类型
     */
    public static void saveUserIdentity(int identity) {
        SpUserUtil.setUserIdentityType(identity);
    }

    public static void saveCompanyId(String companyId) {
        SpUserUtil.setCompanyId(companyId);
    }

    /**
     * 保存员工入职时间
     */
    public static void saveUserEntryTime(String entryTime) {
        SpUserUtil.setUserEntryTime(entryTime);
    }

    /**
     * 保存员工状态
     */
    public static void saveUserStaffStatus(int staffStatus) {
        SpUserUtil.setUserStaffStatus(staffStatus);
    }

    /**
     * 保存员工类型
     */
    public static void saveUserStaffType(int staffType) {
        SpUserUtil.setUserStaffType(staffType);
    }

    /**
     * 保存用户别名
     */
    public static void saveUserAliasName(String aliasName) {
        // A null or empty alias is ignored, which keeps the stored one.
        if (!TextUtils.isEmpty(aliasName)) {
            SpUserUtil.setAliasName(aliasName);
        }
    }

    /**
     * 用户退出登录
     */
    public static synchronized void loginOut(Context context) {
        boolean isLogin = SpConfigsUtil.getInstance().getBoolean("isLogin", false);
        if (!isLogin) return;
        //解绑推送标签
        unbindMessageTag(context, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                //回到登录界面
                goAppLogin(context);
            }

            @Override
            public void onError(int requestCode, RespBean result) {
                super.onError(requestCode, result);
                ToastUtil.showFailToast(context, "退出登录失败!");
            }
        });
    }

    /**
     * 前往 登录页面
     */
    public synchronized static void goAppLogin(Context context) {
        //没登录直接返回
        boolean isLogin = SpConfigsUtil.getInstance().getBoolean("isLogin", false);
        // The isLogin check makes a second call a no-op, and this method and loginOut are both
        // static synchronized, so they share the class lock.
        if (!isLogin) return;
        //清空userSp
        SpUserUtil.removeSave();
        //清空首页缓存
        SpHomeCacheUtils.getInstance(context).clear();
        //更新登录状态
        SpConfigsUtil.getInstance().setBoolean("isLogin", false);
        //清空所有activity
        ActivityUtility.getInstance().finishAll();
        //注销账号后，重新初始化
        Network.init(LitheOApplication.getInstance());
        // Opened last, after finishAll has closed the existing activities, so it is not closed
        // along with them.
        IntentUtils.switchActivity(context, LoginActivity.class, null);
    }

    /**
     * 用户登录绑定通知标签
     */
    private static void bindingMessageTag(Context context) {
        // Sends the stored device id, the user id and a fixed appKey, the same three fields that
        // the unbind request sends.
        Map<String, Object> map = new HashMap<>();
        String device = SpUserUtil.getDeviceId();
        map.put("device", device);
        String userId = SpUserUtil.getUserId();
        map.put("userId", userId);
        map.put("appKey", "YOUR_APP_KEY");
        mMessageModel.bindingMessageTag(context, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                // On success it only logs the response, at error level.
                LogUtils.e("dev   " + respBean);
            }

            @Override
            public void onError(int requestCode, RespBean result) {
                super.onError(requestCode, result);
                ToastUtil.showFailToast(context, result.getMsg());
            }
        });
    }

    /**
     * 解绑通知标签
     *
     * @param listener 成功回调，可在回调中对，已登录数据进行删除
     */
    private static void unbindMessageTag(Context context, HttpListener<String> listener) {
        //清除推送提醒
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This app's notifications are cleared before the request is sent, whatever its outcome.
        notificationManager.cancelAll();

        Map<String, Object> map = new HashMap<>();
        String device = SpUserUtil.getDeviceId();
        map.put("device", device);
        String userId = SpUserUtil.getUserId();
        map.put("userId", userId);
        map.put("appKey", "YOUR_APP_KEY");
        mMessageModel.relieveMessageTag(context, map, listener);
    }

}
