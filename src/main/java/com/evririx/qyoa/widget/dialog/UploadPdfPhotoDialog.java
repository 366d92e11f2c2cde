/*
 * Asks the user for a file name and hands it to an OnMoreOperationListener on submit. A
 * TextWatcher attached in initView copies the input into mFileName on every edit. The submit
 * branch reads that copy rather than the EditText, so the name is only as current as the last text
 * change. An empty name keeps the dialog open and shows a warning toast, while cancel just
 * dismisses.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.util.ToastUtil;

public class UploadPdfPhotoDialog extends BaseDialog {

    @BindView(R.id.edFileName)
    EditText mEdFileName;
    private Context mContext;
    private OnMoreOperationListener mListener;
    /**
     * Stays null until the first edit, so submitting untouched input takes the empty-name path.
     */
    private String mFileName;

    public UploadPdfPhotoDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload_pdf_photo;
    }

    @Override
    protected void initView() {
        mEdFileName.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.cancelUpload, R.id.submitUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cancelUpload:
                dismiss();
                break;
            case R.id.submitUpload:
                if (TextUtils.isEmpty(mFileName)){
                    ToastUtil.showWarnToast(mContext, "请输入文件名称");
                    return;
                }
                // Dismissal comes before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (mListener != null) {
                    mListener.OnMoreOperation(mFileName);
                }
                break;
        }
    }

    @Override
    protected int getPadding() {
        return 60;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public void setOnMoreOperationListener(OnMoreOperationListener listener) {
        this.mListener = listener;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mFileName = mEdFileName.getText().toString();
            // The toast is a notice only. It fires whenever the text has 30 or more characters,
            // for example on typing the 30th, and it does not trim the input.
            if (mFileName.length()>=30){
                ToastUtil.showCenterToast(mContext, "最多可以输入30个字符");
            }
        }
    };
}
