/*
 * Keeps a clock seeded from the server's HTTP Date header, so the times shown do not depend on the
 * device clock. initTime creates the listener list and formatter and starts an AsyncTask request.
 * On a nonzero result the success listener is told, and a Timer then adds one second to the shared
 * mHttpTime on each tick, writes HH:mm:ss to the attached TextView through a Handler and passes
 * the same string to every registered listener. The other helpers format mHttpTime, a given
 * millisecond value, the device clock or a parsed yyyy-MM-dd string.
 */
package com.evririx.qyoa.util.time_utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.evririx.qyoa.common.NetBaseCommon;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 极速打卡:当前网络时间工具类，防止本地时间被修改；
 */
public class TopSpeedClockTimeUtils {

    /**
     * Single shared instance, created lazily by getInstance; all of the clock state below lives on
     * it.
     */
    private static TopSpeedClockTimeUtils clockTimeUtils;
    /**
     * Server time in epoch milliseconds; it stays 0 until a fetch succeeds and is then advanced by
     * the timer task.
     */
    private long mHttpTime = 0;
    private DateFormat mFormatter;
    private Timer mTimer;
    private TextView mTime;
    /**
     * The no-argument Handler binds to the looper of the thread that first builds the instance, so
     * posted TextView updates run on that thread.
     */
    private Handler mHandler = new Handler();
    private MyTimerTask mTimerTask;
    private AsyncTask<Void, Void, Long> mTimeTask;
    private List<TimeToolListener> mTimeToolList;

    public static TopSpeedClockTimeUtils getInstance() {
        if (null == clockTimeUtils) {
            clockTimeUtils = new TopSpeedClockTimeUtils();
        }
        return clockTimeUtils;
    }

    /**
     * Reads time from the backend's (R.string.IP) HTTP Date header so the clock does not follow the
     * device clock.
     * If the request fails, time is 0: nothing is reported and the ticker does not start.
     */
    private void getHttpTime() {
        mTimeTask = new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... voids) {
                long time = 0;
                URLConnection connection = null;
                try {
                    URL url = new URL(NetBaseCommon.BASE_URL);
                    connection = url.openConnection();
                    connection.connect();
                    // getDate returns the Date header in milliseconds, or 0 when the header is
                    // absent; that 0, like any exception, is returned as the failure value.
                    long ld = connection.getDate();
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(ld);
                    Log.e("zjt", "==时间戳=>" + c.getTimeInMillis());
                    time = c.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only HTTP connections expose disconnect, hence the type check; this runs on
                    // success and on failure.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
                return time;
            }

            @Override
            protected void onPostExecute(Long time) {
                super.onPostExecute(time);
                // A zero result means failure: mHttpTime keeps its old value, the success listener
                // is not called and no ticker starts.
                if (time == 0) {
                    return;
                }
                mHttpTime = time;
                if (null != mGetTimeSuccessListener) {
                    mGetTimeSuccessListener.onGetTimeSuccess(mHttpTime);
                }
                // Started after the listener is told, so the first tick follows the reported base
                // time.
                starTime();
            }
        };
        mTimeTask.execute();
    }

    public void initTime() {
        // The list must exist before listeners are added, because addListener silently drops them
        // while it is null.
        mTimeToolList = new CopyOnWriteArrayList<>();
        getHttpTime();
        // When initTime runs on the main thread, the formatter is assigned before onPostExecute
        // can run there, so the timer task finds it set.
        mFormatter = new SimpleDateFormat("HH:mm:ss");
    }

    public void starTime() {
        if (null == mTimer) {
            mTimer = new Timer();
        }
        if (null == mTimerTask) {
            mTimerTask = new MyTimerTask();
        }
        // Ticks at once and then every 1000 ms. Timer.schedule rejects a task that is already
        // scheduled and a cancelled Timer, so stopTime must run before starting again.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    public void stopTime() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }
        // Cleared because a cancelled Timer or TimerTask cannot be scheduled again; the next
        // starTime builds fresh ones.
        mTimerTask = null;
        mTimer = null;
    }

    /**
     * Returns the ticking server time, or 0 if no fetch has succeeded.
     */
    public long getTime() {
        return mHttpTime;
    }

    public void setTimeText(TextView textView) {
        mTime = textView;
    }

    public void addListener(TimeToolListener timeToolListener) {
        if (null == timeToolListener) {
            return;
        }
        if (null == mTimeToolList) {
            return;
        }
        // Duplicates are ignored, so a listener receives each tick once.
        if (!mTimeToolList.contains(timeToolListener)) {
            mTimeToolList.add(timeToolListener);
        }
    }

    public void removeListener(TimeToolListener timeToolListener) {
        if (null == mTimeToolList) {
            return;
        }
        // Passing null removes every listener.
        if (null == timeToolListener) {
            mTimeToolList.clear();
        } else {
            mTimeToolList.remove(timeToolListener);
        }
    }

    /**
     * Runs on the Timer thread. Example: a fetched time that formats as 08:59:59 is shown as
     * 09:00:00 on the first tick, because the first run, at zero delay, already adds 1000 ms.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            mHttpTime += 1000;
            // Formatted once per tick and shared by the TextView update and the listeners.
            final String format = mFormatter.format(mHttpTime);
            // The TextView is touched only through mHandler, keeping view access off the Timer
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mTime) {
                        mTime.setText(format);
                    }
                }
            });

            // Listeners run on the Timer thread; the copy-on-write list lets other threads add or
            // remove them during this loop.
            for (TimeToolListener timeToolListener : mTimeToolList) {
                timeToolListener.onIsBeLate(format);
            }
        }
    }

    /**
     * Called with the fetched server time in milliseconds, before the ticker starts.
     */
    public interface OnGetTimeSuccessListener {

        void onGetTimeSuccess(long time);
    }

    public String getCurrentTime() {
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Reads mHttpTime, so before a successful fetch it formats epoch zero in the local time
        // zone.
        currentDate += sdf.format(new Date(mHttpTime));
        return currentDate;
    }

    /**
     * 获取当前是周几
     */
    public String getCurrentWeek() {
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");  //EEEE表示星期，a表示上下午
        currentDate += sdf.format(new Date(mHttpTime));
        return currentDate;
    }

    /**
     * 获取指定时间的年月日
     */
    public String getCurrentDate(long time) {
        // Formats whatever epoch-millisecond value the caller supplies, not the server clock.
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate += sdf.format(new Date(time));
        return currentDate;
    }

    /**
     * 获取指定时间带时分秒的年月日
     */
    public String getCurrentDateAndTime(long time) {
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentDate += sdf.format(new Date(time));
        return currentDate;
    }


    /**
     * 获取本地时间
     */
    public String getCommonDate() {
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Uses the device clock, unlike the methods that read mHttpTime.
        currentDate += sdf.format(new Date(System.currentTimeMillis()));
        return currentDate;
    }

    /**
     * 获取当月yyyy-MM
     */
    public String getCurrentMonth() {
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        currentDate += sdf.format(new Date(System.currentTimeMillis()));
        return currentDate;
    }

    /**
     * 传进去的字符串是时间，返回的是这天的星期
     */
    public static String getWeek(String time) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the Calendar still holds the device's current time, so today's
            // weekday is returned.
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar numbers days from 1 for Sunday to 7 for Saturday; each branch maps one value to
        // its Chinese name, and exactly one matches.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "星期日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "星期六";
        }
        return Week;
    }

    /**
     * Holds at most one listener; a later setter call replaces the earlier one.
     */
    private OnGetTimeSuccessListener mGetTimeSuccessListener;

    public void setOnGetTimeSuccessListener(OnGetTimeSuccessListener listener) {
        mGetTimeSuccessListener = listener;
    }
}
