/*
 * Static getters that return fields of android.os.Build unchanged; they describe the device build,
 * not the app.
 */
package com.evririx.qyoa.util;

import android.os.Build;

/**
 * 设备信息
 */
public class EquipmentUtil {

    //系统版本, 如 "11"
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //品牌
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    //厂商
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }
}
