/*
 * Stand-in for JsBridge's client (com.github.lzyzsd.jsbridge.BridgeWebViewClient): tells its
 * BridgeWebView when a page starts (Java calls are held back) and finishes loading (held calls are
 * sent and loadUrl's callback answers).
 */
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.holdMessages();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.ready();
    }
}
