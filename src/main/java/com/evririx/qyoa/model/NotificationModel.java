/*
 * Reads and updates template message switches. A PUT writes the caller's switch values and a GET
 * reads them back; both go to fixed addresses and reply through the caller's listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class NotificationModel {
    /**
     * 更新模板消息开关
     */
    public void updateSwitch(Context context, Map<String, Object> params,
        HttpListener listener) {
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_SWITCH, 0,
            params, listener);
    }

    /**
     * 查询(获取)模板消息开关
     */
    public void queryTemplateSwitch(Context context, Map<String, Object> params,
        HttpListener listener) {
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_TEMPLATE_SWITCH,  0,
            params, listener);
    }
}
