/*
 * Fetches the home page carousel with one GET to a fixed address that carries no parameters, and
 * delivers the reply to the caller's listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class GetBannerModel {
    /**
     * 首页轮播图
     */
    public void getHomeBanner(Context context,
                               HttpListener listener) {
        HttpRequest.requestGet(context,NetWorkUrl.GET_HOME_BANNER,  0, null, listener);
    }
}
