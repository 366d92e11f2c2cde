package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

/********************
 *@Desc: 常用操作Model
 ********************/
public class UseOperationModel {

    /**
     * 查询所有的常用操作
     * @param context
     * @param httpListener
     */
    public void queryAllUseTree(Context context, HttpListener httpListener){

        // GET with no parameters.
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_ALL_USE_TREE,0,null,httpListener);
    }

    /**
     * 查看常用操作
     * @param context
     * @param httpListener
     */
    public void queryCommonUse(Context context, HttpListener httpListener){

        // GET with no parameters; returns the user's current common operations.
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_COMMON_USE,0,null,httpListener);
    }

    /**
     * 删除常用操作
     * @param context
     * @param params
     * @param httpListener
     */
    public void deleteUse(Context context, String params, HttpListener httpListener){

        // Sent as DELETE with a prebuilt string body.
        HttpRequest.requestDelete(context, NetWorkUrl.DELETE_USE,0,params,httpListener);
    }

    /**
     * 添加常用操作
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateUse(Context context, String params, HttpListener httpListener){

        // Adds an operation, despite the method name; posts a string body.
        HttpRequest.requestPost(context, NetWorkUrl.UPDATE_USE,0,params,httpListener);
    }

    /**
     * 查询是否有默认用印权限
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryDefaultUse(Context context, Map<String,Object> params, HttpListener httpListener){

        // GET; params become query parameters.
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_DEFAULT_USE,0,params,httpListener);
    }
}
