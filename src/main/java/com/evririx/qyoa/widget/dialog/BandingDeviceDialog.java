/*
 * Centered confirmation for binding a device. showBandingDevice shows the dialog and may replace
 * the hint text. Cancel dismisses, and submit dismisses and then calls the nested
 * OnBandingDeviceListener. Without a listener submit does nothing and the dialog stays open.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

public class BandingDeviceDialog extends BaseDialog {

    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.submit)
    TextView mSubmit;

    private Context mContext;
    private OnBandingDeviceListener mListener;

    public BandingDeviceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_banding_device;
    }

    @Override
    protected int getPadding() {
        return 120;
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // The dismiss happens only when a listener is present, and before the callback, so
                // the listener runs with the dialog already closing.
                if (mListener != null) {
                    dismiss();
                    mListener.onBandingDevice();
                }
                break;
            default:
                break;
        }
    }

    public void showBandingDevice(String str) {
        show();
        // Null or empty keeps the layout's own hint text; any other string overwrites it.
        if (!TextUtils.isEmpty(str)) {
            mHint.setText(str);
        }
    }

    public void setOnBandingDeviceListener(OnBandingDeviceListener listener) {
        this.mListener = listener;
    }

    /**
     * Single callback, fired by submit after the dialog is dismissed.
     */
    public interface OnBandingDeviceListener {
        void onBandingDevice();
    }
}
