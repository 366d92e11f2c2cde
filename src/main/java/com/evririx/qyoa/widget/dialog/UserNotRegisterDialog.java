package com.evririx.qyoa.widget.dialog;

import android.content.Context;

import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.ui.activity.login.RegisterActivity;
import com.evririx.qyoa.util.IntentUtils;

/**
 * CommonDialog shown when a code login finds no account for the number. Confirm opens
 * registration; cancel only closes.
 */
public class UserNotRegisterDialog extends CommonDialog {

    public UserNotRegisterDialog(final Context context) {
        super(context);
        setOnCommonDialogListener(new OnCommonDialogListener() {
            @Override
            public void onCommonDialog() {
                IntentUtils.switchActivity(context, RegisterActivity.class, null);
            }
        });
    }

    @Override
    protected void initView() {
        mDialogHint.setText("该手机号尚未注册，是否立即注册？");
    }
}
