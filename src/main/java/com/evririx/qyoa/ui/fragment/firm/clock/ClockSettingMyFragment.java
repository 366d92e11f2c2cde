/*
 * Shows the personal attendance settings page, where each of two rows opens its own settings
 * activity; the click routing is set up by the generated binding class.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.ui.activity.firm.clock.CommonDeviceActivity;
import com.evririx.qyoa.ui.activity.firm.clock.TopSpeedClockSettingActivity;
import com.evririx.qyoa.util.IntentUtils;

/**
 * description：考勤设置-我的设置
 */
public class ClockSettingMyFragment extends BaseBinderFragment {

    private static final String TAG = "ClockSettingMyFragment";
    @BindView(R.id.topSpeedClock)
    LinearLayout mTopSpeedClock;
    @BindView(R.id.commonClockDevice)
    LinearLayout mCommonClockDevice;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock_my_setting;
    }

    @Override
    protected void initView(View view) {
        // The context is kept from initView so that clicks can start activities; it stays null
        // until the view has been created.
        mContext = getContext();
    }

    /**
     * One handler serves both rows. It picks the target activity by view id and passes no extras.
     */
    @OnClick({R.id.topSpeedClock, R.id.commonClockDevice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonClockDevice:
                IntentUtils.switchActivity(mContext, CommonDeviceActivity.class, null);
                break;
            case R.id.topSpeedClock:
                IntentUtils.switchActivity(mContext, TopSpeedClockSettingActivity.class, null);
                break;
        }
    }
}
