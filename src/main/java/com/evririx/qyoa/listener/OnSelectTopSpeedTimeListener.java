/*
 * Callback with start and end time Strings and an int week value.
 */
package com.evririx.qyoa.listener;

public interface OnSelectTopSpeedTimeListener {
    void onSelectTopSpeedTime(String start, String end, int week);
}
