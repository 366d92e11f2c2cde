package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

/********************
 *@Desc: 设置-model
 ********************/
public class SettingModel {

    /**
     * 修改登陆密码
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateLoginPassword(Context context, Map<String,Object> params, HttpListener httpListener){

        // Updates use PUT; params are sent as given.
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_LOGIN_PASSWORD,0,params,httpListener);
    }

    /**
     * 设置用户的印章密码
     * @param context
     * @param params
     * @param httpListener
     */
    public void settingSignPassword(Context context, Map<String,Object> params, HttpListener httpListener){

        // Setting and changing the seal password use separate endpoints, both with PUT.
        HttpRequest.requestPut(context,NetWorkUrl.SETTING_SIGN_PASSWORD,0,params,httpListener);
    }

    /**
     * 修改当前登陆用户的印章密码
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateSignPassword(Context context,Map<String,Object> params, HttpListener httpListener){

        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_SIGN_PASSWORD,0,params,httpListener);
    }

    /**
     * 验证印章密码
     * @param context
     * @param params
     * @param httpListener
     */
    public void verifySignPassword(Context context,String params, HttpListener httpListener){

        // Verification posts a prebuilt string body rather than a map.
        HttpRequest.requestPost(context, NetWorkUrl.VERIFY_SIGN_PASSWORD,0,params,httpListener);
    }

    /**
     * 绑定设备
     * @param context
     * @param params
     * @param httpListener
     */
    public void bandingDevice(Context context,Map<String,Object> params, HttpListener httpListener){

        // Device binding posts the caller's map unchanged.
        HttpRequest.requestPost(context, NetWorkUrl.BANDING_DEVICE,0,params,httpListener);
    }
}
