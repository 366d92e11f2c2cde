/*
 * Shows the pending-approval stage of a contract abandonment and offers two actions: the right
 * button calls onIntentSign from the base class, and the relabelled left one starts a refusal. A
 * refusal runs through the remark dialog, a lookup of the logged-in join user, authenticate, and
 * then ContractModel.sponsorContractAbandonSign. When that succeeds, the fragment sends a refresh
 * broadcast and finishes the host activity. The detail passed to the constructor also reaches the
 * base class through setContractDetail.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.abandon.ContractAbandonJoinUser;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SignRemarkDialog;

/**
 * 发起方审批
 */

public class ContractDetailApprovalAbandonFragment extends ContractDetailBaseFragment {

    private ContractDetailInfo mDetailInfo;

    public ContractDetailApprovalAbandonFragment(ContractDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
        setContractDetail(mDetailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLeftView.setText("拒绝");
    }

    @OnClick({R.id.leftView, R.id.rightView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                // 拒签处理
                final SignRemarkDialog dialog = new SignRemarkDialog(mContext);
                dialog.setOnEditRemarkListener(new SignRemarkDialog.OnConfirmListener() {
                    @Override
                    public void onSignRemarkConfirm(String remark) {
                        // 我自己
                        ContractAbandonJoinUser joinUser = mDetailInfo.getAbandonInfo().getLoginAbandonJoinUser();
                        // Without a join user for the logged-in account there is no id to submit,
                        // so the refusal stops after a warning.
                        if (joinUser == null) {
                            ToastUtil.showWarnToast(mContext, "当前审批人不存在");
                            return;
                        }
                        authenticate(new OnAuthenticateListener() {
                            @Override
                            public void onAuthenticateSuccess(String authPass, String authCode) {
                                // Sends the typed remark, the join user's id and the pass and code
                                // returned by authenticate, together with the contract id.
                                ContractModel.sponsorContractAbandonSign(getContext(),
                                        0,
                                        mDetailInfo.getContractId(),
                                        joinUser.getId(),
                                        remark,
                                        null,
                                        authPass,
                                        authCode,
                                        false,
                                        new HttpListener<Object>() {
                                            @Override
                                            public void onSuccess(int whatWhich, RespBean<Object> bean) {
                                                super.onSuccess(whatWhich, bean);
                                                // On success the server message is shown, a
                                                // broadcast goes out through ActionBroadcastUtils,
                                                // and the hosting activity is finished.
                                                ToastUtil.showCenterToast(mContext, bean.getMsg());
                                                ActionBroadcastUtils.getInstance().sendBroad(); // 刷新Activity并回退
                                                mContext.finish();
                                            }

                                            @Override
                                            public void onError(int whatWhich, RespBean<String> bean) {
                                                super.onError(whatWhich, bean);
                                                // A failure only shows the server message; the
                                                // dialog is not reopened, so the user has to tap the
                                                // left button again.
                                                ToastUtil.showCenterToast(mContext, bean.getMsg());
                                            }

                                            @Override
                                            public void onFinished(int whatWhich) {
                                                super.onFinished(whatWhich);
                                                // Closes the base class's progress dialog once the
                                                // request ends.
                                                dismissProgressDialog();
                                            }
                                        });
                            }

                            @Override
                            public void onAuthenticateFail() {
                                // A failed authentication reopens the remark dialog with the same
                                // title and button, so the user can try the refusal again.
                                dialog.showRemarkDialog("拒绝理由","确定");
                            }
                        });
                    }
                });
                dialog.showRemarkDialog("拒绝理由","确定");
                break;
            case R.id.rightView:
                // 立即处理
                onIntentSign();
                break;
        }
    }
}
