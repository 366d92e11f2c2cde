package com.evririx.qyoa.util.time_utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Compares clock-in times of one day ("HH:mm" or "HH:mm:ss") and dates ("yyyy-MM-dd").
 */
public class CompareTimeUtils {

    /**
     * True while now has not passed the set time (now &lt;= setTime), e.g. ("09:00", "08:59:30").
     * False when either is empty or unreadable.
     */
    public static boolean isClock(String setTime, String now) {
        int set = toSeconds(setTime);
        int current = toSeconds(now);
        return set >= 0 && current >= 0 && current <= set;
    }

    /**
     * True while now is still before the set time (now &lt; setTime). False when either is empty
     * or unreadable.
     */
    public static boolean isNormalClock(String setTime, String now) {
        int set = toSeconds(setTime);
        int current = toSeconds(now);
        return set >= 0 && current >= 0 && current < set;
    }

    /**
     * The time so many minutes earlier, as "HH:mm:ss": ("09:00", 60) gives "08:00:00". Unreadable
     * input comes back unchanged.
     */
    public static String getStarTime(String time, int minutes) {
        return shift(time, -minutes);
    }

    /**
     * The time so many minutes later, as "HH:mm:ss": ("18:00", 30) gives "18:30:00".
     */
    public static String getEndTime(String time, int minutes) {
        return shift(time, minutes);
    }

    /**
     * 1 when date1 is later, 0 on the same day, -1 when earlier or when either can't be read.
     */
    public static int comPareDateBig(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String shift(String time, int minutes) {
        int seconds = toSeconds(time);
        if (seconds < 0) {
            return time;
        }
        // Kept within the same day: the window does not wrap past midnight.
        seconds = Math.max(0, Math.min(24 * 3600 - 1, seconds + minutes * 60));
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Seconds since midnight, or -1.
     */
    private static int toSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2 || parts.length > 3) {
            return -1;
        }
        try {
            int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
            return parts.length == 3 ? seconds + Integer.parseInt(parts[2]) : seconds;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
