/*
 * Centered two-button dialog that reuses the common dialog layout. It reports both buttons to
 * OnMoreOperationListener as "submit" or "cancel" and never dismisses itself, so the listener
 * decides when it closes. setDialogHint sets the message and, if given, replaces the confirm
 * button's text.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnMoreOperationListener;

public class CommonDialogTwo extends BaseDialog{

    @BindView(R.id.dialogHint)
    TextView mDialogHint;
    /**
     * The confirm view is bound under this name so that setDialogHint can relabel it.
     */
    @BindView(R.id.confirm)
    TextView mSubmit;

    private OnMoreOperationListener mListener;

    public void setOnMoreOperationListener(OnMoreOperationListener onMoreOperationListener) {
        this.mListener = onMoreOperationListener;
    }

    public CommonDialogTwo(Context context) {
        super(context);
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
        return 66;
    }

    @Override
    protected void initView() {

    }
    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Without a listener neither button has any effect, and the dialog stays open.
                if (mListener != null) {
                    mListener.OnMoreOperation("submit");
                }
                break;
            case R.id.cancel:
                if (mListener != null) {
                    mListener.OnMoreOperation("cancel");
                }
                break;
        }
    }

    public void setDialogHint(String hint, String btnSubmit) {
        mDialogHint.setText(hint);
        // Null or empty button text keeps the current label; for example, setDialogHint("msg", "")
        // changes only the hint.
        if (!TextUtils.isEmpty(btnSubmit)) {
            mSubmit.setText(btnSubmit);
        }
    }

}
