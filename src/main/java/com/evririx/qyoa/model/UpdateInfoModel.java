package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class UpdateInfoModel {

    /**
     * 修改用户信息
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateUserInfo(Context context, Map<String,Object> params, HttpListener httpListener){

        // User info changes use PUT with params as the body.
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_USER_INFO,0,params,httpListener);
    }

    /**
     * 修改企业信息
     * @param context
     * @param body
     * @param httpListener
     */
    public void updateFirmInfo(Context context, Map<String,Object> body, HttpListener httpListener){

        // The caller's map is the whole request body.
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_FIRM_INFO,0,body,httpListener);
    }

    /**
     * 修改邮箱
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateEmail(Context context, Map<String,Object> params, HttpListener httpListener){

        // Email changes use PUT with params as given.
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_EMAIL,0,params,httpListener);
    }

    /**
     * 查询法定代表人信息
     * @param context
     * @param httpListener
     */
    public void queryLegateUser(Context context, HttpListener httpListener){
        // Sent as PUT with an empty string body.
        HttpRequest.requestPut(context, NetWorkUrl.GET_LEGATE_USER,0,"",httpListener);
    }

    /**
     * 查询用户所有角色
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryUserAllRole(Context context, Map<String,Object> params,HttpListener httpListener){
        // GET; params become query parameters.
        HttpRequest.requestGet(context, NetWorkUrl.GET_USER_ALL_ROLE,0,params,httpListener);
    }

}
