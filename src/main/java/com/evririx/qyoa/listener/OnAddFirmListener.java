/*
 * Callback handing over a FirmInfo together with an int position.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.info.FirmInfo;

public interface OnAddFirmListener {
    void onAddFirm(int position, FirmInfo firmInfo);
}
