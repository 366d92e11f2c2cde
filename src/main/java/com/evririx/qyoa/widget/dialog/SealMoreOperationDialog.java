/*
 * Shows a bottom-anchored seal action sheet with no padding and reports the chosen action to a
 * single listener as a string key. BaseDialog takes the layout id, gravity and padding from the
 * three overrides. The companion binding class sets the view fields and click handling. Each
 * action except cancel forwards its key and then dismisses, while cancel dismisses without calling
 * the listener.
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
import com.evririx.qyoa.listener.OnMoreOperationListener;

public class SealMoreOperationDialog extends BaseDialog {


    private Context mContext;
    @BindView(R.id.editSeal)
    TextView editSeal;
    @BindView(R.id.stopUse)
    TextView stopUse;
    @BindView(R.id.deleteSeal)
    TextView deleteSeal;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Optional: when null, taps still close the dialog but report nothing.
     */
    private OnMoreOperationListener mListener;

    public void setOnSignMoreOperationListener(OnMoreOperationListener listener) {
        this.mListener = listener;
    }
    public SealMoreOperationDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seal_more_operation;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    @Override
    protected void initView(){}

    /**
     * The detail row has no field, only this click binding, and its key "detailSeal" differs from
     * its view id.
     */
    @OnClick({R.id.editSeal, R.id.stopUse, R.id.deleteSeal, R.id.cancel, R.id.sealDetail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editSeal:
                setClick("editSeal");
                break;
            case R.id.sealDetail:
                setClick("detailSeal");
                break;
            case R.id.stopUse:
                setClick("stopUseSeal");
                break;
            case R.id.deleteSeal:
                setClick("deleteSeal");
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void setClick(String value) {
        if (mListener != null) {
            mListener.OnMoreOperation(value);
        }
        dismiss();
    }
}
