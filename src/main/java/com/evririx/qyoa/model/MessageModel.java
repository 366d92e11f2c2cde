/*
 * Wraps the message endpoints: binding and unbinding message tags, querying messages, marking them
 * read and checking for unread ones. Each call forwards the caller's map, or an address it builds,
 * through HttpRequest, and all parsing is left to the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class MessageModel {
    /**
     * 绑定消息标签
     */
    public void bindingMessageTag(Context context,
        Map<String, Object> params, HttpListener listener) {
        HttpRequest.requestPost(context,NetWorkUrl.BINDING_MESSAGE_TAG, 0, params, listener);
    }

    /**
     * 解除绑定
     */
    public void relieveMessageTag(Context context,
        Map<String, Object> params, HttpListener listener) {
        // Unbinding uses POST like binding; only the address differs.
        HttpRequest.requestPost(context, NetWorkUrl.UNBIND_MESSAGE_TAG, 0, params, listener);
    }

    /**
     * 查询消息
     */
    public void queryMessage(Context context,
        Map<String, Object> params, HttpListener listener) {
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_MESSAGE, 0, params, listener);
    }

    /**
     * 标记已读
     */
    public void updateReadStatus(Context context,
        Map<String, Object> params, HttpListener listener) {
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_READ_STATUS, 0, params, listener);
    }

    /**
     * 查询消息是否存在未读消息
     */
    public void queryUnreadMessage(Context context,String userId,HttpListener listener){
      // userId is joined straight onto the address instead of being sent as a parameter, so the
      // constant must already end where the ID belongs. A null userId becomes the text "null".
      HttpRequest.requestGet(context,NetWorkUrl.QUERY_UNREAD_MESSAGE+userId,0,null,listener);
    }
}
