/*
 * Checks an account by appending the user name directly onto the endpoint constant and sending a
 * parameterless GET whose reply goes to the listener.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

public class CheckoutAccountModel {

    //检查账号
    public void checkoutAccount(Context context, String userName, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.CHECKOUT_ACCOUNT + userName, 0, null, listener);
    }
}
