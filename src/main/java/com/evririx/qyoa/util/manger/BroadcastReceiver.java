/*
 * Platform receiver that passes each received intent to its OnReceiverListener and ignores the
 * context; with no listener set, intents are dropped. BroadcastManager sets itself as that
 * listener.
 */
package com.evririx.qyoa.util.manger;

import android.content.Context;
import android.content.Intent;

import com.evririx.qyoa.listener.OnReceiverListener;

/**
 * @Descrip: 本地广播接收器
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {

    private OnReceiverListener mListener;

    public BroadcastReceiver() {
        super();
    }

    public void setOnReceiverListener(OnReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            mListener.onReceiver(intent);
        }
    }
}
