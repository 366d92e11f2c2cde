/*
 * Single-method callback that receives a time as a formatted string.
 */
package com.evririx.qyoa.util.top_speed_clock;

/**
 * description：极速打卡计时监听
 */
public interface OnTimerListener {

    void onIsBeLate(String format);
}
