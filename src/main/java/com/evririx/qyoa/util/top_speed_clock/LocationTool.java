/*
 * Wraps an AMap location client that reports positions continuously and hands each result to one
 * OnLocationListener. starLocation destroys any previous client, builds a new one with fixed
 * options and starts it; stopLocation pauses updates, and onDestroyLocation stops and releases the
 * client.
 */
package com.evririx.qyoa.util.top_speed_clock;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evririx.qyoa.util.LogUtils;

/**
 * 自定义定位;
 */

public class LocationTool {

    private static final String TAG = "LocationTool";

    private Context mContext;

    public AMapLocationClient mLocationClient = null;
    //定位参数
    private AMapLocationClientOption mOption;

    public LocationTool(Context context) {
        mContext = context;
    }

    /**
     * Called by the client for each location result; results are logged and then dropped while no
     * listener is set.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.e(TAG + " onLocationChanged " + aMapLocation.toString());
            if (null != mListener) {
                mListener.onLocation(aMapLocation);
            }
        }
    };


    /**
     * 开启定位;
     */
    public void starLocation() {
        // Destroys the previous client first, so repeated starts do not leave two clients
        // reporting to the same listener.
        onDestroyLocation();
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        mOption = new AMapLocationClientOption();
        //设置场景 运动打卡
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //设置定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //低功耗定位模式：不会使用GPS和其他传感器，只会使用网络定位
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置是否只定位一次,默认为false
        mOption.setOnceLocation(false);
        //设置是否获取最新的定位结果
        mOption.setOnceLocationLatest(true);
        //设置发送定位请求的时间间隔,单位:毫秒
        mOption.setInterval(10000);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(20000);
        //给定位客户端对象设置参数
        mLocationClient.setLocationOption(mOption);
        //停止上一次定位
        mLocationClient.stopLocation();
        //开始定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();

        }
    }

    /**
     * 销毁定位
     */
    public void onDestroyLocation() {
        // Stops updates before destroying, so no callback arrives while the client is released.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private OnLocationListener mListener;

    /**
     * 设置定位的监听器
     */
    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }
}
