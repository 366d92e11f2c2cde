/*
 * Empty IHttpListener implementation, so callers override only the callbacks they need.
 */
package com.evririx.qyoa.net;

import com.evririx.qyoa.net.bean.RespBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class HttpListener<T> implements IHttpListener<T> {

    @Override
    public void onSuccess(int requestCode, RespBean<T> resp) {

    }

    @Override
    public void onError(int requestCode, RespBean<String> resp) {

    }

    @Override
    public void onFinished(int requestCode) {

    }

    @Override
    public void onProgress(int requestCode, int progress) {

    }

    @Override
    public Type getType() {
        // The type is read from the generic superclass, so this works only on a subclass with a
        // concrete argument, e.g. new HttpListener<User>(){}; a plain new HttpListener<User>() has
        // Object as superclass and the cast throws ClassCastException.
        ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass();
        return pt.getActualTypeArguments()[0];
    }
}
