/*
 * Contract approval screen with two actions. "拒绝" opens a remark dialog and posts a refusal with
 * the contract id and an optional remark; a success code shows a toast and closes the activity.
 * "同意审批" reuses the base remark dialog with no area list, so approval places no seals or
 * signatures.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SignRemarkDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述
 * 合同审批
 **/
public class ContractCheckFragment extends ContractSignBaseFragment {

    /**
     * Created in onViewCreated and used only by reFuseSign.
     */
    private ContractModel mContractModel;

    public ContractCheckFragment(ContractDetailInfo detailInfo, List<FileInfo> fileList) {
        super(detailInfo, fileList);
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        btn1.setText("拒绝");
        btn2.setText("同意审批");
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContractModel = new ContractModel();
    }

    @OnClick({R.id.btn1, R.id.btn2})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn1:
                showRefuseRemarkDialog();
                break;
            case R.id.btn2:
                showAgreeRemarkDialog();
                break;
        }
    }

    /**
     * 显示拒绝备注
     */
    private void showRefuseRemarkDialog() {
        SignRemarkDialog signRemarkDialog = new SignRemarkDialog(mContext);
        signRemarkDialog.setOnEditRemarkListener(new SignRemarkDialog.OnConfirmListener() {
            @Override
            public void onSignRemarkConfirm(String remark) {
                reFuseSign(remark);
            }
        });
        signRemarkDialog.showRemarkDialog("是否确定拒绝表单签署?", "确定");
    }
    /**
     * 显示审批备注
     */
    private void showAgreeRemarkDialog() {
        // Null is passed as the area list because this screen adds no areas.
        showSignRemarkDialog("是否同意表单审批?",null);
    }

    private void reFuseSign(String remark) {
        showProgressDialog("正在处理...");
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", getContractId());
        // checkRemark is left out of the request when the remark is null or empty, so only
        // contractId is sent.
        if (!TextUtils.isEmpty(remark)){
            map.put("checkRemark",remark);
        }
        mContractModel.refuseSignContract(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int httpCode, RespBean<String> respBean) {
                super.onSuccess(httpCode, respBean);
                // An HTTP success can still carry a failure code; onRefuseContractSuccess checks
                // it against RESPONSE_CODE.
                onRefuseContractSuccess(respBean);
            }

            @Override
            public void onError(int httpCode, RespBean respBean) {
                super.onError(httpCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int httpCode) {
                super.onFinished(httpCode);
                // Closes the progress dialog shown at the start of reFuseSign.
                dismissProgressDialog();
            }
        });
    }


    private void onRefuseContractSuccess(RespBean respBean) {
        // Any code other than RESPONSE_CODE shows the server message and keeps the screen open.
        if (respBean.getCode() == Common.RESPONSE_CODE) {
            // 拒签成功
            ToastUtil.showCenterToast(mContext, "您已拒绝合同签署");
            finishActivity();
        } else {
            ToastUtil.showFailToast(mContext, respBean.getMsg());
        }
    }
}
