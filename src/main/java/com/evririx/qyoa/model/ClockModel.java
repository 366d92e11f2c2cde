/*
 * Forwards attendance requests: the clock query and the abnormal-clock report post maps, the
 * start-of-work and end-of-work clocks post prepared strings, the remote-clock permission check is
 * a GET and the delete sends an empty body. Each method is stateless and reports back only through
 * the listener, with request type 0.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class ClockModel {

    //查询打卡
    public void queryClockIn(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.QUERY_CLOCK_IN, 0, map, listener);
    }

    //上班打卡
    public void goWorkClock(Context context, String param, HttpListener listener){
        // The param string is sent as the POST body unchanged, so the caller builds it in the form
        // the endpoint expects.
        HttpRequest.requestPost(context, NetWorkUrl.GO_WORK_CLOCK, 0, param, listener);
    }

    //下班打卡
    public void offWorkClock(Context context, String param, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.OFF_WORK_CLOCK, 0, param, listener);
    }

    //异常打卡
    public void clockAbnormal(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.CLOCK_ABNORMAL,0, map,listener);
    }

    //查询用户是否有异地补卡权限
    public void queryUserDummyClock(Context context, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_USER_DUMMY_DECK, 0, null, listener);
    }

    //删除打卡
    public void deleteClock(Context context, HttpListener listener){
        // No id or parameter is sent; the request is just the endpoint constant with an empty
        // body.
        HttpRequest.requestDelete(context, NetWorkUrl.DELETE_CLOCK, 0, "", listener);
    }
}
