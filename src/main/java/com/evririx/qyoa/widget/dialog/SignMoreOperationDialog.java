/*
 * A bottom sheet offering actions on a seal or signature: set as default, rename, delete and
 * cancel. Each of the first three sends a fixed action string to the listener through setClick and
 * then dismisses. Cancel dismisses without notifying anyone. setHintDefault shows or hides the
 * set-default row and needs the views already bound.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnMoreOperationListener;

/**
 * 印章/私章常见状态更多操作弹窗
 *
 */

public class SignMoreOperationDialog extends BaseDialog {
    @BindView(R.id.setting_default)
    TextView mSettingDefault;
    @BindView(R.id.updateName)
    TextView mUpdateName;
    @BindView(R.id.deleteSeal)
    TextView mDeleteSeal;
    @BindView(R.id.cancel)
    TextView mCancel;
    private Context mContext;
    private OnMoreOperationListener mListener;

    public void setOnSignMoreOperationListener(OnMoreOperationListener listener){
        this.mListener = listener;
    }

    public SignMoreOperationDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_more_operation;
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
     * A single handler for all four bound views, switching on the id of the clicked view.
     */
    @OnClick({R.id.setting_default, R.id.updateName, R.id.deleteSeal, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_default:
                // The listener receives these exact strings, so they must match what its
                // implementation compares against.
                setClick("settingDefault");
                break;
            case R.id.updateName:
                setClick("updateSignName");
                break;
            case R.id.deleteSeal:
                setClick("deleteSign");
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 私章默认设置
     * @param b
     */
    public void setHintDefault(boolean b){
        // true hides the set-default row, for example when the item is already the default. false
        // shows it again.
        if (b){
            mSettingDefault.setVisibility(View.GONE);
        }else {
            mSettingDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹窗选择
     * @param type
     */
    private void setClick(String type){
        // The dialog closes whether or not a listener is set. Only the notification depends on it.
        if (mListener != null){
            mListener.OnMoreOperation(type);
        }
        dismiss();
    }
}
