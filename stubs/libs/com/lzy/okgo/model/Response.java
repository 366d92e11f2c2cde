/*
 * Stand-in for OkGo's result (com.lzy.okgo.model.Response): the converted body, the failure (if
 * any) and the OkHttp response it came from (null when no answer arrived). code() is -1 then.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public boolean isSuccessful() {
        return exception == null && rawResponse != null && rawResponse.isSuccessful();
    }
}
