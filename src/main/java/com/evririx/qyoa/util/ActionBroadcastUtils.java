/*
 * Holds one pending action string in a lazily created singleton. sendBroad wraps that string in a
 * BroadMessageBean and sends it through BroadcastManager, so callers set the action first and a
 * later sendBroad publishes whatever was set last.
 */
package com.evririx.qyoa.util;

import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

public class ActionBroadcastUtils {
    private static ActionBroadcastUtils mContractUtils;
    private String mAction;

    public static ActionBroadcastUtils getInstance() {
        if (mContractUtils == null)
            mContractUtils = new ActionBroadcastUtils();
        return mContractUtils;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    /**
     * Reads mAction when called, so it sends null if setAction never ran.
     */
    public void sendBroad() {
        Map<String, Object> broadData = new HashMap<>();
        BroadMessageBean bean = new BroadMessageBean();
        bean.setAction(mAction);
        broadData.put("broadcastData", bean);
        BroadcastManager.getInstance().setManager("broadcastAction", broadData);
    }
}
