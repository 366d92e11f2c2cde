/*
 * Callback handing over a single AddInitiatorBean to the implementer.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.info.AddInitiatorBean;

public interface OnSettingInitiatorListener {
    void onSettingInitiator(AddInitiatorBean addInitiatorBean);
}
