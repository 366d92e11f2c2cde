/*
 * Static entry points that start asynchronous OkGo requests: typed JSON calls, plain-text calls
 * and file downloads. Each request is tagged with the context's toString plus the request code,
 * and the callbacks rebuild that same tag to cancel it when a lifecycle owner is destroyed. JSON
 * calls get a JsonCallback that parses replies into RespBean, text calls a StringCallback, and
 * downloads a DownloadFileCallback. A global intercept flag, set by intercept() and cleared by
 * unIntercept(), makes every method return without sending anything or calling the listener.
 */
package com.evririx.qyoa.net;

import android.content.Context;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.net.callback.DownloadFileCallback;
import com.evririx.qyoa.net.callback.JsonCallback;
import com.evririx.qyoa.net.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class HttpRequest {

    // A null map passes null to upJson; an empty map is sent as {}.
    public static <T> void requestPost(Context context, String url, int requestCode, Map<String, Object> arg, IHttpListener<T> httpListen) {
        String json = (arg == null) ? null : Convert.toJson(arg);
        requestPost(context, url, requestCode, json, httpListen);
    }

    @SuppressWarnings("RedundantSuppression")
    public static <T> void requestPost(Context context, String url, int requestCode, String paramJson, IHttpListener<T> httpListen) {
        // While intercepted nothing is sent and the listener never hears back, not even through
        // onFinished.
        if (HttpRequest.intercept) {
            return;
        }
        // This must match the tag each callback's onDestroy builds; e.g. a context printing as
        // MainActivity@1a2b with code 3 gives MainActivity@1a2b3. Two calls with the same context
        // and code share one tag, so a single cancel stops both.
        final String tag = context.toString() + requestCode;
        OkGo.<RespBean<T>>post(url)
                .upJson(paramJson)
                .tag(tag)
                .execute(new JsonCallback<>(context, requestCode, httpListen));
    }

    // ===============================GET
    public static <T> void requestGet(Context context, String url, int requestCode, Map<String, Object> arg, IHttpListener<T> httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        // Keys and values are URL-encoded, values through String.valueOf; a null value becomes the
        // text "null".
        if (arg != null && !arg.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : arg.keySet()) {
                // Each pair is prefixed with & and the first & is then dropped; e.g. {a=1, b=x y}
                // gives ?a=1&b=x%20y, in the map's iteration order.
                stringBuilder.append("&");
                stringBuilder.append(Uri.encode(key));
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(String.valueOf(arg.get(key))));
            }
            stringBuilder.deleteCharAt(0);
            // Appends with ?, so this assumes url has no query string of its own.
            url = url + "?" + stringBuilder.toString();
        }
        final String tag = context.toString() + requestCode;
        OkGo.<RespBean<T>>get(url)
                .tag(tag)
                .execute(new JsonCallback<>(context, requestCode, httpListen));
    }
    // ===============================GET

    // ===============================PUT
    public static <T> void requestPut(Context context, String url, int requestCode, Map<String, Object> arg, IHttpListener<T> httpListen) {
        // Same as the POST overload: null map gives a null body, otherwise the map is sent as a
        // JSON body.
        String json = (arg == null) ? null : Convert.toJson(arg);
        requestPut(context, url, requestCode, json, httpListen);
    }

    public static <T> void requestPut(Context context, String url, int requestCode, String paramJson, IHttpListener<T> httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        final String tag = context.toString() + requestCode;
        OkGo.<RespBean<T>>put(url)
                .upJson(paramJson)
                .tag(tag)
                .execute(new JsonCallback<>(context, requestCode, httpListen));
    }

    // DELETE sends its parameters as a JSON body, like POST and PUT, not in the query string.
    public static <T> void requestDelete(Context context, String url, int requestCode, Map<String, Object> arg, IHttpListener<T> httpListen) {
        String json = (arg == null) ? null : Convert.toJson(arg);
        requestDelete(context, url, requestCode, json, httpListen);
    }

    public static <T> void requestDelete(Context context, String url, int requestCode, String paramJson, IHttpListener<T> httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        final String tag = context.toString() + requestCode;
        OkGo.<RespBean<T>>delete(url)
                .upJson(paramJson)
                .tag(tag)
                .execute(new JsonCallback<>(context, requestCode, httpListen));
    }
    // ===============================PUT

    // ===============================POST_FILE
    public static <T> void uploadFile(Context context, String url, int requestCode, Map<String, Object> arg, Map<String, List<File>> files, IHttpListener<T> httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        // Builds a multipart form, not a JSON body. Each plain value is JSON-encoded on its own,
        // so a String goes out with quotes, e.g. name="abc", and a number as 5. Each list of files
        // is added under its own key.
        PostRequest<RespBean<T>> post = OkGo.<RespBean<T>>post(url);
        if (arg != null) {
            for (String s : arg.keySet()) {
                post.params(s, Convert.toJson(arg.get(s)));
            }
        }
        if (files != null) {
            for (String s : files.keySet()) {
                post.addFileParams(s, files.get(s));
            }
        }
        final String tag = context.toString() + requestCode;
        post.tag(tag).execute(new JsonCallback<>(context, requestCode, httpListen));
    }
    // ===============================POST_FILE

    // ===============================GET_STRING
    public static void requestGet(Context context, String url, int requestCode, Map<String, Object> arg, IStringHttpListener httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        // Unlike the typed GET, keys and values go in without URL encoding, so characters such as
        // &, = or spaces reach the url as they are; a null value is appended as the text null.
        if (arg != null && !arg.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : arg.keySet()) {
                stringBuilder.append("&");
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(arg.get(key));
            }
            stringBuilder.deleteCharAt(0);
            url = url + "?" + stringBuilder.toString();
        }
        final String tag = context.toString() + requestCode;
        // The body reaches the listener as raw text, with no RespBean parsing and no login checks.
        OkGo.<String>get(url)
                .tag(tag)
                .execute(new StringCallback(context, requestCode, httpListen));
    }

    public static void requestPost(Context context, String url, int requestCode, Map<String, Object> arg, IStringHttpListener httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        // Same body rules as the typed POST: null map gives null, otherwise the map as JSON.
        String json = (arg == null) ? null : Convert.toJson(arg);
        final String tag = context.toString() + requestCode;
        OkGo.<String>post(url)
                .upJson(json)
                .tag(tag)
                .execute(new StringCallback(context, requestCode, httpListen));
    }
    // ===============================GET_STRING

    // ===============================GET_FILE
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static void downFile(Context context, String url, int requestCode, String path, IHttpListener<String> httpListen) {
        if (HttpRequest.intercept) {
            return;
        }
        final String tag = context.toString() + requestCode;
        // The path is split into the parent directory and the file name for the callback; a bare
        // name with no directory gives a null parent.
        File storeFile = new File(path);
        OkGo.<File>get(url)
                .tag(tag)
                .execute(new DownloadFileCallback(context,
                        storeFile.getParent(), storeFile.getName(),
                        requestCode, httpListen));
    }
    // ===============================GET_FILE

    // ===============================INTERCEPT
    public static boolean intercept = false;

    // The flag is set first so no new request starts, then every request OkGo knows of is
    // cancelled, tagged or not.
    public static void intercept() {
        HttpRequest.intercept = true;
        OkGo.getInstance().cancelAll();
    }

    // Only clears the flag; requests dropped while intercepted are not resent.
    public static void unIntercept() {
        HttpRequest.intercept = false;
    }
    // ===============================INTERCEPT
}
