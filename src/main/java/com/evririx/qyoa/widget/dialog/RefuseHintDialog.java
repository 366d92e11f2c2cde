/*
 * Collects a refusal reason: the binding wires the reason field and the cancel and submit buttons
 * to this class, onClick checks the reason, and the listener set through
 * setOnSubmitRefuseReasonListener receives it after the dialog closes. Without a listener the
 * reason is dropped once the dialog closes.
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
import com.evririx.qyoa.util.ToastUtil;

/**
 * Asks for the reason of refusing a seal authorisation. Submit needs a non-empty reason, closes
 * the dialog and hands the reason to the listener.
 */
public class RefuseHintDialog extends BaseDialog {

    @BindView(R.id.ed_refuseReason)
    EditText mEdRefuseReason;

    /**
     * Kept only to show the warning toast from onClick.
     */
    private Context mContext;
    private OnSubmitRefuseReasonListener mListener;

    public RefuseHintDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnSubmitRefuseReasonListener(OnSubmitRefuseReasonListener listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // Trimming makes a reason of only spaces count as empty, so the dialog stays open
                // with a warning instead of submitting.
                String reason = mEdRefuseReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showWarnToast(mContext, "请输入拒绝理由");
                    return;
                }
                // The dialog is dismissed before the listener runs, so it is already closed when
                // the listener gets the reason.
                dismiss();
                if (mListener != null) {
                    mListener.onSubmitRefuseReason(reason);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_refuse_hint;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 100;
    }

    @Override
    protected void initView() {
    }

    public interface OnSubmitRefuseReasonListener {
        void onSubmitRefuseReason(String reason);
    }
}
