/*
 * Stand-in for JsBridge's answer callback (com.github.lzyzsd.jsbridge.CallBackFunction): carries
 * an answer between Java and the page (see BridgeWebView).
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
