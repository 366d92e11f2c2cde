/*
 * Binds, updates and queries a device: binding posts the caller's map, updating sends the map with
 * PUT, and the query is a parameterless GET. Every reply goes to the listener, with request type
 * 0.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class DeviceModel {

    //绑定设备
    public void bandingDevice(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.BINDING_DEVICE, 0, map, listener);
    }

    //更新设备
    public void updateDevice(Context context, Map<String, Object> map, HttpListener listener){
        // The update uses PUT on its own endpoint rather than re-posting to the binding endpoint.
        HttpRequest.requestPut(context, NetWorkUrl.UPDATE_DEVICE, 0, map, listener);
    }

    //查询绑定设备
    public void queryBandingDevice(Context context, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_BINDING_DEVICE, 0, null, listener);
    }
}
