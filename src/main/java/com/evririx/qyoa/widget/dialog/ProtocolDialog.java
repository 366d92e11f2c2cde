package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.util.WebLoadUtils;

/**
 * First-launch consent to the user agreement and the privacy policy. Agree reports through
 * BaseDialog's OnConfirmListener; disagree (and Back) cancels, which reaches the OnCancelListener.
 */
public class ProtocolDialog extends BaseDialog {
    private Context mContext;

    public ProtocolDialog(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick({R.id.useAgreement, R.id.privacyAgreement, R.id.disagree, R.id.agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.useAgreement:
                WebLoadUtils.getInstance().onIntentWeb(mContext, "用户使用协议", NetWorkUrl.USE_AGREEMENT);
                break;
            case R.id.privacyAgreement:
                WebLoadUtils.getInstance().onIntentWeb(mContext, "用户隐私政策", NetWorkUrl.INTIMACY_AGREEMENT);
                break;
            case R.id.disagree:
                // cancel() dismisses and calls the OnCancelListener set by the caller.
                cancel();
                break;
            case R.id.agree:
                confirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 80;
    }

    @Override
    protected void initView() {
        // Only the two buttons (or Back) close it, so a stray tap outside cannot quit the app.
        setCanceledOnTouchOutside(false);
    }
}
