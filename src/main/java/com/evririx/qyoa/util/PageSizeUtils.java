/*
 * Multiplies a size by a fixed factor, so 10 becomes 28.346457.
 */
package com.evririx.qyoa.util;

/**
 * 尺寸转换
 */
public class PageSizeUtils {
    /**
     * 数值乘以 2.8346457 得到需要的传参
     */
    public static float getSwitchSize(float size) {
        return size * 2.8346457f;
    }
}
