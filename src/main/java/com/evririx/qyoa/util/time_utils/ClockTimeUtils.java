package com.evririx.qyoa.util.time_utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.evririx.qyoa.common.NetBaseCommon;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 打卡页的时间源: takes the time from the backend's HTTP Date header, so the clock-in page does not
 * follow a changed device clock, then ticks it on by itself once a second. If the backend gives no
 * time, the device time is used.
 */
public class ClockTimeUtils {

    private static ClockTimeUtils clockTimeUtils;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<TimeToolListener> mTimeToolList = new CopyOnWriteArrayList<>();
    private volatile long mHttpTime = 0;
    private Timer mTimer;
    private TextView mTime;
    /**
     * Raised by every initTime and stopTime, so a fetch that finishes after them starts nothing.
     */
    private int mRun = 0;

    public static synchronized ClockTimeUtils getInstance() {
        if (clockTimeUtils == null) {
            clockTimeUtils = new ClockTimeUtils();
        }
        return clockTimeUtils;
    }

    /**
     * Fetches the time off the main thread; on the main thread it then tells the listeners
     * (onGetSuccessTime) and starts ticking. Listeners stay registered across calls.
     */
    public synchronized void initTime() {
        stopTime();
        final int run = mRun;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long time = fetchTime();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ClockTimeUtils.this) {
                            if (run != mRun) {
                                return;
                            }
                            mHttpTime = time;
                            startTicking();
                        }
                        for (TimeToolListener listener : mTimeToolList) {
                            listener.onGetSuccessTime(time);
                        }
                    }
                });
            }
        }).start();
    }

    private long fetchTime() {
        long time = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(NetBaseCommon.BASE_URL).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            time = connection.getDate();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return time > 0 ? time : System.currentTimeMillis();
    }

    private void startTicking() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Listeners are called on the Timer thread; the TextView only on the main thread.
                mHttpTime += 1000;
                final String format = getCurrentTime();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTime) {
                            mTime.setText(format);
                        }
                    }
                });
                for (TimeToolListener listener : mTimeToolList) {
                    listener.onIsBeLate(format);
                }
            }
        }, 1000, 1000);
    }

    public synchronized void stopTime() {
        mRun++;
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setTimeText(TextView textView) {
        mTime = textView;
    }

    /**
     * Null and duplicates are ignored.
     */
    public void addListener(TimeToolListener listener) {
        if (null != listener && !mTimeToolList.contains(listener)) {
            mTimeToolList.add(listener);
        }
    }

    public void removeListener(TimeToolListener listener) {
        mTimeToolList.remove(listener);
    }

    //当前时间 HH:mm:ss
    public String getCurrentTime() {
        return format("HH:mm:ss", now());
    }

    //当前是周几, 如 "星期一"
    public String getCurrentWeek() {
        return format("EEEE", now());
    }

    //指定时间的年月日 yyyy-MM-dd
    public String getCurrentDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    //当前日期 yyyy/MM/dd
    public String getCommonDate() {
        return format("yyyy/MM/dd", now());
    }

    /**
     * 传进去的字符串是时间(yyyy-MM-dd)，返回的是这天的星期
     */
    public static String getWeek(String time) {
        return TopSpeedClockTimeUtils.getWeek(time);
    }

    /**
     * The ticked time, or the device time before the first fetch.
     */
    private long now() {
        return mHttpTime > 0 ? mHttpTime : System.currentTimeMillis();
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
