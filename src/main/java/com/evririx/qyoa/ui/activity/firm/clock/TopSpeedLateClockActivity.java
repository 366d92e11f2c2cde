/*
 * Asks the user whether to clock in late and shows the on-duty time passed as goWorkClockTime.
 * Both cancel and beLateClock record the current user and company with TopSpeedClockTool's
 * saveOperateClock, then close the page with the slide-out animation. Only beLateClock then calls
 * goWorkClock. The back key closes the page without recording anything.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.top_speed_clock.TopSpeedClockTool;

/**
 * 极速迟到选择页面
 */
public class TopSpeedLateClockActivity extends AppCompatActivity {

    @BindView(R.id.goWorkTime)
    TextView mGoWorkTime;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.beLateClock)
    TextView mBeLateClock;

    private Context mContext;
    private String mGoWorkClockTime = "";
    private static final String TAG = TopSpeedLateClockActivity.class.getSimpleName();
    private String mCompanyId = "";
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_speed_late_clock);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_top_into, 0);
        // The company and user ids are read once here and reused by both buttons' saveOperateClock
        // calls.
        mCompanyId = SpUserUtil.getCompanyID();
        mUserId = SpUserUtil.getUserId();
        mContext = this;
        mGoWorkClockTime = getIntent().getStringExtra("goWorkClockTime");
        // If the extra is missing or empty, the time label keeps its layout text.
        if (!TextUtils.isEmpty(mGoWorkClockTime)){
            mGoWorkTime.setText("上班时间 "+mGoWorkClockTime);
        }
    }

    @OnClick({R.id.cancel, R.id.beLateClock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The recorded value joins the user id and company id with a comma: user "u7" in
                // company "c2" gives "u7,c2".
                TopSpeedClockTool.getInstance().saveOperateClock(mUserId+","+mCompanyId);
                closeActivity();
                break;
            case R.id.beLateClock:
                TopSpeedClockTool.getInstance().saveOperateClock(mUserId+","+mCompanyId);
                closeActivity();
                // finish() only schedules the close, so goWorkClock still runs after closeActivity
                // within this same handler.
                TopSpeedClockTool.getInstance().goWorkClock();
                break;
        }
    }

    private void closeActivity(){
        finish();
        overridePendingTransition(0,R.anim.activity_top_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
