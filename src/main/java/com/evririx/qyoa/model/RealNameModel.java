/*
 * Wraps two real-name verification calls. Each is a POST that forwards the caller's parameter map
 * unchanged to a fixed endpoint and reports the reply to the given listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class RealNameModel {

    /**
     * 发起/根据taskToken查询认证结果
     * @param context
     * @param params
     * @param httpListener
     */
    public void faceVerifyRequest(Context context,Map<String,Object> params,HttpListener httpListener){
        // One endpoint both starts a face verification and looks up its result by task token, so
        // the keys in params decide which happens.
        HttpRequest.requestPost(context, NetWorkUrl.FACE_VERIFY_REQUEST,0,params,httpListener);
    }

    /**
     * 查询成员实名认证信息和签名信息
     * @param context
     * @param params
     * @param httpListener
     */
    public void faceIdentification(Context context,Map<String,Object> params,HttpListener httpListener){
        // Fetches a member's real-name and signature information, passing the map through without
        // checks.
        HttpRequest.requestPost(context, NetWorkUrl.FACE_IDENTIFICATION,0,params,httpListener);
    }

}
