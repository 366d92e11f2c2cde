package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.bean.UserAccount;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoModel {

    /**
     * 获取用户信息
     * @param context
     * @param params
     * @param httpListener
     */
    public void getUserInfo(Context context, Map<String,Object> params, HttpListener httpListener){

        // GET; params become query parameters.
        HttpRequest.requestGet(context, NetWorkUrl.GET_USER_INFO,0,params,httpListener);
    }

    /**
     * 获取用户信息别名获取
     * @param context
     * @param params
     * @param httpListener
     */
    public void getUserInfoByUserAccount(Context context, List<UserAccount> params, HttpListener httpListener){
        String url = NetWorkUrl.BY_USER_ACCOUNT;

        // The list is wrapped under "queryEntitys", so the body is an object rather than a bare
        // array.
        Map<String, Object> map = new HashMap<>();
        map.put("queryEntitys",params);
        HttpRequest.requestPost(context, url,0,map,httpListener);
    }

    /**
     * 获取用户信息别名获取
     * @param context
     * @param params
     * @param clazz
     * @param httpListener
     */
    public void getUserInfoByUserAccount(Context context, Map<String,Object> params, Class clazz, HttpListener httpListener){

        // All three overloads post to BY_USER_ACCOUNT; the map forms send params as given.
        HttpRequest.requestPost(context, NetWorkUrl.BY_USER_ACCOUNT, 0, params, httpListener);
    }

    /**
     * 获取用户信息别名获取
     * @param context
     * @param params
     * @param httpListener
     */
    public void getUserInfoByUserAccount(Context context, Map<String,Object> params, HttpListener httpListener){

        // Same endpoint and body as the other map overload.
        HttpRequest.requestPost(context, NetWorkUrl.BY_USER_ACCOUNT,0,params,httpListener);
    }

    /**
     * 获取用户详细信息
     * @param context
     * @param params
     * @param httpListener
     */
    public void getUserInfoById(Context context, Map<String,Object> params, HttpListener httpListener){
        // GET; params become query parameters.
        HttpRequest.requestGet(context,NetWorkUrl.GET_USER_INFO_BY_ID,0,params,httpListener);
    }

    /**
     * 获取个人空间下的文件
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryPersonalFile(Context context, Map<String,Object> params, HttpListener httpListener){
        // GET; params become query parameters.
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_PERSONAL_FILE,0,params,httpListener);
    }
}
