/*
 * Bottom sheet that offers invoice types. onClick maps the general and appreciation entries to
 * type codes, and setSelect closes the sheet and then reports the chosen code to the registered
 * listener; cancel only dismisses. showDialog shows the sheet and reveals the appreciation option
 * only for amounts of 1000 or more.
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

public class InvoiceTypeDialog extends BaseDialog {
    @BindView(R.id.appreciationInvoice)
    TextView mAppreciationInvoice;

    private Context mContext;
    private OnSelectInvoiceTypeListener mListener;
    public InvoiceTypeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice_type;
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
    protected void initView() {

    }

    /**
     * Any id other than the three listed falls through the switch and does nothing.
     */
    @OnClick({R.id.generalInvoice, R.id.appreciationInvoice, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.generalInvoice: // 普通发票
                setSelect("electronic_general");
                break;
            case R.id.appreciationInvoice: // 增值税发票
                setSelect("paper_special");
                break;
            case R.id.cancel: // 取消
                dismiss();
                break;
        }
    }

    public void setOnSelectInvoiceTypeListener(OnSelectInvoiceTypeListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectInvoiceTypeListener {
        /**
         * 选择发票类型监听
         *
         * @param invoice 选择的发票类型
         */
        void onSelectInvoice(String invoice);
    }

    /**
     * Dismisses even when no listener is set, so a choice then just closes the sheet.
     */
    private void setSelect(String type) {
        dismiss();
        if (mListener != null) {
            mListener.onSelectInvoice(type);
        }
    }


    public void showDialog(double amount) {
        show();
        // For example, 999.99 hides the option and 1000 shows it. Visibility is set on every call,
        // so the state from an earlier amount never carries over.
        if (amount >= 1000) {
            mAppreciationInvoice.setVisibility(View.VISIBLE);
        } else {
            mAppreciationInvoice.setVisibility(View.GONE);
        }
    }
}
