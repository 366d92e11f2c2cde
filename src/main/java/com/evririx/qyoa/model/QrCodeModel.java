/*
 * Asks the server for a QR code by POSTing the caller's URL string itself as the body; the reply
 * goes to the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class QrCodeModel {
    public void createQrCode(Context context, String url, HttpListener listener){

        HttpRequest.requestPost(context,NetWorkUrl.CREATE_QR_CODE,0,url,listener);
    }
}
