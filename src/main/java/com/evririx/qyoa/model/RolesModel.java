/*
 * Fetches the role list with a GET, sending the caller's map as the query parameters.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

/********************
 *@Desc: 角色管理
 ********************/
public class RolesModel {

    /**
     * Params are forwarded as given, so any paging or filter keys must come from the caller.
     */
    public void getRolesList(Context context, Map<String,Object> params, HttpListener httpListener){
        HttpRequest.requestGet(context, NetWorkUrl.GET_ROLE_LIST,0,params,httpListener);
    }

}
