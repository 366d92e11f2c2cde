/*
 * Gives WebView page script a callable test method, annotated so the WebView exposes it; calling
 * it only writes one log line.
 */
package com.evririx.qyoa.widget.webview.manage.impl;

import android.webkit.JavascriptInterface;

import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.widget.webview.manage.IJavaScript;

/**
 * @Desc :   js调用类 实现
 */
public class JavaScriptImpl implements IJavaScript {


    @Override
    @JavascriptInterface
    public void test(){

        LogUtils.e("DomesticRealNameActivity  JavaScriptImpl test ");
    }
}
