/*
 * A centered dialog for entering a remark on a seal or signature. initView binds the views and
 * attaches a TextWatcher that updates a character counter. showRemarkDialog shows the dialog and
 * can replace the title and the confirm label. Confirm closes the dialog and passes the typed text
 * to OnConfirmListener. Cancel and the close control only dismiss.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

/**
 * 私章/印章备注弹窗
 *
 */

public class SignRemarkDialog extends BaseDialog {
    @BindView(R.id.edRemark)
    EditText mEdRemark;
    @BindView(R.id.remarkNum)
    TextView mRemarkNum;
    @BindView(R.id.nextGo)
    TextView mNextGo;
    @BindView(R.id.closeDialog)
    LinearLayout mCloseDialog;
    @BindView(R.id.hintTitle)
    TextView mHintTitle;
    private Context mContext;
    private OnConfirmListener mListener;
    /**
     * Only afterTextChanged is used. The other two callbacks do nothing.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is read from mEdRemark rather than from s. Both hold the same content after
            // an edit.
            String text = mEdRemark.getText().toString();
            int num = 0;
            if (TextUtils.isEmpty(text)) {
                num = 0;
            } else {
                num = text.length();
            }
            // Shows the length against 50, so 12 characters display as 12/50. This watcher only
            // displays the length and does not shorten the text.
            mRemarkNum.setText(num + "/50");
        }
    };

    public SignRemarkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_remark;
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
        // Binding has to come before addTextChangedListener, because mEdRemark is null until the
        // @BindView fields are filled.
        ButterKnife.bind(this);
        mEdRemark.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.cancel, R.id.closeDialog, R.id.nextGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.closeDialog:
                dismiss();
                break;
            case R.id.nextGo:
                // With no listener, confirm does nothing and the dialog stays open.
                if (mListener != null) {
                    dismiss();
                    // The text is read after dismiss. The EditText still holds it, so the listener
                    // gets what was typed.
                    mListener.onSignRemarkConfirm(mEdRemark.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置弹窗提示语
     *
     * @param title
     * @param right
     */
    public void showRemarkDialog(String title, String right) {
        // show() runs before the texts are set. A null or empty title or right leaves the layout's
        // own text unchanged.
        show();
        if (!TextUtils.isEmpty(title)) {
            mHintTitle.setText(title);
        }
        if (!TextUtils.isEmpty(right)) {
            mNextGo.setText(right);
        }
    }

    public void setOnEditRemarkListener(OnConfirmListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the remark when confirm is pressed. The text can be empty, because nothing here
     * requires input.
     */
    public interface OnConfirmListener {
        void onSignRemarkConfirm(String text);
    }
}
