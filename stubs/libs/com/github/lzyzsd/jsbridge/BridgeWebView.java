/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView); no registry serves it.
 * A WebView with named handlers on both sides. Protocol (all values are strings):
 *  - Java exposes a JavaScript interface named "WebViewJavascriptBridge" with
 *      send(handlerName, data, callbackId)  page -> Java: runs the handler registered under that
 *                                           name; when it answers, Java evaluates
 *                                           window.bridgeCallback(callbackId, answer) in the page
 *                                           (no answer is sent back when callbackId is empty);
 *      reply(callbackId, data)              page's answer to a Java callHandler;
 *      ready()                              page says it can take Java calls.
 *    These methods are public, so a test can act as the page by calling them directly; they
 *    post to the main thread.
 *  - Java -> page: callHandler(name, data, cb) evaluates
 *      window.bridgeReceive(name, data, callbackId)
 *    and cb gets what the page passes to reply(callbackId, ...). Calls made while a page is
 *    loading (after loadUrl, or onPageStarted) are held and sent when the page has loaded
 *    (BridgeWebViewClient.onPageFinished, which is installed by default) or calls ready().
 *  - loadUrl(url, cb): loads the url; cb gets the url once that page has loaded.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> replies = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> held = new ArrayList<>();
    private CallBackFunction loadCallback;
    private String loadingUrl;
    private int nextId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_" + (++nextId);
            replies.put(id, callBack);
        }
        String js = "window.bridgeReceive && window.bridgeReceive(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ");";
        if (held != null) {
            held.add(js);
        } else {
            evaluateJavascript(js, null);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            holdMessages();
        }
        super.loadUrl(url);
    }

    public void loadUrl(String url, CallBackFunction returnCallback) {
        loadCallback = returnCallback;
        loadingUrl = url;
        loadUrl(url);
    }

    void holdMessages() {
        if (held == null) {
            held = new ArrayList<>();
        }
    }

    @JavascriptInterface
    public void ready() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (held != null) {
                    List<String> pending = held;
                    held = null;
                    for (String js : pending) {
                        evaluateJavascript(js, null);
                    }
                }
                if (loadCallback != null) {
                    CallBackFunction cb = loadCallback;
                    loadCallback = null;
                    cb.onCallBack(loadingUrl);
                }
            }
        });
    }

    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        if (callbackId != null && !callbackId.isEmpty()) {
                            evaluateJavascript("window.bridgeCallback && window.bridgeCallback("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ");", null);
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void reply(final String callbackId, final String data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                CallBackFunction cb = replies.remove(callbackId);
                if (cb != null) {
                    cb.onCallBack(data);
                }
            }
        });
    }
}
