package com.evririx.qyoa.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * "Get code" button. start() disables it and counts 60 seconds down on its text; at the end it
 * is enabled again and offers to resend.
 */
public class CountDownButton extends AppCompatButton {
    private static final long TOTAL_MILLIS = 60 * 1000L;
    private CountDownTimer mTimer;
    private boolean mFinish = true;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restarts the count when it is already running.
     */
    public void start() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mFinish = false;
        setEnabled(false);
        setText(countingText(TOTAL_MILLIS / 1000));
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick still shows 60.
                setText(countingText((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                mFinish = true;
                setEnabled(true);
                setText(finishedText());
            }
        };
        mTimer.start();
    }

    /**
     * True before the first start and once the count has ended.
     */
    public boolean isFinish() {
        return mFinish;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mFinish && mTimer == null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }

    protected String countingText(long seconds) {
        return seconds + "s后重新获取";
    }

    protected String finishedText() {
        return "重新获取";
    }
}
