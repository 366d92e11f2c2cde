package com.evririx.qyoa.util.top_speed_clock;

import com.amap.api.location.AMapLocation;

/**
 * description：定位监听
 */
public interface OnLocationListener {

    /**
     * 定位结果的监听
     */
    void onLocation(AMapLocation aMapLocation);
}
