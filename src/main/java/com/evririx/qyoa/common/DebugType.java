/*
 * Two string labels for where a debug record's failure happened.
 */
package com.evririx.qyoa.common;

public interface DebugType {
    /**
     * 本地，断网、数据未上传到服务器
     */
    String LOCAL = "local";
    /**
     * HTTP异常，接口返回错误、数据未上传到服务器
     */
    String HTTP = "http";
}
