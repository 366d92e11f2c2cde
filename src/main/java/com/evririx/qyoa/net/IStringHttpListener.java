/*
 * Callback contract for text requests, receiving the raw body or the exception.
 */
package com.evririx.qyoa.net;

public interface IStringHttpListener {

    void onSuccess(int requestCode, String resp);

    void onError(int requestCode, Throwable e);

    void onFinished(int requestCode);
}
