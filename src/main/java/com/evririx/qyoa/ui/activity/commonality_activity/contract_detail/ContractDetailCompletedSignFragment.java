package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectStatementFileActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SponsorAbandonContractActivity;
import com.evririx.qyoa.ui.dialog.AutoExchangeFileDialog;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SignRemarkDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已完成: the files and the evidence report can be downloaded below. The right button opens the
 * contract, where the signatures can be verified. The sponsor also gets "作废": a reason or an own
 * statement file, then the statement preview in SponsorAbandonContractActivity, which sends the
 * abandon request.
 */
public class ContractDetailCompletedSignFragment extends ContractDetailBaseFragment {

    private static final int REQUEST_STATEMENT_FILE = 0x31;

    private ContractDetailInfo mDetailInfo;

    public ContractDetailCompletedSignFragment(ContractDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
        setContractDetail(mDetailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLeftView.setText("作废");
        mLeftView.setVisibility(isIssue() ? View.VISIBLE : View.GONE);
        mRightView.setText("查看合同");
    }

    @OnClick({R.id.leftView, R.id.rightView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                chooseStatement();
                break;
            case R.id.rightView:
                onIntentSign();
                break;
        }
    }

    /**
     * The statement is built by the server from a reason, or is the sponsor's own file, picked and
     * converted in SelectStatementFileActivity.
     */
    private void chooseStatement() {
        AutoExchangeFileDialog choice = new AutoExchangeFileDialog(mContext);
        choice.setContent("请选择作废声明");
        choice.setOperationText("填写作废理由", "上传作废声明");
        choice.setOnDialogOperationListener(new AutoExchangeFileDialog.OnDialogOperationListener() {
            @Override
            public void onConfirm() {
                choice.dismiss();
                SignRemarkDialog dialog = new SignRemarkDialog(mContext);
                dialog.setOnEditRemarkListener(new SignRemarkDialog.OnConfirmListener() {
                    @Override
                    public void onSignRemarkConfirm(String reason) {
                        sponsorAbandon(reason);
                    }
                });
                dialog.showRemarkDialog("作废理由", "下一步");
            }

            @Override
            public void onCancel() {
                choice.dismiss();
                IntentUtils.switchActivityForResult(mContext, SelectStatementFileActivity.class, REQUEST_STATEMENT_FILE, null);
            }
        });
        choice.show();
    }

    /**
     * The detail activity hands its results to this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_STATEMENT_FILE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(Common.INTENT_STATEMENT_IS_CUSTOM, true);
        params.put(Common.INTENT_STATEMENT_CONTRACT_ID, mDetailInfo.getContractId());
        params.put(Common.INTENT_STATEMENT_FILE_DATA, data.getSerializableExtra(Common.SELECT_STATEMENT_FILE));
        IntentUtils.switchActivity(mContext, SponsorAbandonContractActivity.class, params);
    }

    /**
     * The server builds the abandon statement from the reason, so a reason is required.
     */
    private void sponsorAbandon(String reason) {
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showWarnToast(mContext, "请输入作废理由");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(Common.INTENT_STATEMENT_IS_CUSTOM, false);
        params.put(Common.INTENT_STATEMENT_CONTRACT_ID, mDetailInfo.getContractId());
        params.put(Common.INTENT_STATEMENT_REASON, reason);
        IntentUtils.switchActivity(mContext, SponsorAbandonContractActivity.class, params);
    }

    /**
     * The sponsor is a join user of the first internal node (the issue node), as on the signing
     * screen.
     */
    private boolean isIssue() {
        List<InternalNodeInfo> nodeList = mDetailInfo.getInternalNodeList();
        if (nodeList == null || nodeList.isEmpty() || nodeList.get(0).getJoinUserList() == null) {
            return false;
        }
        for (JoinUserInfo userInfo : nodeList.get(0).getJoinUserList()) {
            if (TextUtils.equals(userInfo.getUserId(), SpUserUtil.getUserId())) {
                return true;
            }
        }
        return false;
    }
}
