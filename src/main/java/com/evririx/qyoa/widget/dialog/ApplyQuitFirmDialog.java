/*
 * Centered dialog that asks for a reason to quit the company. Confirm passes the typed text to the
 * OnDialogOperationListener, and cancel dismisses. An empty reason is stopped with a warning toast
 * before the listener is reached, and confirm never closes the dialog itself.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnDialogOperationListener;
import com.evririx.qyoa.util.ToastUtil;

public class ApplyQuitFirmDialog extends BaseDialog {
    private Context mContext;
    private static final String TAG = "ApplyQuitFirmDialog";
    OnDialogOperationListener mListener;
    @BindView(R.id.ed_quit_reason) EditText mEdQuitReason;

    public void setOnDialogOperationListener(OnDialogOperationListener listener) {
        this.mListener = listener;
    }

    public ApplyQuitFirmDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override protected int getPadding() {
        // Smaller padding than the other centered dialogs, which pass 120.
        return 60;
    }

    @Override protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_apply_quit_firm;
    }

    @OnClick({ R.id.cancel, R.id.confirm }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                //确认
                if (TextUtils.isEmpty(mEdQuitReason.getText().toString())) {
                    ToastUtil.showWarnToast(mContext, "请输入退出企业理由");
                    return;
                }
                if (mListener != null) {
                    mListener.onDialogOperation(mEdQuitReason.getText().toString());
                }

                break;
            case R.id.cancel:
                //取消
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override protected void initView() {
    }
}
