/*
 * Shows a centered confirm-or-cancel hint and reports the user's choice to a registered listener
 * as the string "cancel" or "submit". BaseDialog gets the layout id, padding and gravity from the
 * overrides here, and button clicks arrive through the bound onClick.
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

public class UploadFileHintDialog extends BaseDialog {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    private Context mContext;
    private OnHintClickListener mListener;

    public UploadFileHintDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload_file_hint;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        // The dialog closes only inside the listener check, so with no listener set, neither
        // button dismisses it.
        switch (view.getId()) {
            default:
                break;
            case R.id.cancel:
                if (mListener!=null){
                    mListener.onHintClick("cancel");
                    dismiss();
                }
                break;
            case R.id.confirm:
                if (mListener!=null){
                    mListener.onHintClick("submit");
                    dismiss();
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

    public void setOnHintClickListener(OnHintClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives "cancel" or "submit", depending on which button was pressed.
     */
    public interface OnHintClickListener {
        void onHintClick(String event);
    }

}
