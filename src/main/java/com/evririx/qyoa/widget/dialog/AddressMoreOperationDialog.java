/*
 * Bottom sheet of address actions: copy, delete or cancel. Copy and delete become the strings
 * "copyAddress" and "deleteAddress" and go to the OnAddressMoreOperationListener through setClick,
 * while cancel only dismisses. The dialog stays open after copy or delete, so closing it is left
 * to the listener.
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
import com.evririx.qyoa.listener.OnAddressMoreOperationListener;

public class AddressMoreOperationDialog extends BaseDialog {
    @BindView(R.id.copyAddress)
    TextView copyAddress;
    @BindView(R.id.delete_Address)
    TextView deleteAddress;
    @BindView(R.id.cancel)
    TextView cancel;

    OnAddressMoreOperationListener mListener;

    public void setOnAddressMoreOperationListener(OnAddressMoreOperationListener listener) {
        this.mListener = listener;
    }

    private Context mContext;

    public AddressMoreOperationDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public void initView() {

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_address_more_operation;
    }

    @Override
    protected int getPadding() {
        // Zero padding for BaseDialog, where the centered dialogs use larger values.
        return 0;
    }

    @OnClick({R.id.copyAddress, R.id.delete_Address, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyAddress:
                //复制地址
                setClick("copyAddress");
                break;
            case R.id.delete_Address:
                //删除地址
                setClick("deleteAddress");
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is optional; with none set, copy and delete taps are ignored. The type string
     * is the contract with the listener, so renaming it means changing the listener's checks too.
     */
    private void setClick(String type) {
        if (mListener != null) {
            mListener.onAddressMoreOperation(type);
        }
    }
}
