/*
 * One int code that marks a clock-in response as blocked; as a compile-time constant, readers copy
 * its value in.
 */
package com.evririx.qyoa.common;

public interface ClockCommon {

    /**
     * 打卡block接口标志
     */
    int RESP_CODE = 56999;

}
