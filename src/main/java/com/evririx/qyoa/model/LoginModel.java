/*
 * Sends the login requests: account login, code login, password reset, company lookup and login
 * after choosing a company. The two static methods build their addresses from
 * NetBaseCommon.BASE_URL plus a path instead of using a NetWorkUrl constant. The two login methods
 * that build their own map attach the device ID from DeviceIdUtil.
 */
package com.evririx.qyoa.model;

import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.bean.affirmCompany.CompanyInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.NetBaseCommon;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.util.DeviceIdUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginModel {
    /**
     * 登录接口
     */
    public void loginUser(Context context, String userAccount , String password,
        HttpListener listener) {
        // Client type and login type are fixed strings, so only the account and password change
        // from call to call; the password is sent exactly as passed in.
        String url = NetWorkUrl.LOGIN_USER;
        Map<String, Object> params = new HashMap<>();
        params.put("userAccount", userAccount);
        params.put("clientType", "android");
        params.put("loginType", "account");
        params.put("userPassword", password);
        params.put("deviceId", DeviceIdUtil.getDeviceID(context));
        HttpRequest.requestPost(context, url, 0, params, listener);
    }

    /**
     * 验证码登录接口(LOGIN_CODE_USER)
     */
    public void loginCodeUser(Context context,Map<String,Object> params,
        HttpListener listener) {
        HttpRequest.requestPost(context, NetWorkUrl.LOGIN_CODE_USER, 0, params, listener);
    }
    /**
     * 忘记密码
     */
    public void forgetPassword(Context context,Map<String,Object> params,
        HttpListener listener) {
        // Sent as a PUT, and the caller builds every field of the reset request.
        HttpRequest.requestPut(context, NetWorkUrl.FORGET_PASSWORD, 0, params, listener);
    }

  /***
   * 新参数登录
   *
   * */
  public static void spreadCodeLoginNew(Context context, String token, String short_code, String orderNo, String spreadCode, final HttpListener<LoginInfo> listener) {
    // The request keys are camel case, so the short_code argument is sent under "shortCode".
    String url = NetBaseCommon.BASE_URL + "calvalix-userauth/loginByChooseCompany";
    Map<String, Object> map = new HashMap<>();
    map.put("token", token);
    map.put("shortCode", short_code);
    map.put("clientType", "android");
    // TextUtils.isEmpty is true for both null and "", so in either case spreadCode and orderNo are
    // left out of the body instead of being sent empty.
    if (!TextUtils.isEmpty(spreadCode)) {
      map.put("spreadCode", spreadCode);
    }
    if (!TextUtils.isEmpty(orderNo)) {
      map.put("orderNo", orderNo);
    }
    map.put("deviceId",DeviceIdUtil.getDeviceID(context));
    HttpRequest.requestPost(context, url, 0, map, listener);
  }

  /***查询企业*/
  public static void queryCompany(Context context, String userAccount, String verifyCode, final
  HttpListener<List<CompanyInfo>> listener) {
    // Account and verification code are sent as given, and the listener is typed to receive a list
    // of CompanyInfo.
    String url = NetBaseCommon.BASE_URL + "calvalix-userauth/spreadLogin/chooseCompany";
    Map<String, Object> map = new HashMap<>();
    map.put("userAccount", userAccount);
    map.put("verifyCode", verifyCode);
    HttpRequest.requestPost(context, url, 0, map, listener);
  }
}
