/*
 * Stand-in for OkGo's request builder (com.lzy.okgo request types): one HTTP call with an
 * optional JSON body (upJson) and a tag used by OkGo.cancelTag. execute() enqueues it through
 * OkGo's OkHttpClient.
 * Delivery: a 2xx answer is turned into T by callback.convertResponse on the OkHttp thread, then
 * onSuccess + onFinish run on the main thread. A non-2xx answer is not converted: onError gets a
 * Response whose raw response has the (buffered, still readable) body and an IOException
 * "HTTP <code>"; a network failure or a convert failure gives onError with that exception.
 * onFinish follows onError too. A cancelled call delivers nothing.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class Request<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String method;
    private final String url;
    private Object tag;
    private boolean hasJson;
    private String json;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** A null json (the app passes null for a null map) sends an empty JSON body, not "{}". */
    public Request<T> upJson(String json) {
        this.hasJson = true;
        this.json = json;
        return this;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    RequestBody body() {
        if (hasJson) {
            return RequestBody.create(JSON, json == null ? "" : json);
        }
        if ("POST".equals(method) || "PUT".equals(method)) {
            return RequestBody.create(null, new byte[0]);
        }
        return null;
    }

    public void execute(final AbsCallback<T> callback) {
        final okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder().url(url).method(method, body()).tag(tag).build();
        } catch (IllegalArgumentException e) {
            deliver(null, callback, new Response<T>(null, e, null), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, new Response<T>(null, e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (!raw.isSuccessful()) {
                    okhttp3.Response buffered;
                    try {
                        ResponseBody b = raw.body();
                        byte[] bytes = b == null ? new byte[0] : b.bytes();
                        buffered = raw.newBuilder()
                                .body(ResponseBody.create(b == null ? null : b.contentType(), bytes)).build();
                    } catch (IOException e) {
                        deliver(call, callback, new Response<T>(null, e, null), false);
                        return;
                    } finally {
                        raw.close();
                    }
                    deliver(call, callback, new Response<T>(null,
                            new IOException("HTTP " + raw.code() + " " + raw.message()), buffered), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(call, callback, new Response<>(body, null, raw), true);
                } catch (Throwable t) {
                    deliver(call, callback, new Response<T>(null, t, raw), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(final Call call, final AbsCallback<T> callback,
                                    final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
