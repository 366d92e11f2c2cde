/*
 * Supplies the admin clock-setting layout to BaseBinderFragment and only caches its Context in
 * initView; it has no other state or behaviour.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.content.Context;
import android.view.View;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;

public class ClockSettingAdminFragment extends BaseBinderFragment {
    private Context mContext;
    private static final String TAG = "ClockSettingAdminFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock_setting_admin;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
    }
}
