/*
 * Converts between Chinese option labels for sign-in and sign-out time windows and their offsets
 * in minutes, in both directions, with one switch per label set. The label-to-minutes methods
 * return 0 for any label they do not list. The minutes-to-label methods return null for unlisted
 * minutes, except getOffWorkEndTime, which returns an empty string.
 */
package com.evririx.qyoa.util;

public class WorkSelectTimeUtils {

    /**
     * 根据上班前置时间文案获取分钟数
     */
    public static int getGoWorkSelectBefereTime(String str) {
        int view_width = 0;
        // A String switch throws NullPointerException on null input. Any unlisted label keeps the
        // initial 0, so an unknown label reads the same as "上班时间".
        switch (str) {
            case "上班时间":
                view_width = 0;
                break;
            case "上班前30分钟":
                view_width = 30;
                break;
            case "上班前1小时":
                view_width = 60;
                break;
            case "上班前2小时":
                view_width = 120;
                break;
        }
        return view_width;
    }

    /**
     * 根据上班后置时间文案获取分钟数
     */
    public static int getGoWorkSelectEndTime(String time) {
        int end_height = 0;
        // Same rule as the before-time lookup: null throws, and an unknown label yields 0.
        switch (time) {
            case "上班时间":
                end_height = 0;
                break;
            case "上班后15分钟":
                end_height = 15;
                break;
            case "上班后30分钟":
                end_height = 30;
                break;
            case "上班后1小时":
                end_height = 60;
                break;
        }
        return end_height;
    }

    /**
     * 获取上班签到 前置时间
     */
    public static String getGoWorkBefereTime(int time) {
        String str = null;
        // Only 0, 30, 60 and 120 have labels; 45, for example, returns null, so callers must
        // handle null.
        switch (time) {
            case 0:
                str = "上班时间";
                break;
            case 30:
                str = "上班前30分钟";
                break;
            case 60:
                str = "上班前1小时";
                break;
            case 120:
                str = "上班前2小时";
                break;
        }
        return str;
    }

    /**
     * 获取上班签到 后置时间
     */
    public static String getGoWorkEndTime(int time) {
        String str = null;
        switch (time) {
            case 0:
                str = "上班时间";
                break;
            case 15:
                str = "上班后15分钟";
                break;
            case 30:
                str = "上班后30分钟";
                break;
            case 60:
                str = "上班后1小时";
                break;
        }
        return str;
    }

    /**
     * 获取下班签退 前置时间
     */
    public static String getOffWorkBefereTime(int time) {
        // Despite the method name, every label here is an offset after off-work time; 15, for
        // example, gives "下班后15分钟".
        String str = null;
        switch (time) {
            case 0:
                str = "下班时间";
                break;
            case 15:
                str = "下班后15分钟";
                break;
            case 30:
                str = "下班后30分钟";
                break;
            case 60:
                str = "下班后1小时";
                break;
        }
        return str;
    }

    /**
     * 获取下班签退 后置时间
     */
    public static String getOffWorkEndTime(int time) {
        // Starting from an empty string rather than null means an unlisted value such as 90
        // returns "".
        String str = "";
        switch (time) {
            case 60:
                str = "下班后1小时";
                break;
            case 120:
                str = "下班后2小时";
                break;
            case 180:
                str = "下班后3小时";
                break;
            case 240:
                str = "下班后4小时";
                break;
        }
        return str;
    }
}
