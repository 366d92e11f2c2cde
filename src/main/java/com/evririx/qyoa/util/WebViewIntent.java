/*
 * Connects page script in a WebView to the app: once an instance is added to a WebView, its
 * @JavascriptInterface methods can be called from script. authResult logs the values, shows a
 * toast and hands them to the registered listener. The listener must be set before the page calls
 * authResult, or the result goes no further than the toast.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 消息传递类
 */
public class WebViewIntent {
    Context mContext;
    private OnResultListener mListener;
    private WebView mWebView;
    private static final String OFFLINE_SALES = "http://offline-sales.example/special/171124_doublecertificate/";

    public WebViewIntent(Context context) {
        mContext = context;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void smartBookToBook(String first, String second) {

    }

    @JavascriptInterface
    public void authResult(String version, String info) {
        Log.i("zjt", "=====>" + version + "   "+info);
        // Calling toString on version means a null version from the page throws here, before the
        // listener is reached.
        Toast.makeText(mContext, version.toString(), Toast.LENGTH_LONG).show();
        // The listener is optional; with none registered, the result is only logged and shown.
        if (null != mListener)
            mListener.onRealNameResult(version, info);
    }

    @JavascriptInterface
    public void testMethod(String message, String extra) {
        Log.i("zjt", "=====>" + message);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        mListener = onResultListener;
    }

    public interface OnResultListener {

        /**
         * 实名认证的回调
         *
         * @param result
         * @param biz_no
         */
        void onRealNameResult(Object result, String biz_no);
    }
}
