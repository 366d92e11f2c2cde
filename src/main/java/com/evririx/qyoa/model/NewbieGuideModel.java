/*
 * Wraps the two calls on the guide address: a GET that returns the pages already seen, and a PUT
 * that marks one page as seen.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 新手引导: which guide pages the user has already seen.
 */
public class NewbieGuideModel {

    //查询新手引导
    public static void queryGuide(Context context, HttpListener<GetNewbieBean.Data> listener) {
        HttpRequest.requestGet(context, NetWorkUrl.NEWBIE_GUIDE, 0, null, listener);
    }

    //标记某页引导已显示, module 为页面的引导键, 如 "firmMine"
    public static void updateGuide(Context context, String module, HttpListener listener) {
        // The PUT body holds only the module key, sent as given without any check for null or
        // empty.
        Map<String, Object> map = new HashMap<>();
        map.put("module", module);
        HttpRequest.requestPut(context, NetWorkUrl.NEWBIE_GUIDE, 0, map, listener);
    }
}
