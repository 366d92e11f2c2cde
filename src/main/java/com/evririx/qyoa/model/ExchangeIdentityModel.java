/*
 * Switches the active identity by sending the caller's map with PUT to the identity-exchange
 * endpoint; the reply arrives only through the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.Map;

public class ExchangeIdentityModel {

    //身份切换
    public void exchangeIdentity(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPut(context, NetWorkUrl.EXCHANGE_IDENTITY, 0, map, listener);
    }
}
