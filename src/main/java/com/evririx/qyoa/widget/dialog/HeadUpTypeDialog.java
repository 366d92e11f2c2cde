/*
 * Bottom sheet dialog for choosing the invoice header type. A click on the company or person row
 * closes the dialog and passes "company" or "person" to the listener, and cancel just closes it.
 * showRiseDialog opens the dialog and, for the "paper_special" type, hides the person option.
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

public class HeadUpTypeDialog extends BaseDialog {

    /**
     * Only the person row needs a field because it is the only one whose visibility changes; the
     * company row is used only through its click id.
     */
    @BindView(R.id.personInvoice)
    TextView mPersonInvoice;

    private OnSelectHeadUpTypeListener mListener;
    private Context mContext;

    public HeadUpTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    public interface OnSelectHeadUpTypeListener {
        void onSelectHeadUpType(String type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rise_type;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.companyInvoice, R.id.personInvoice, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.companyInvoice:
                setListener("company");
                break;
            case R.id.personInvoice:
                setListener("person");
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSelectHeadUpTypeListener(OnSelectHeadUpTypeListener selectHeadUpTypeListener) {
        mListener = selectHeadUpTypeListener;
    }

    /**
     * Dismisses before notifying, and does nothing further if no listener is set.
     */
    private void setListener(String type) {
        dismiss();
        if (mListener != null) {
            mListener.onSelectHeadUpType(type);
        }
    }

    /**
     * type must not be null, or equals throws. Visibility is set again on every call, so reusing
     * the dialog with another type shows the person option again.
     */
    public void showRiseDialog(String type) {
        show();
        if (type.equals("paper_special")){
            mPersonInvoice.setVisibility(View.GONE);
        }else{
            mPersonInvoice.setVisibility(View.VISIBLE);
        }
    }
}
