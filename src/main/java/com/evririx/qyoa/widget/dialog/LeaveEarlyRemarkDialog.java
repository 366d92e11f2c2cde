/*
 * Centered dialog that collects a remark and hands it to an OnDialogOperationListener on submit. A
 * text watcher mirrors the edit box into mRemark. setJudge decides whether the remark is required
 * and adjusts the label and hint to match. showHintDialog shows the dialog and optionally replaces
 * the title and submit text. Submit stops with a toast when a required remark is empty; otherwise
 * it passes the remark on without dismissing the dialog.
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

public class LeaveEarlyRemarkDialog extends BaseDialog {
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
     * Copy of the edit box kept current by afterTextChanged. It starts empty, so submitting an
     * untouched box sends an empty string.
     */
    private String mRemark = "";
    private boolean mIsOutWork = false;
    /**
     * Only the value 1 turns on the required check, and only while mIsOutWork is false.
     */
    private int mIsRemark = 0;
    private Context mContext;
    private OnDialogOperationListener mListener;

    public LeaveEarlyRemarkDialog(Context context) {
        super(context);
        this.mContext = context;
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

    public void setOnDialogOperationListener(OnDialogOperationListener listener){
        this.mListener=listener;
    }

    @Override
    protected void initView() {
        mEdBeLateRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic clear after submit, which is how
                // mRemark goes back to empty.
                mRemark=mEdBeLateRemark.getText().toString();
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
                // For example, isOutWork false with isRemark 1 and an empty box shows the toast
                // and returns. isOutWork true, or any other isRemark value, skips the check.
                if (!mIsOutWork && mIsRemark==1){
                    if (TextUtils.isEmpty(mRemark)) {
                        ToastUtil.showCenterToast(mContext, "当前设置外勤打卡，必须添加备注信息");
                        return;
                    }
                }

                // The box is cleared only when a listener took the remark, and the dialog stays
                // open in both cases.
                if (mListener != null){
                    mListener.onDialogOperation(mRemark);
                    mEdBeLateRemark.setText("");
                }

                break;
        }
    }

    public void showHintDialog(String title,String btnText) {
        show();
        // A null or empty argument keeps the title or button text already shown.
        if (!TextUtils.isEmpty(title)){
            mRemarkTitle.setText(title);
        }
        if (!TextUtils.isEmpty(btnText)){
            mSubmit.setText(btnText);
        }
    }

    public void setJudge(boolean isOutWork,int isRemark){
        mIsOutWork=isOutWork;
        mIsRemark=isRemark;

        // Uses the same condition as the submit check, so the label says required exactly when
        // submit enforces it.
        if (!mIsOutWork && mIsRemark==1) {
            mRemarkText.setText("备注(必填)");
        }else {
            mRemarkText.setText("备注(选填)");
        }

        if (!mIsOutWork) {
            mEdBeLateRemark.setHint("请填写外勤原因");
        }else {
            mEdBeLateRemark.setHint("请填写早退原因");
        }
    }
}
