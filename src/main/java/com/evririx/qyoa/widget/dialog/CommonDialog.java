/*
 * Centered confirmation dialog with one hint message and cancel and confirm buttons. Confirm
 * dismisses the dialog and then calls OnCommonDialogListener, while cancel only dismisses.
 * showDialog shows the dialog and sets the hint; setDialogHint only changes the text of the bound
 * view.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnCommonDialogListener;

public class CommonDialog extends BaseDialog {

    @BindView(R.id.dialogHint)
    TextView mDialogHint;

    private OnCommonDialogListener mListener;

    public void setOnCommonDialogListener(OnCommonDialogListener onCommonDialogListener) {
        this.mListener = onCommonDialogListener;
    }

    public CommonDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // With no listener set, confirm does nothing at all, not even dismiss.
                if (mListener != null) {
                    // Dismissal comes before the callback, so the dialog is already closing when
                    // the listener runs.
                    dismiss();
                    mListener.onCommonDialog();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setDialogHint(String dialogHint) {
        mDialogHint.setText(dialogHint);
    }

    public void showDialog(String hint) {
        show();
        // A later showDialog replaces whatever text setDialogHint set earlier.
        mDialogHint.setText(hint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 200;
    }

    @Override
    protected void initView() {

    }
}
