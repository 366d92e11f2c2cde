/*
 * Shows the result of a quick clock-in or clock-out that arrives through the Intent, then closes
 * with a slide-out animation. onCreate reads clockType, clockCode and clockTime and passes them to
 * disClockResult, which fills the two text views. On success it also schedules sendMessage three
 * seconds later, which calls TopSpeedClockTool's sendBroadMessage and then closes the page. The
 * iSee button and the back key close the page at once. onDestroy drops the pending callback, so
 * closing before the delay means the broadcast is never sent.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.util.top_speed_clock.TopSpeedClockTool;

/**
 * 极速打卡结果响应页面
 */
public class TopSpeedClockSuccessActivity extends AppCompatActivity {

    @BindView(R.id.clockType)
    TextView mClockTypeText;
    @BindView(R.id.clockTime)
    TextView mClockTimeText;

    private int mClockCode;
    private String mClockType;
    private String mClockTime;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_speed_clock_success);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_top_into, 0);
        mClockType = getIntent().getStringExtra("clockType");
        // A missing clockCode reads as 0 and is then judged only by comparing it with
        // Common.RESPONSE_CODE.
        mClockCode = getIntent().getIntExtra("clockCode",0);
        mClockTime = getIntent().getStringExtra("clockTime");
        disClockResult();
    }

    private void disClockResult(){
        // With no clock type, nothing is shown and no close is scheduled, so only iSee or the back
        // key leaves the page.
        if (TextUtils.isEmpty(mClockType)){
            return;
        }
        if (!TextUtils.isEmpty(mClockTime)){
            // Only the two goWork types get the on-duty label. Any other type, including an
            // unknown one, gets the off-duty label.
            if (mClockType.equals("goWorkNormalClock") || mClockType.equals("goWorkBeLateClock")){
                mClockTimeText.setText(mClockTime+" 上班打卡");
            }else {
                mClockTimeText.setText(mClockTime+" 下班打卡");
            }
        }
        if (mClockCode != Common.RESPONSE_CODE){
            if (mClockType.equals("goWorkNormalClock") || mClockType.equals("goWorkBeLateClock")){
                mClockTypeText.setText("上班极速打卡失败");
            }else {
                mClockTypeText.setText("下班极速打卡失败");
            }
        }else {
            // The success text needs an exact match. An unrecognised type keeps the layout's text
            // but still schedules the delayed close.
            if (mClockType.equals("goWorkNormalClock")){
                mClockTypeText.setText("上班极速打卡成功");
            }else if (mClockType.equals("goWorkBeLateClock")){
                mClockTypeText.setText("上班迟到极速打卡成功");
            }else if (mClockType.equals("offWorkClock")){
                mClockTypeText.setText("下班极速打卡成功");
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMessage();
                }
            },3000);
        }
    }

    private void sendMessage() {
        TopSpeedClockTool.getInstance().sendBroadMessage();
        closeActivity();
    }

    @OnClick(R.id.iSee)
    public void onClick() {
        closeActivity();
    }

    private void closeActivity(){
        finish();
        overridePendingTransition(0,R.anim.activity_top_out);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
