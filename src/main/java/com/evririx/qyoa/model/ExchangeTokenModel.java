/*
 * Requests a token after an identity switch with a GET that carries no query parameters; the
 * result reaches the caller only through the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class ExchangeTokenModel {

    //切换身份获取token
    public void getToken(Context context, String deptId, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.EXCHANGE_TOKEN, 0, null, listener);
    }
}
