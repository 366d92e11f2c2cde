/*
 * Shows the seal-use approval screen for a contract and turns the left button into a reject
 * action. When the view is set up, it creates a ContractModel, asks the server for this contract's
 * pending seal application and keeps that application's id in mApplyId. Tapping the left button
 * opens a confirmation dialog. Confirming calls back onCommonDialog, which posts a reject request
 * carrying that id. The right button hands off to onIntentSign.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ApplySealBean;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class ContractDetailSealApproveFragment extends ContractDetailBaseFragment implements OnCommonDialogListener {

    private CommonDialog mCommonDialog;
    private ContractDetailInfo mDetailInfo;
    private ContractModel mContractModel;
    /**
     * Id of the pending seal application; it stays null until queryDisSeal gets a success
     * response, and disApplySeal sends it as it is.
     */
    private String mApplyId;

    public ContractDetailSealApproveFragment(ContractDetailInfo detailInfo) {
        this.mDetailInfo = detailInfo;
        setContractDetail(detailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLeftView.setText("拒绝");
        // The model must exist before queryDisSeal runs, because that call uses it right away.
        mContractModel = new ContractModel();
        queryDisSeal();
        initCommonDialog();
    }

    private void queryDisSeal() {
        mContractModel.queryDisSeal(mContext, mDetailInfo.getContractId(), new HttpListener<ApplySealBean>() {
            @Override
            public void onSuccess(int what, RespBean<ApplySealBean> respBean) {
                super.onSuccess(what, respBean);
                // Any code other than Common.RESPONSE_CODE is ignored without a message, so
                // mApplyId keeps its previous value.
                if (respBean.getCode() != Common.RESPONSE_CODE) return;
                mApplyId = respBean.getData().getId();
            }

            @Override
            public void onError(int what, RespBean<String> respBean) {
                super.onError(what, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    @OnClick({R.id.leftView, R.id.rightView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                mCommonDialog.showDialog("是否确定拒绝用印申请");
                break;
            case R.id.rightView:
                onIntentSign();
                break;
        }
    }

    private void initCommonDialog() {
        mCommonDialog = new CommonDialog(mContext);
        mCommonDialog.setOnCommonDialogListener(this);
    }

    /**
     * CommonDialog calls this once the user confirms the prompt opened from the left button. It is
     * the only caller of disApplySeal and always passes false, meaning reject.
     */
    @Override
    public void onCommonDialog() {
        disApplySeal(false);
    }

    /**
     * Sends id, ifPass and contractId as the request body, so a reject yields {id: mApplyId,
     * ifPass: false, contractId: the contract's id}. The progress dialog shown first is closed in
     * onFinished.
     */
    private void disApplySeal(boolean isAdopt) {
        showProgressDialog("正在处理...");
        Map<String, Object> params = new HashMap<>();
        params.put("id", mApplyId);
        params.put("ifPass", isAdopt);
        params.put("contractId", mDetailInfo.getContractId());
        mContractModel.disApplySeal(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> respBean) {
                super.onSuccess(what, respBean);
                disHttpData(respBean);
            }

            @Override
            public void onError(int what, RespBean respBean) {
                super.onError(what, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }
}
