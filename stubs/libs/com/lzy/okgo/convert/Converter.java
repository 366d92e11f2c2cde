/*
 * Stand-in for OkGo's converter (com.lzy.okgo.convert.Converter): turns an OkHttp response into
 * the callback's result type. Runs on the OkHttp thread.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
