/*
 * Shows a contract that is waiting for other parties to sign and, when isIssue() holds, turns btn2
 * into a recall button. A tap on btn2 opens a confirmation dialog. Confirming sends the contract
 * id as a JSON body to ContractModel.recallContract, and a success code closes the hosting
 * activity. mContractModel is created in onViewCreated, so the recall path relies on that having
 * run before any click.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同详情等待他人签署
 */

public class ContractOtherSignFragment extends ContractSignBaseFragment {
    /**
     * Created in onViewCreated rather than in the constructor, so it is null before the view
     * exists.
     */
    private ContractModel mContractModel;

    public ContractOtherSignFragment(ContractDetailInfo detailInfo, List<FileInfo> filesInfoList) {
        super(detailInfo, filesInfoList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without isIssue the button keeps whatever state the base class gave it, and this class
        // sets no recall text.
        if (isIssue()) {
            btn2.setText("\u64a4\u56de");
            btn2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContractModel = new ContractModel();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick(R.id.btn2)
    public void onClick(View view) {
        super.onClick(view);
        // Only btn2 is handled here; every other id has already gone through super.onClick and
        // falls to the empty default.
        switch (view.getId()) {
            case R.id.btn2:
                showRecallDialog();
                break;
            default:
        }
    }

    /**
     * 展示撤回弹窗
     */
    private void showRecallDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setOnCommonDialogListener(new OnCommonDialogListener() {
            @Override
            public void onCommonDialog() {
                dialog.dismiss();
                // Runs only from the dialog's confirm callback.
                recallContract();
            }
        });
        dialog.showDialog("\u662f\u5426\u64a4\u56de\u5408\u540c?");
    }

    /**
     * 撤回合同
     */
    private void recallContract() {
        showProgressDialog("\u6b63\u5728\u64a4\u56de...");
        // The body is a single-key JSON object built with Gson, in the form {"contractId": id}.
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", getContractId());
        mContractModel.recallContract(mContext, new Gson().toJson(map),
                new HttpListener<Object>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<Object> bean) {
                        super.onSuccess(requestCode, bean);
                        // Success here only means a response arrived; its code is checked in
                        // onRecallContractSuccess.
                        onRecallContractSuccess(bean);
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> bean) {
                        super.onError(requestCode, bean);
                        ToastUtil.showFailToast(mContext, bean.getMsg());
                    }

                    @Override
                    public void onFinished(int requestCode) {
                        super.onFinished(requestCode);
                        // Closes the progress dialog opened at the start of recallContract.
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * 撤回合同成功
     */
    private void onRecallContractSuccess(RespBean bean) {
        // A code other than Common.RESPONSE_CODE keeps the screen open and shows the server
        // message.
        if (bean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showFailToast(mContext, bean.getMsg());
            return;
        }
        ToastUtil.showSuccessToast(mContext, "\u64a4\u56de\u5408\u540c\u6210\u529f");
        // Closes the hosting activity once the recall is confirmed by the server.
        finishActivity();
    }

}
