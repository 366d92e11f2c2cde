package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method only builds the request and hands it, with the listener, to HttpRequest; results
 * arrive on the listener.
 */
public class QueryFirmSealModel {

    /**
     * 获取当前登陆人下已授权的印章的列表
     * @param context
     * @param sealType
     * @param httpListener
     */
    public void queryFirmSeal(Context context,String sealType,HttpListener httpListener){

        // sealType is put as given, with no null or empty check.
        Map params=new HashMap();
        params.put("sealType",sealType);
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_USER_HAVE_SEAL,0,params,httpListener);

    }

    /**
     * 获取机构下拥有签署权限的人的印章列表
     * @param context
     * @param httpListener
     */
    public void queryFirmPersonSign(Context context, HttpListener httpListener){
        // This endpoint takes no parameters, so the body is an empty string rather than a map.
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_FIRM_PERSON_SIGN,0,"",httpListener);
    }

    /**
     * 获取无论是全公司授权还是部分人员开放的印章列表
     * @param context
     * @param firmSeal
     * @param params
     * @param httpListener
     */
    public void queryFirmAllSeal(Context context, String firmSeal, Map<String,Object> params, HttpListener httpListener){
        // The caller supplies the URL, so one method serves any seal-list endpoint; params go out
        // as GET query parameters.
        HttpRequest.requestGet(context, firmSeal,0,params,httpListener);
    }

    /**
     * 获取印章下已授权的人员列表
     * @param context
     * @param params
     * @param httpListener
     */
    public void querySealUsePerson(Context context, Map<String,Object> params,HttpListener httpListener){
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_SEAL_HAVE_PERSON,0,params,httpListener);
    }

    /**
     * 获取印章详情
     * @param context
     * @param sealId
     * @param httpListener
     */
    public void querySealDetail(Context context,String sealId,HttpListener httpListener){
        // The seal id is appended straight onto the URL with no separator or encoding, so the
        // constant must end where the id belongs.
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_SEAL_DETAIL+sealId,0,null,httpListener);
    }

}
