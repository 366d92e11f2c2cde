/*
 * Top-anchored dialog with zero padding that only inflates a toast-style layout. initView sets
 * nothing, so callers just show and dismiss it.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

public class ClockSuccessDialog extends BaseDialog {

    public ClockSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.top_toast_view;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    @Override
    protected void initView() {

    }


}
