package com.evririx.qyoa.widget.dialog;

import android.content.Context;

/**
 * CommonDialog asking an unverified user to complete real-name verification. Confirm dismisses
 * and calls the OnCommonDialogListener, which starts the verification.
 */
public class RealNameDialog extends CommonDialog {

    public RealNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mDialogHint.setText("您尚未完成实名认证，请先进行实名认证");
    }
}
