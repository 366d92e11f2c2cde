/*
 * Base callback that BroadcastManager invokes with each broadcast's action and data.
 */
package com.evririx.qyoa.util.manger;

public abstract class BroadMessageListener {

    /**
     * 监听到有消息来了
     * @param Action
     */
    public void onMessage(String Action, Object data){

    }

}
