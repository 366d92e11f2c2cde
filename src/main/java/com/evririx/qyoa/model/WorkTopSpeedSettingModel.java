/*
 * Reads and saves the workbench quick settings. One POST queries them using a string body, and two
 * POSTs save the go-to-work and off-work settings from maps the caller builds.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class WorkTopSpeedSettingModel {

    /**
     * 工作台快速设置
     * @param context
     * @param params
     * @param httpListener
     */
    public void queryTopSpeedSetting(Context context,String params, HttpListener httpListener){

        // The query body is the caller's string as given, not a map.
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_TOP_SPEED_SETTING,0,params,httpListener);
    }

    /**
     * 上班
     * @param context
     * @param params
     * @param httpListener
     */
    public void saveGoWorkTopSpeedSetting(Context context,Map<String,Object> params, HttpListener httpListener){

        // Go-to-work settings go to their own endpoint. The map is forwarded unchanged.
        HttpRequest.requestPost(context, NetWorkUrl.SAVE_GO_WORK_TOP_SPEED_SETTING,0,params,httpListener);
    }

    /**
     * 下班
     * @param context
     * @param params
     * @param httpListener
     */
    public void saveOffWorkTopSpeedSetting(Context context,Map<String,Object> params, HttpListener httpListener){

        // Same call shape as the go-to-work save but a separate endpoint, so calling the wrong
        // method stores the settings under the wrong period.
        HttpRequest.requestPost(context, NetWorkUrl.SAVE_OFF_WORK_TOP_SPEED_SETTING,0,params,httpListener);
    }
}
