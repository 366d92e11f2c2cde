/*
 * Requests verification codes: getCode posts the captcha fields as a map, getCodeTwo posts a JSON
 * string whose template comes from a numeric use code, and getEmailCode posts a caller-built map
 * to a separate endpoint. Results come back only through the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.google.gson.Gson;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.util.net_utils.CodeTypeUtils;

import java.util.HashMap;
import java.util.Map;

public class CodeModel {

    //获取验证码
    public void getCode(Context context, String captchaType, String pointJson, String templateVal, String toPhone, String token, HttpListener listener){
        String url = NetWorkUrl.GET_CODE;
        Map<String,String> headMap = new HashMap<>();
        headMap.put("Content-Type","application/json");
        Map<String,Object> map = new HashMap<>();
        map.put("captchaType",captchaType);
        map.put("pointJson",pointJson);
        map.put("templateVal",templateVal);
        map.put("toPhone",toPhone);
        map.put("token",token);
        // All five values are put into the map even when null, and the map itself, not a string,
        // is handed to requestPost.
        HttpRequest.requestPost(context, url, 0, map, listener);
    }

    //按用途获取短信验证码
    public void getCodeTwo(Context context, String toPhone, int use, HttpListener listener){
        String url = NetWorkUrl.GET_CODE;
        Map<String,Object> map = new HashMap<>();
        map.put("toPhone", toPhone);
        // CodeTypeUtils maps the numeric use to the template value.
        map.put("templateVal", CodeTypeUtils.getTemplateVal(use));
        // Unlike getCode, the map is serialized to a JSON string with Gson before posting, and
        // Gson by default leaves out null entries.
        HttpRequest.requestPost(context, url, 0, new Gson().toJson(map), listener);
    }

    //发送邮箱验证码
    public void getEmailCode(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.GET_EMAIL_CODE, 0, map, listener);
    }
}
