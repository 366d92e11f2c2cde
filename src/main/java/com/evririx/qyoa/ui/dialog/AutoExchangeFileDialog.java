package com.evririx.qyoa.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

/**
 * Asks a question with two answers: whether to go to a contract file (or sign position) that is
 * not signed yet, or how the abandon statement is made. The texts may
 * be set before show(); they are applied once the views exist. Neither button closes the dialog:
 * the listener does.
 */
public class AutoExchangeFileDialog extends BaseDialog {

    @BindView(R.id.exchangeContent)
    TextView mContent;
    @BindView(R.id.exchangeConfirm)
    TextView mConfirm;
    @BindView(R.id.exchangeCancel)
    TextView mCancel;

    private String mContentText;
    private String mConfirmText;
    private String mCancelText;
    private OnDialogOperationListener mListener;

    public AutoExchangeFileDialog(Context context) {
        super(context);
    }

    public void setOnDialogOperationListener(OnDialogOperationListener listener) {
        this.mListener = listener;
    }

    public void setContent(String content) {
        mContentText = content;
        applyTexts();
    }

    /**
     * Empty texts keep the layout's "确定" and "取消".
     */
    public void setOperationText(String confirmText, String cancelText) {
        mConfirmText = confirmText;
        mCancelText = cancelText;
        applyTexts();
    }

    private void applyTexts() {
        // Before the first show() the views are not bound yet; initView applies the texts then.
        if (mContent == null) {
            return;
        }
        mContent.setText(mContentText);
        if (!TextUtils.isEmpty(mConfirmText)) {
            mConfirm.setText(mConfirmText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            mCancel.setText(mCancelText);
        }
    }

    @OnClick({R.id.exchangeConfirm, R.id.exchangeCancel})
    public void onClick(View view) {
        if (mListener == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.exchangeConfirm:
                mListener.onConfirm();
                break;
            case R.id.exchangeCancel:
                mListener.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_exchange_file;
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
        applyTexts();
    }

    public interface OnDialogOperationListener {
        void onConfirm();

        void onCancel();
    }
}
