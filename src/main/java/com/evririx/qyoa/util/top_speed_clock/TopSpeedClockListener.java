/*
 * Base callbacks with empty defaults; subclasses override only the events they need.
 */
package com.evririx.qyoa.util.top_speed_clock;

/**
 * description：极速打卡定位、时间监听类
 */
public abstract class TopSpeedClockListener {

    public  void onLocation() {

    }

    public  void onHttpData() {

    }
}
