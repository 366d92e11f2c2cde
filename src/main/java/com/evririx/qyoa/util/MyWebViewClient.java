/*
 * WebView client for a JsBridge BridgeWebView that keeps the bridge handling of its base class and
 * replaces a failed main page with a blank one.
 */
package com.evririx.qyoa.util;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 配置android 和 H5的监听
 */
public class MyWebViewClient extends BridgeWebViewClient {
    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    /**
     * WebView 出错后加载空白页
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images or scripts leave the page as it is.
        if (request.isForMainFrame()) {
            view.loadUrl("about:blank");//避免出现默认的错误界面
        }
    }
}
