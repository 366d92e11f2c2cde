/*
 * Wraps a LocalBroadcastManager in one lazily created instance that both sends and receives
 * in-process broadcasts. setManager packs a map of values into an Intent's extras and sends it.
 * The single BroadcastReceiver forwards matching intents back to onReceiver, which unpacks the
 * BroadMessageBean under "broadcastData" and hands it to every registered BroadMessageListener.
 * initBroadcastManager must run before registerReceiver, which uses the filter and manager it
 * creates; setManager sends nothing before then.
 */
package com.evririx.qyoa.util.manger;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evririx.qyoa.listener.OnManagerListener;
import com.evririx.qyoa.listener.OnReceiverListener;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Descrip: 本地广播
 */
public class BroadcastManager implements OnReceiverListener {

    private Context mContext;
    private static BroadcastManager mManager;
    private LocalBroadcastManager mBroadcastManager;
    private String mAction;
    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;
    private OnManagerListener mListener;
    /**
     * 线程安全的监听列表，遍历时可增删
     */
    private List<BroadMessageListener> mListenerList = new CopyOnWriteArrayList<>();

    public void setOnManagerListener(OnManagerListener manager) {
        mListener = manager;
    }

    /**
     * Created on the first call and reused afterwards, so all callers share one receiver, one
     * filter and one listener list.
     */
    public static BroadcastManager getInstance() {
        if (mManager == null) {
            mManager = new BroadcastManager();
        }
        return mManager;
    }

    /**
     * 注册广播管理器
     *
     * @param context
     */
    public void initBroadcastManager(Context context) {
        mContext = context;
        initManager();
    }

    /**
     * 初始化
     */
    public void initManager() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mReceiver = new BroadcastReceiver();
        // The receiver reports back to this manager, which is how incoming intents reach
        // onReceiver.
        mReceiver.setOnReceiverListener(this);
        mIntentFilter = new IntentFilter();
    }

    /**
     * 广播接收
     */
    @Override
    public void onReceiver(Intent intent) {
        // 消息广播
        BroadMessageBean broadcastData = (BroadMessageBean) intent.getSerializableExtra("broadcastData");
        // Data comes only from the "broadcastData" extra, and the action passed on is the bean's
        // own, not the intent's. For example, CutIdentityUtils sends intent action
        // "broadcastAction" with a bean whose action is "exchangeAction", and listeners receive
        // "exchangeAction".
        for (BroadMessageListener listener : mListenerList) {
            listener.onMessage(broadcastData.getAction(), broadcastData);
        }
    }

    /**
     * 添加接受消息的监听
     *
     * @param listener
     */
    public void addListener(BroadMessageListener listener) {
        // Duplicates are judged by equals, so adding the same listener twice still gives one entry
        // and one callback per broadcast.
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    /**
     * 移除接受消息的监听，传null时清空全部
     *
     * @param listener
     */
    public void removeListener(BroadMessageListener listener) {
        if (listener == null) {
            mListenerList.clear();
        } else {
            mListenerList.remove(listener);
        }
    }

    /**
     * 设置接收器
     *
     * @param action
     */
    public void registerReceiver(String action, OnManagerListener listener) {
        mAction = action;
        mListener = listener;
        // Actions accumulate: the filter keeps every action passed so far, so the receiver listens
        // for all of them.
        mIntentFilter.addAction(action);
        // Unregistering first keeps a single registration of the receiver with the grown filter,
        // instead of adding another one on each call.
        mBroadcastManager.unregisterReceiver(mReceiver);
        mBroadcastManager.registerReceiver(mReceiver, mIntentFilter);
    }

    public void registerReceiver(String action) {
        mAction = action;
        mIntentFilter.addAction(action);
        mBroadcastManager.unregisterReceiver(mReceiver);
        mBroadcastManager.registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * 注销广播
     */
    public void unregisterReceiver() {
        mBroadcastManager.unregisterReceiver(mReceiver);
    }

    /**
     * 设置广播管理器
     *
     * @param action
     * @param values
     */
    public void setManager(String action, Map<String, Object> values) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        // 向intent中添加数据
        if (values != null) {
            for (Object key : values.keySet()) {
                if (key == null) {
                    continue;
                }
                Object value = values.get(key);
                // Values are matched by exact class. Long, Integer, String and Boolean get typed
                // extras; anything else, such as a BroadMessageBean, is stored as Serializable.
                // Keys are cast to String.
                if (value.getClass().equals(Long.class)) {
                    bundle.putLong((String) key, (Long) value);
                } else if (value.getClass().equals(Integer.class)) {
                    bundle.putInt((String) key, (Integer) value);
                } else if (value.getClass().equals(String.class)) {
                    bundle.putString((String) key, (String) value);
                } else if (value.getClass().equals(Boolean.class)) {
                    bundle.putBoolean((String) key, (Boolean) value);
                } else {
                    bundle.putSerializable((String) key, (Serializable) value);
                }
            }
            intent.putExtras(bundle);
        }
        intent.putExtras(bundle);
        // Before initBroadcastManager has run there is no manager, so the intent is built but
        // never sent.
        if (mBroadcastManager == null) {
            return;
        }
        mBroadcastManager.sendBroadcast(intent);
    }
}
