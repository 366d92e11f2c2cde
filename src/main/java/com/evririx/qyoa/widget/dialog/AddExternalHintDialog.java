/*
 * Centered hint dialog with a cancel and a continue button. The caller sets the message through
 * setHintText and the callback through setOnDialogClickListener; continue reports to that listener
 * and cancel closes the dialog. BaseDialog takes the layout, gravity and padding from the three
 * overrides below, and the hint TextView comes from that layout. setHintText writes straight into
 * mHintText, so it only works once that view has been bound.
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
import com.evririx.qyoa.listener.OnDialogClickListener;

public class AddExternalHintDialog extends BaseDialog {
    private Context mContext;
    private static final String TAG = "AddExternalHintDialog";
    @BindView(R.id.hintText)
    TextView mHintText;

    private OnDialogClickListener mListener;
    private String mText;

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public AddExternalHintDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setHintText(String string) {
        mText = string;
        mHintText.setText(mText);
    }

    /**
     * Both buttons land here. Only cancel dismisses. Continue leaves the dialog open, so the
     * listener decides whether to close it, and with no listener set a continue tap does nothing.
     */
    @OnClick({R.id.cancel, R.id.goOn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goOn:
                //确认
                if (mListener != null) {
                    mListener.onConfirmClick();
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

    @Override
    protected int getPadding() {
        // Padding value passed to BaseDialog, which decides its unit and how it is applied.
        return 120;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_external_hint;
    }

    @Override
    protected void initView() {
    }
}
