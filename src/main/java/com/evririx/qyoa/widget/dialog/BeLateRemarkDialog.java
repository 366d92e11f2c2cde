/*
 * Shows a centered dialog where the user types a remark for a late clock-in and hands it to
 * OnDialogOperationListener on submit. A TextWatcher set up in initView copies the EditText into
 * mRemark, and the submit handler reads that copy rather than the view. setJudge sets the two
 * flags that decide whether the remark is required, and updates the label and hint to match. Call
 * it before the user can submit, because submit checks the same flags.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnDialogOperationListener;
import com.evririx.qyoa.util.ToastUtil;

/**
 * desc   : 迟到 打卡备注dialog
 */
public class BeLateRemarkDialog extends BaseDialog {

    @BindView(R.id.ed_beLateRemark)
    EditText mEdBeLateRemark;
    @BindView(R.id.cancel)
    TextView MCancel;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.remarkTitle)
    TextView mRemarkTitle;
    @BindView(R.id.remark)
    TextView mRemarkText;

    /**
     * Receives the remark on submit; when null, submit does nothing beyond the required-remark
     * check.
     */
    private OnDialogOperationListener mListener;

    /**
     * Last text copied by the watcher; it starts empty, so submitting without typing passes "" on
     * when the remark is optional.
     */
    private String mRemark = "";
    private boolean mIsOutWork = false;
    /**
     * Only the value 1 means "remark required", and only when mIsOutWork is false.
     */
    private int mIsRemark = 0;
    private Context mContext;

    public void setOnDialogOperationListener(OnDialogOperationListener onDialogOperationListener) {
        this.mListener = onDialogOperationListener;
    }

    public BeLateRemarkDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_be_late_remark;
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
        mEdBeLateRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the view rather than the editable argument; both hold the same content.
                mRemark = mEdBeLateRemark.getText().toString();
            }
        });
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // Required case: mIsOutWork false and mIsRemark 1, as after setJudge(false, 1). An
                // empty remark then shows a toast and the dialog stays open.
                if (!mIsOutWork && mIsRemark == 1) {
                    if (TextUtils.isEmpty(mRemark)) {
                        ToastUtil.showCenterToast(mContext, "当前设置外勤打卡，必须添加备注信息");
                        return;
                    }
                }
                if (mListener != null) {
                    mListener.onDialogOperation(mRemark);
                    // Clearing the field fires the watcher, which resets mRemark to "" for the
                    // next use; the dialog itself is not dismissed here.
                    mEdBeLateRemark.setText("");
                }
                break;
        }
    }

    public void showHintDialog(String title, String btnText) {
        show();
        // A null or empty title or button text keeps the text the layout already shows.
        if (!TextUtils.isEmpty(title))
            mRemarkTitle.setText(title);
        if (!TextUtils.isEmpty(btnText))
            mSubmit.setText(btnText);
    }

    public void setJudge(boolean outWork, int isRemark) {
        mIsOutWork = outWork;
        mIsRemark = isRemark;

        // Same condition as the submit check, so the label reads "required" exactly when submit
        // enforces it.
        if (!mIsOutWork && mIsRemark == 1) {
            mRemarkText.setText("备注(必填)");
        } else {
            mRemarkText.setText("备注(选填)");
        }

        if (!mIsOutWork) {
            mEdBeLateRemark.setHint("请填写外勤打卡原因");
        } else {
            mEdBeLateRemark.setHint("请填写迟到原因");
        }

    }
}
