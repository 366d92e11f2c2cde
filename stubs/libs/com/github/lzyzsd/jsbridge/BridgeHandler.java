/*
 * Stand-in for JsBridge's handler (com.github.lzyzsd.jsbridge.BridgeHandler): Java code the page
 * calls by name through BridgeWebView (protocol described there).
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
