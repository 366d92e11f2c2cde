package com.evririx.qyoa.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.net.contract.ContractVerify;

/**
 * Shows the result of verifying one signature of a contract: whether the document is unchanged
 * since signing (docret 0), and the seal, certificate and time-stamp details.
 */
public class ContractSignVerifyDialog extends BaseDialog {

    @BindView(R.id.verifyResult)
    TextView mVerifyResult;
    @BindView(R.id.verifyDetail)
    TextView mVerifyDetail;

    private Context mContext;
    private ContractVerify mVerify;

    public ContractSignVerifyDialog(Context context, ContractVerify verify) {
        super(context);
        mContext = context;
        mVerify = verify;
    }

    @OnClick(R.id.verifyClose)
    public void onClose() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contract_sign_verify;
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
        // Return codes are 0 on success: docret for the document check, tsaret for the time stamp.
        if (mVerify.getDocret() == 0) {
            mVerifyResult.setText("签名有效，签署后文档未被修改");
            mVerifyResult.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            mVerifyResult.setText("签名无效，签署后文档已被修改");
            mVerifyResult.setTextColor(mContext.getResources().getColor(R.color.colorDelete));
        }
        StringBuilder detail = new StringBuilder();
        appendLine(detail, "印章名称", mVerify.getSealName());
        appendLine(detail, "签署人", mVerify.getSigner());
        appendLine(detail, "证书序列号", mVerify.getCertsn());
        appendLine(detail, "证书颁发者", mVerify.getIssuser());
        appendLine(detail, "签署时间", mVerify.getSigntime());
        appendLine(detail, "时间戳", mVerify.getTsaret() == 0 ? mVerify.getTsatime() : "时间戳无效");
        if (mVerify.getPageno() > 0) {
            appendLine(detail, "所在页码", String.valueOf(mVerify.getPageno()));
        }
        appendLine(detail, "印章备案单位", mVerify.getSealRecordUnit());
        appendLine(detail, "印章备案时间", mVerify.getSealRecordTime());
        mVerifyDetail.setText(detail.toString().trim());
    }

    /**
     * Empty values are left out, e.g. a signature without seal record has no record lines.
     */
    private void appendLine(StringBuilder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(name).append("：").append(value).append('\n');
        }
    }
}
