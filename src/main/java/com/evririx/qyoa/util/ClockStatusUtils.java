/*
 * Turns attendance codes into display form. judgeClockStatus styles a TextView with a colour,
 * background and label for a numeric clock status, and getClockRule maps a day digit string to one
 * character.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.widget.TextView;

import com.evririx.qyoa.R;

/**
 * description ：打卡状态
 */
public class ClockStatusUtils {

    public static void judgeClockStatus(Context context, TextView tv, int status) {
        // Codes are grouped by colour and background, and a label is picked inside each group; any
        // code outside 1 to 11 leaves the TextView unchanged.
        switch (status) {
            case 1:
                tv.setTextColor(context.getResources().getColor(R.color.colorGreen));
                tv.setBackgroundResource(R.drawable.clock_regular_main_2);
                tv.setText("正常");
                break;
            case 2:
            case 6:
                tv.setTextColor(context.getResources().getColor(R.color.colorRed_fb));
                tv.setBackgroundResource(R.drawable.clock_be_late);
                tv.setText(status == 2 ? "迟到" : "严重迟到");
                break;
            case 3:
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
                tv.setTextColor(context.getResources().getColor(R.color.colorOrange_fa));
                tv.setBackgroundResource(R.drawable.clock_out_work);
                // Picks 外勤打卡 for 3, 早退 for 5, 请假 for 10 and 早退外勤 for 11, while both 8 and 9 fall
                // through to 缺卡.
                tv.setText(status == 3 ? "外勤打卡" : ((status == 5) ? "早退" : status == 10 ? "请假" : status == 11 ? "早退外勤" : "缺卡"));
                break;
            case 4:
            case 7:
                tv.setTextColor(context.getResources().getColor(R.color.colorMain));
                tv.setBackgroundResource(R.drawable.clock_be_late_out_work);
                tv.setText(status == 4 ? "迟到外勤" : "补卡");
                break;
        }
    }

    // 打卡规则
    public static String getClockRule(String type) {
        String value = "";
        // "1" to "6" give the characters 一 to 六 and "0" gives 日, as in Chinese weekday names. Any
        // other string returns "", and a null type throws NullPointerException.
        switch (type) {
            case "1":
                value = "一";
                break;
            case "2":
                value = "二";
                break;
            case "3":
                value = "三";
                break;
            case "4":
                value = "四";
                break;
            case "5":
                value = "五";
                break;
            case "6":
                value = "六";
                break;
            case "0":
                value = "日";
                break;
        }
        return value;
    }
}
