/*
 * Publishes a single action string to BroadcastManager in the same envelope the other senders use:
 * a BroadMessageBean under "broadcastData", sent as "broadcastAction".
 */
package com.evririx.qyoa.util;

import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

public class BroadManagerUtils {
    public static void sendBroad(String action) {
        Map<String, Object> broadData = new HashMap<>();
        BroadMessageBean bean = new BroadMessageBean();
        bean.setAction(action);
        broadData.put("broadcastData", bean);
        BroadcastManager.getInstance().setManager("broadcastAction", broadData);
    }
}
