package com.evririx.qyoa.util.time_utils;

import android.content.Context;
import android.os.Handler;

/**
 * Counts how long a page has stayed open. stopTime pauses the count and startTime resumes it;
 * once the duration is reached the count stops and onTimerListener is called, on the main thread.
 */
public class TimerUtils {

    private final Handler mHandler;
    private OnTimerListener mListener;
    private long mDurationMillis;
    private long mElapsedMillis;
    private int mPeriod;

    public interface OnTimerListener {
        void onTimerListener();
    }

    public TimerUtils(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public void setOnTimerListener(OnTimerListener listener) {
        mListener = listener;
    }

    /**
     * @param seconds how long the page may stay open, e.g. 600 for ten minutes
     */
    public void setDurationTime(int seconds) {
        mDurationMillis = seconds * 1000L;
    }

    /**
     * @param period tick length in milliseconds; the count grows by this much per tick
     */
    public void startTime(int period) {
        mPeriod = period;
        // Restarting while running must not add a second ticker.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, period);
    }

    public void stopTime() {
        mHandler.removeCallbacks(mTick);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mElapsedMillis += mPeriod;
            if (mElapsedMillis >= mDurationMillis) {
                if (mListener != null) {
                    mListener.onTimerListener();
                }
                return;
            }
            mHandler.postDelayed(this, mPeriod);
        }
    };
}
