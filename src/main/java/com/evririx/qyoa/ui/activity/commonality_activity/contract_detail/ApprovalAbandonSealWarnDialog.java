/*
 * Centered warning dialog that shows a hint text and offers two actions: one only closes it, the
 * other closes it and then asks the listener to open the approval details. Callers set the
 * listener first and then call showWarnDialog with the text.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

public class ApprovalAbandonSealWarnDialog extends BaseDialog {
    @BindView(R.id.IKnow)
    TextView mIKnow;
    @BindView(R.id.lookDetail)
    TextView mLookDetail;
    @BindView(R.id.approvalHint)
    TextView mApprovalHint;

    /**
     * Optional; when it is null, the details action only closes the dialog.
     */
    private OnApprovalAbandonSealSignListener mSignListener;

    public ApprovalAbandonSealWarnDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_approval_abandon_seal_warn;
    }

    @Override
    protected void initView() {
        mIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without notifying the listener.
                dismiss();
            }
        });
        mLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mSignListener != null) {
                    mSignListener.onSeeApprovalDetail();
                }
            }
        });
    }

    public void setOnApprovalAbandonSealSignListener(OnApprovalAbandonSealSignListener listener) {
        mSignListener = listener;
    }

    /**
     * The text is set after show(), so the bound hint view is written while the dialog is being
     * displayed; calling this again only replaces the text.
     */
    public void showWarnDialog(String hint) {
        show();
        mApprovalHint.setText(hint);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 120;
    }

    public interface OnApprovalAbandonSealSignListener {
        void onSeeApprovalDetail();
    }

}
