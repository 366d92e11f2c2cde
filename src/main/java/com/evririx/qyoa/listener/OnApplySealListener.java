/*
 * Callback passing an int position along with a FirmSealInfo object.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.net.contract.FirmSealInfo;

public interface OnApplySealListener {
    void onApplySeal(int position,FirmSealInfo info);
}
