/*
 * Callback contract for typed JSON requests. getType supplies the type that JsonCallback decodes
 * the data field into, and errors carry their data as a String.
 */
package com.evririx.qyoa.net;

import com.evririx.qyoa.net.bean.RespBean;

import java.lang.reflect.Type;

public interface IHttpListener<T> {

    void onSuccess(int requestCode, RespBean<T> resp);

    @SuppressWarnings({"unused", "RedundantSuppression"})
    void onError(int requestCode, RespBean<String> resp);

    void onFinished(int requestCode);

    @SuppressWarnings({"unused", "RedundantSuppression"})
    void onProgress(int requestCode, int progress);

    Type getType();
}
