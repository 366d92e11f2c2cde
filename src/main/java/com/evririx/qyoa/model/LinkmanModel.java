/*
 * Requests the list of contacts to choose from with a GET that carries the caller's parameters to
 * one fixed address, and returns the reply through the given listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class LinkmanModel {

    /**
     * 选择联系人列表
     */
    public void queryLinkman(Context context, Map<String,Object> params,HttpListener listener){
      HttpRequest.requestGet(context, NetWorkUrl.QUERY_INSIDE_LINKMAN, 0, params,
          listener);
    }
}
