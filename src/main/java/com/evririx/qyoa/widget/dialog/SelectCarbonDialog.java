/*
 * Bottom sheet that offers a member choice and, when the flag is on, a role choice, reporting the
 * pick as a string key to a listener. The role row's visibility is set only in initView from the
 * flag. The flag must therefore be set before initView runs, because a later setSelectRole does
 * not touch the view. Picking member or role calls the listener and leaves the dialog showing;
 * only cancel dismisses.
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

/**
 * 选择成员或角色
 */
public class SelectCarbonDialog extends BaseDialog {
    @BindView(R.id.select_member)
    TextView selectMember;
    @BindView(R.id.select_role)
    TextView selectRole;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Defaults to false, which hides the role row.
     */
    private boolean mIsSelectRole;
    private OnMoreOperationListener mListener;

    public void setSelectRole(boolean mIsSelectRole) {
        this.mIsSelectRole = mIsSelectRole;
    }

    public void setOnMoreOperationListener(OnMoreOperationListener listener) {
        this.mListener = listener;
    }

    public SelectCarbonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_carbon;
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
        if (mIsSelectRole) {
            selectRole.setVisibility(View.VISIBLE);
        } else {
            selectRole.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.select_member, R.id.select_role, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_member:
                setAction("selectCarbon");
                break;
            case R.id.select_role:
                setAction("selectRole");
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * With no listener set, a tap on member or role does nothing at all.
     */
    private void setAction(String action) {
        if (mListener != null) {
            mListener.OnMoreOperation(action);
        }
    }
}
