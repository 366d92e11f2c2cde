package com.evririx.qyoa.widget.webview.manage;

/**
 * @Desc :   webView交互JavaScript类的定义父类
 */
public interface IJavaScript {

    /**
     * 测试使用
     */
    void test();
}
