/*
 * Bottom sheet offering three photo choices plus a row that closes it, reporting the choice as a
 * string key to OnSelectPhotoListener. The three choice rows dismiss and then notify the listener;
 * the signName row only dismisses and so acts as cancel.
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
import com.evririx.qyoa.listener.OnSelectPhotoListener;

/**
 * 选择 图片类型 拍照, 从手机相册选择, 自助签
 */
public class SelectPhotoTypeDialog extends BaseDialog {

    @BindView(R.id.selectSelf)
    TextView mSelectSelf;
    @BindView(R.id.selectCamera)
    TextView mSelectCamera;
    @BindView(R.id.selectPic)
    TextView mSelectPic;
    @BindView(R.id.signName)
    TextView mSignName;

    /**
     * May stay null, in which case taps just close the dialog.
     */
    private OnSelectPhotoListener mListener;

    public void setOnSelectPhotoListener(OnSelectPhotoListener listener) {
        this.mListener = listener;
    }

    public SelectPhotoTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_photo_type;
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

    @OnClick({R.id.selectSelf, R.id.selectCamera, R.id.selectPic, R.id.signName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectSelf:
                setListenerData("selectSelfAction");
                break;
            case R.id.selectCamera:
                setListenerData("openCameraAction");
                break;
            case R.id.selectPic:
                setListenerData( "selectPicAction");
                break;
            case R.id.signName:
                dismiss();
                break;
        }
    }

    /**
     * Dismisses before calling the listener, so the sheet is closed whether or not a listener is
     * set.
     */
    private void setListenerData(String name) {
        dismiss();
        if (mListener != null) {
            mListener.onSelectPhoto(name);
        }
    }
}
