/*
 * A centered confirmation dialog for deleting either a personal signature or a company seal.
 * setSignData records the position, the object and a type string, and shows the item's image if it
 * has a saved ID. On confirm, the stored position and object go to the listener overload that
 * matches the type. Cancel only dismisses. setSignData must be called before confirm can be
 * pressed, because onClick reads mType.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.listener.OnSignDeleteListener;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

/**
 * 删除私章/印章
 */

public class SignDeleteDialog extends BaseDialog {
    @BindView(R.id.signImage)
    ImageView signImage;
    @BindView(R.id.signName)
    TextView signName;
    @BindView(R.id.cancelDelete)
    TextView cancelDelete;
    @BindView(R.id.confirmDelete)
    TextView confirmDelete;
    private Context mContext;
    private OnSignDeleteListener mListener;
    /**
     * Only one of mSealInfo and mSignInfo is set for a given type. Both keep values from earlier
     * calls until they are overwritten.
     */
    private FirmSealInfo mSealInfo;
    private PersonSignInfo mSignInfo;
    private String mType;
    /**
     * Passed back unchanged on confirm so that the caller can find the item in its own list. It
     * defaults to 0 if setSignData has not been called.
     */
    private int mPosition = 0;

    public void setOnSignDeleteListener(OnSignDeleteListener listener) {
        this.mListener = listener;
    }

    public SignDeleteDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_sign;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 66;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.cancelDelete, R.id.confirmDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelDelete:
                dismiss();
                break;
            case R.id.confirmDelete:
                // Without a listener, confirm returns early and leaves the dialog open.
                if (mListener == null) {
                    return;
                }
                // Exactly "sign" chooses the personal signature overload. Any other type string
                // sends the seal object instead.
                if (mType.equals("sign")) {
                    mListener.onSignDelete(mPosition, mSignInfo);
                } else {
                    mListener.onSignDelete(mPosition, mSealInfo);
                }
                // Confirm does not dismiss the dialog itself.
                break;
            default:
                break;
        }
    }

    public void setSignData(int position, Object sealInfo, String type) {
        mPosition = position;
        mType = type;
        // The object is cast according to type, so a mismatched pair, such as "sign" with a
        // FirmSealInfo, throws ClassCastException here.
        if (type.equals("sign")) {
            mSignInfo = (PersonSignInfo) sealInfo;
            // An empty or missing save ID skips loading, which leaves signImage showing whatever
            // it already had.
            if (!TextUtils.isEmpty(mSignInfo.getSignatureSaveID())) {
                GlideUtil.getInstance().displayImage(mContext, signImage,
                        Utils.getImageUrl(mSignInfo.getSignatureSaveID()));
            }
        } else {
            mSealInfo = (FirmSealInfo) sealInfo;
            if (!TextUtils.isEmpty(mSealInfo.getSealSaveID())) {
                GlideUtil.getInstance().displayImage(mContext, signImage,
                        Utils.getImageUrl(mSealInfo.getSealSaveID()));
            }
        }
    }
}
