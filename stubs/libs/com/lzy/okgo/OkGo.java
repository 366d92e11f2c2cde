/*
 * Stand-in for OkGo (com.lzy.okgo.OkGo), the OkHttp request wrapper; no registry serves it.
 * Real HTTP through the served OkHttp 3.12: get/post/put/delete build a request, execute()
 * enqueues it on OkHttp's own threads and the callback methods run on the main thread.
 * Headers (the token) are added by whatever interceptor the app puts on the client it sets
 * (net.Network); without one a plain OkHttpClient is used.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.Request;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> Request<T> put(String url) {
        return new Request<>("PUT", url);
    }

    public static <T> Request<T> delete(String url) {
        return new Request<>("DELETE", url);
    }

    /** Nothing to prepare besides the client; kept so the app's init chain reads as before. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Cancels queued and running calls whose request carries this tag; they get no callbacks. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
