/*
 * Callback forwarding an Android Intent to the implementer for handling.
 */
package com.evririx.qyoa.listener;

import android.content.Intent;

public interface OnReceiverListener {
    void onReceiver(Intent intent);
}
