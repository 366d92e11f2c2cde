/*
 * Runs two GET queries for the template screens, the template list and a firm member search, each
 * sending the caller's map as the query parameters unchanged.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

/********************
 *@Desc: 模板模块
 ********************/
public class TemplateModel {


    /**
     * 查询模板
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryTemplate(Context context, Map<String,Object> params, HttpListener httpListener){
        HttpRequest.requestGet(context,NetWorkUrl.QUERY_TEMPLATE_LIST,0,params,httpListener);
    }

    /**
     * 查询部门成员
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryDeptMember(Context context, Map<String,Object> params, HttpListener httpListener){
        // Uses the firm member search endpoint. Any department or keyword filter comes entirely
        // from the caller's map.
        HttpRequest.requestGet(context, NetWorkUrl.SEARCH_FIRM_MEMBER,0,params,httpListener);
    }

}
