/*
 * Static helpers that format the current time or a given Date into fixed patterns, parse
 * "yyyy-MM-dd HH:mm:ss" strings, compare such strings with the clock, and turn second counts into
 * readable durations. Formatters are created inside each call rather than shared, and they use the
 * device's default locale and time zone. Each method deals with a parse failure in its own way:
 * some return null, "", 0 or true, while IsToday and ConverToDate throw. The FORMAT_* fields are
 * public and not final, and they are read on every call, so assigning one changes the output of
 * each method that uses it.
 */
package com.evririx.qyoa.util;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 */

public class DateUtil {

    public static String FORMAT_SHORT = "yyyy-MM-dd";                               //格式化类型-日期
    public static String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";                       //格式化类型-日期时间
    /**
     * A single S prints milliseconds without padding, so 5 ms gives ".5" and 250 ms gives ".250".
     */
    public static String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss.S";                     //格式化类型-日期时间毫秒
    public static String FORMAT_HOUR = "HH:mm:ss";                                  //格式化类型-时间
    public static String FORMAT_SHORT_CN = "yyyy年MM月dd";                           //格式化类型-中文日期
    public static String FORMAT_LONG_CN = "yyyy年MM月dd日  HH时mm分ss秒";             //格式化类型-中文日期时间
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";      //格式化类型-中文日期时间毫秒

    /**
     * Used only by getFileLastModifiedTime; it separates the date with slashes, not dashes.
     */
    private final static String mformatType = "yyyy/MM/dd HH:mm:ss";

    /**
     * dateDiff is the only instance method, so an object is needed only for that call.
     */
    public DateUtil() {

    }

    /**
     * 有 毫秒 的时间
     *
     * @return
     */
    public static String getTimeString() {
        // Example output: "2021-08-07 08:30:00.250".
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_FULL);
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

    /**
     * 获取当前系统时间，时间格式为：yyyy-mm-dd
     *
     * @return
     */
    public static String getTimeString2() {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_SHORT);
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

    /**
     * 获取当前系统时间，时间格式为：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTime() {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_LONG);
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

    /**
     * Returns the year as a four-character String, unlike the int getters below.
     */
    public static String getYear(Date date) {
        // The year is cut from Gson's ISO 8601 text, written in the default time zone so that it
        // matches the local year that the other getters use.
        return ISO8601Utils.format(date, false, TimeZone.getDefault()).substring(0, 4);
    }

    public static int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH counts from 0, so adding 1 gives 1–12; January becomes 1.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR_OF_DAY is the 24-hour value, 0–23.
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.SECOND);
    }

    public static long getMillis(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The Calendar round trip does not move the instant, so this equals date.getTime().
        return c.getTimeInMillis();
    }

    /**
     * 判断传入时间（精确到分钟）是否不早于当前时间
     *
     * @return
     */
    public static boolean IsToday(String addTime) throws ParseException {
        // Compares the parsed time with now field by field: year, then day of year, hour and
        // minute. Seconds are ignored, so a time earlier in the current minute still counts as not
        // past. Example: now 10:30:45 and addTime "…10:30:00" give diffDay 0, diffH 0 and
        // diffMinute 0, so the result is true.
        boolean flag = false;
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(FORMAT_LONG);
        Calendar cal = Calendar.getInstance();
        // Text that does not match FORMAT_LONG makes parse throw ParseException, which leaves this
        // method.
        Date date = simpleDateFormat2.parse(addTime); // 自己定义好符合格式的时间即可
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            int diffH = cal.get(Calendar.HOUR_OF_DAY) - pre.get(Calendar.HOUR_OF_DAY);
            int diffMinute = cal.get(Calendar.MINUTE) - pre.get(Calendar.MINUTE);
            if (diffDay == 0) {  //今天
                if (diffH == 0) { //同一小时内
                    if (diffMinute < 0) { //几分钟 之前 ,已经过期
                        flag = false;
                    } else {  //分钟之内

                        flag = true;
                    }
                } else if (diffH > 0) { //之后的小时

                    flag = true;
                } else { //过期

                    flag = false;
                }

            } else if (diffDay > 0) { //之后的日期

                flag = true;
            } else { //不是今天,已经过期

                flag = false;
            }
        } else if (cal.get(Calendar.YEAR) > pre.get(Calendar.YEAR)) {

            // Any later year counts as not past, whatever the day and time.
            flag = true;
        } else {
            flag = false;
        }

        return flag;

    }

    /**
     * Now is formatted and parsed back so that its milliseconds are dropped and diff is a whole
     * number of seconds. Returns null when endTime cannot be parsed.
     */
    public String dateDiff(String endTime) {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_LONG);
        Date c = new Date(System.currentTimeMillis());
        String nowTime = df.format(c);
        try {
            long diff = df.parse(endTime).getTime() - df.parse(nowTime).getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            String date;
            // Examples: 2 days 3 h 5 min ahead gives "2天3时"; 5 h 12 min gives "0天5时12分"; 12 min 30
            // s gives "0天0时12分30秒". A zero or negative diff leaves every part at or below 0, so it
            // gives "显示即将到期".
            if (days >= 1) {
                date = days + "天" + hours + "时";
            } else {
                if (hours >= 1) {
                    date = days + "天" + hours + "时" + minutes + "分";
                } else if (minutes >= 1 || second >= 1) {
                    date = days + "天" + hours + "时" + minutes + "分" + second + "秒";
                } else {
                    date = "显示即将到期";
                }
            }
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将时间转换为天，时分秒
     *
     * @param s
     * @return
     */
    public static String formatDateTime(long s) {
        String endString = "";
        // s is in seconds. Examples: 90061 gives "1天 01:01:01", 3725 gives "01:02:05", 125 gives
        // "02:05" and 7 gives "07秒".
        long day = s / (60 * 60 * 24);
        long hour = (s % (60 * 60 * 24)) / (60 * 60);
        long minute = (s % (60 * 60)) / 60;
        long second = s % 60;
        if (day > 0) {
            endString = day + "天 " + (hour >= 10 ? hour : "0" + hour)
                    + ":" + (minute >= 10 ? minute : "0" + minute) + ":" + (second >= 10 ? second : "0" + second)
                    + "";
        } else if (hour > 0) {
            endString = (hour >= 10 ? hour : "0" + hour)
                    + ":" + (minute >= 10 ? minute : "0" + minute) + ":" + (second >= 10 ? second : "0" + second)
                    + "";
        } else if (minute > 0)
            endString = (minute >= 10 ? minute : "0" + minute)
                    + ":" + (second >= 10 ? second : "0" + second) + "";
        else
            endString = (second >= 10 ? second : "0" + second)
                    + "秒";
        return endString;
    }

    /**
     * 函数说明 : 比较现在是否已过期时间
     *
     * @param time
     * @return boolean
     */
    public static boolean isExpireT(String time) {
        // Each unit is the whole diff cut down to that unit, and every "≥ 1" branch implies the
        // seconds one, so the result is true only when the time is less than 1000 ms ahead of now
        // or already past. A parse failure also gives true.
        DateFormat df = new SimpleDateFormat(FORMAT_LONG);
        Date c = new Date(System.currentTimeMillis());
        try {
            long diff = df.parse(time).getTime() - System.currentTimeMillis();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            long second = diff / 1000;

            if (days >= 1) {
                return false;
            } else {
                if (hours >= 1) {
                    return false;
                } else {
                    if (minutes >= 1) {
                        return false;
                    } else {
                        if (second >= 1) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 方法: 比较的时间是否小于当前时间
     *
     * @param time
     * @return
     * yyyy-MM-dd HH:mm:ss
     */
    public static boolean isExpire(String time) {
        boolean isExpire = true;
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_LONG);
        Date c = new Date(System.currentTimeMillis());
        String nowTime = df.format(c);
        try {
            // Both sides are whole seconds, so diff is a multiple of 1000. Any positive diff makes
            // some part at least 1 and returns false. Only a diff of 0 or less reaches isExpire,
            // so the result is true when time is at or before the current second, or when it
            // cannot be parsed.
            long diff = df.parse(time).getTime() - df.parse(nowTime).getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            if (days >= 1) {
                return false;
            } else {
                if (hours >= 1) {
                    return false;
                } else {
                    if (minutes >= 1) {
                        return false;
                    } else if (second >= 1) {
                        return false;
                    } else {
                        return isExpire;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 函数说明 : 返回当前时间
     *
     * @return String 返回类型
     */
    public static String currentTime() {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_LONG);
        Date c = new Date(System.currentTimeMillis());
        // Same pattern and result as getCurrentTime, built from the system clock instead of a
        // Calendar.
        String nowTime = df.format(c);
        return nowTime;
    }


    /**
     * 返回当前日期
     *
     * @return
     */
    public static String currentDate() {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_SHORT);
        Date c = new Date(System.currentTimeMillis());
        String nowTime = df.format(c);
        return nowTime;
    }

    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_LONG);
        // Gives the same text that getTimeFormString reads back, apart from milliseconds, which
        // are dropped.
        return format.format(date);
    }

    /**
     * 函数说明 : 比较开始时间到结束时间
     *
     * @param startTime
     * @param endTime
     * @return long 结束时间晚于开始时间的毫秒数，否则为0
     */
    public static long getTimeCompareSize(String startTime, String endTime) {
        // Returns end minus start in milliseconds only when end is later; equal, reversed and
        // unparseable input all give 0. Example: 08:00:00 to 08:01:30 on the same day gives 90000.
        SimpleDateFormat myFmt2 = new SimpleDateFormat(FORMAT_LONG); //初始化Formatter的转换格式。
        try {
            Date date1 = myFmt2.parse(startTime);
            Date date2 = myFmt2.parse(endTime);

            if (date2.getTime() < date1.getTime()) {
                return 0L;
            } else if (date2.getTime() == date1.getTime()) {
                return 0L;
            } else if (date2.getTime() > date1.getTime()) {
                return (date2.getTime() - date1.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 函数说明 : 获取字符串时间到毫秒
     *
     * @param date
     * @return long 返回类型
     */
    public static long getTimeFormString(String date) {
        // 0 on failure is also the epoch's own value.
        SimpleDateFormat myFmt2 = new SimpleDateFormat(FORMAT_LONG); //初始化Formatter的转换格式。
        try {
            return myFmt2.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static Date getTimeDateFormString(String date) {
        // This pattern has no seconds. parse(String) ignores text after the match, so "2021-08-07
        // 08:30:59" yields 08:30, and a mismatch returns null.
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //初始化Formatter的转换格式。
        try {
            return myFmt2.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateFormString(String date) {
        // Parses leniently and formats again, which normalises the text: "2021-8-7 8:30:0" becomes
        // "2021-08-07 08:30:00", and "2021-02-30 00:00:00" rolls over to "2021-03-02 00:00:00".
        // Returns "" on failure.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_LONG);
        try {
            Date date2 = df.parse(date);
            return df.format(date2);
        } catch (ParseException e) {
            return "";
        }
    }


    /**
     * 函数说明 : 将 yyyy-MM-dd 格式的日期转为 yyyy/MM/dd 格式
     *
     * @param localtime
     * @return String 返回类型
     */
    public static String getDate(String localtime) {
        // Example: "2021-08-07" becomes "2021/08/07"; input that cannot be parsed gives "".
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_SHORT);
        try {
            long k = formatter.parse(localtime).getTime();
            Date date = new Date(k);
            formatter = new SimpleDateFormat("yyyy/MM/dd");
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String parseDate(long time) {
        // time is in seconds. Taking away the zone's raw offset lets formatting in the local zone
        // show the raw duration, and only minutes and seconds are printed, so hours wrap: both 125
        // and 3725 give "02:05".
        time = (time * 1000) - TimeZone.getDefault().getRawOffset();
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(time);
    }

    public static String FormatRunTime(long second) {
        // A negative count gives "00:00:00". Hours do not wrap at 24: 90061 gives "25:01:01".
        if (second < 0) {
            return "00:00:00";
        }
        long cSecond = 0;
        long cMinute = 0;
        long cHour = second / 3600;
        cMinute = (second % 3600) / 60;
        cSecond = second % 60;

        return unitTimeFormat(cHour) + ":" + unitTimeFormat(cMinute) + ":" + unitTimeFormat(cSecond);
    }

    private static String unitTimeFormat(long time) {
        // %02d pads to at least two digits and keeps any longer value whole, so 125 stays "125".
        return String.format("%02d", time);
    }


    /**
     * 获得当前日期的前后几天
     *
     * @param addOrLess true为添加，false为减少
     * @param delay 操作的天数
     * @return 指定格式的日期字符串
     */
    public static String getCountDate(boolean addOrLess,int delay) {
        SimpleDateFormat format =  new SimpleDateFormat(FORMAT_SHORT);
        Date date = new Date();
        Calendar calendar  =  Calendar.getInstance();
        calendar.setTime(date);
        if (addOrLess) {
            // The Calendar is lenient, so an out-of-range day rolls into the next or previous
            // month. Example: 2021-08-18 plus 30 is day 48 of August, stored as 2021-09-17. A
            // negative delay reverses the direction.
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) + delay);
        } else {
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) - delay);
        }
        Date date2 = null;
        try {
            // Formatting and parsing back drops the time of day; the returned string is the same
            // yyyy-MM-dd text either way.
            date2  =   format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String resultDate  = format.format(date2);

        return resultDate;
    }

    /**
     * 将字符串类型转换成日期类型
     *
     * @param dateStr
     * @return
     */
    public static Date stringToDate(String dateStr) {
        // parse with a ParsePosition returns null instead of throwing when the text does not
        // match, and it ignores any text left after the match.
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_LONG);
        Date date = format.parse(dateStr, position);
        return date;
    }

    /**
     * 得到文件的最后修改时间
     *
     * @param fileName
     * @return
     */
    public static String getFileLastModifiedTime(String fileName) {
        File file = new File(fileName);
        Calendar cal = Calendar.getInstance();
        // lastModified returns 0 for a missing file, which formats as the epoch in the local zone,
        // for example "1970/01/01 08:00:00" at UTC+8.
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(mformatType);
        cal.setTimeInMillis(time);

        return formatter.format(cal.getTime());
    }

    /**
     * 将字符串转为日期
     *
     * @param time
     * @return
     */
    public static Date ConverToDate(String time) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_SHORT);

        // Text that does not match throws ParseException to the caller.
        return simpleDateFormat.parse(time);
    }

    /**
     * 将日期转为字符串
     *
     * @param time
     * @return
     */
    public static String ConverToString(Date time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_SHORT);
        return simpleDateFormat.format(time);
    }

    /**
     * 返回结束日期，以当前日期为基准计算
     *
     * @param addOrLess true为向后推算，false为向前推算
     * @param passDate 未使用
     * @param delay    时间段，延迟间隔天数
     * @return 结束日期 yyyy-MM-dd
     */
    public static String getEndTime(boolean addOrLess, String passDate, int delay) {
        // Same computation as getCountDate; the result depends only on today's date, addOrLess and
        // delay.
        SimpleDateFormat format =  new SimpleDateFormat(FORMAT_SHORT);
        Date date = new Date();
        Calendar calendar  =  Calendar.getInstance();
        calendar.setTime(date);
        if (addOrLess) {
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) + delay);
        } else {
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) - delay);
        }
        Date date2 = null;
        try {
            date2  =   format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String resultDate  = format.format(date2);

        return resultDate;
    }

    /**
     * 获取当前星期
     *
     * @return
     */
    public static String getCurrentWeek() {
        StringBuilder strWeek = new StringBuilder();
        // EEEE is the full weekday name in the default locale, such as "星期三" or "Wednesday".
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        strWeek.append(format.format(new Date(System.currentTimeMillis())));
        return strWeek.toString();
    }


    /**
     * 函数说明 : 获取当前时间，格式为 HH:mm:ss
     *
     * @return String 返回类型
     */
    public static String getCurrentH() {
        // HH is the 24-hour clock, so 3 pm prints as "15:00:00".
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_HOUR);
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

}
