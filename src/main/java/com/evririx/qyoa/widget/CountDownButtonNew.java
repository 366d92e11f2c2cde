package com.evririx.qyoa.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The count-down button of the code-entry screen, worded for a code that was already sent.
 */
public class CountDownButtonNew extends CountDownButton {

    public CountDownButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String countingText(long seconds) {
        return "重新发送验证码(" + seconds + "s)";
    }

    @Override
    protected String finishedText() {
        return "重新发送验证码";
    }
}
