/*
 * Handles a contract that is waiting on other parties' signatures and turns the left button into a
 * reminder action. Tapping it opens a confirmation dialog. Confirming triggers onCommonDialog,
 * which posts the contract id to hintOtherSign while a progress dialog is shown. The right button
 * hands off to onIntentSign.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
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

public class ContractDetailWaitForOtherFragment extends ContractDetailBaseFragment implements OnCommonDialogListener {

    private ContractDetailInfo mDetailInfo;
    private CommonDialog mCommonDialog;

    public ContractDetailWaitForOtherFragment(ContractDetailInfo detailInfo) {
        this.mDetailInfo = detailInfo;
        setContractDetail(detailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The dialog is created here because onClick assumes mCommonDialog is already set.
        initCommonDialog();
        mLeftView.setText("提醒");
    }

    @OnClick({R.id.leftView, R.id.rightView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                mCommonDialog.showDialog("是否提醒他人签署？");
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
     * Builds a fresh ContractModel on each confirmation; the request body holds only contractId.
     */
    @Override
    public void onCommonDialog() {
        showProgressDialog("正在提醒...");
        Map<String, Object> params = new HashMap<>();
        params.put("contractId", mDetailInfo.getContractId());
        ContractModel contractModel = new ContractModel();
        contractModel.hintOtherSign(mContext, params, new HttpListener<Object>() {
            @Override
            public void onSuccess(int what, RespBean<Object> respBean) {
                super.onSuccess(what, respBean);
                // A non-success code shows the server's message. The success code shows a fixed
                // toast asking the user to wait before trying again.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, respBean.getMsg());
                } else {
                    ToastUtil.showCenterToast(mContext, "当前提醒已发送，请稍等再试~");
                }
            }

            @Override
            public void onError(int what, RespBean<String> respBean) {
                super.onError(what, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            // Closes the progress dialog opened in onCommonDialog; neither the success nor the
            // error branch closes it.
            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

}
