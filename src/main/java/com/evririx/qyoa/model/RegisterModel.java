/*
 * Registers a new user by posting the caller's form map to the registration endpoint and reporting
 * the server's reply to the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel {

    /**
     * 注册
     * @param context
     * @param params
     * @param httpListener
     */
    public void registerUser(Context context,Map<String,Object> params,HttpListener httpListener){

        String url= NetWorkUrl.REGISTER_USER;
        Map<String,String> headerMap=new HashMap<>();
        headerMap.put("Content-Type","application/json;charset=utf-8");

        // Only the caller's params map goes out as the request data, unchanged.
        HttpRequest.requestPost(context,url,0,params,httpListener);

    }

}
