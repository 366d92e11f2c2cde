package com.evririx.qyoa.util.time_utils;

/**
 * Callbacks of the clock-in time sources (ClockTimeUtils, TopSpeedClockTimeUtils). Both run on
 * the time source's own thread; override only what is needed.
 */
public abstract class TimeToolListener {

    /**
     * Each tick, with the current time as "HH:mm:ss".
     */
    public void onIsBeLate(String time) {
    }

    /**
     * Once the time has been fetched, with that time in milliseconds.
     */
    public void onGetSuccessTime(long currentTime) {
    }
}
