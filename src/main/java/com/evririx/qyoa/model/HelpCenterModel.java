/*
 * Loads help documentation at two levels and searches it. Each method sends one request through
 * HttpRequest, and the reply goes to the caller's listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class HelpCenterModel {
    /**
     * 帮助文档第一级目录
     * */
    public void getHelpCenterOne(Context context, Map<String,Object> params,HttpListener listener){
        // The "/mobile" suffix is appended to the first-level address on every call.
        HttpRequest.requestGet(context, NetWorkUrl.GET_HELP_CENTER_ONE + "/mobile",0,params,listener);
    }
    /**
     * 帮助文档第二级目录
     * */
    public void getHelpCenterTwo(Context context, String url,HttpListener listener){
      // The caller supplies the complete address, so any second-level URL it builds is requested
      // as given, with no parameters.
      HttpRequest.requestGet(context, url,0,null,listener);
    }
    /**
     * 帮助文档搜索
     * */
    public void helpCenterSearch(Context context, Map<String,Object> params,HttpListener listener){
      HttpRequest.requestPost(context, NetWorkUrl.HELP_CENTER_SEARCH,0,params,listener);
    }
}
