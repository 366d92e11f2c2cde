/*
 * Requests app version information with a parameterless GET; the reply is delivered only through
 * the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class AppVersionModel {

    public void getAppVersion(Context context, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.GET_APP_VERSION, 0, null, listener);
    }
}
