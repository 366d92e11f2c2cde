/*
 * Opens contract screens. The detail overloads first require SpUserUtil auth status 1 and
 * otherwise show a real-name prompt. The seal and sign helpers fetch the contract detail through
 * ContractModel behind a progress dialog and pass it on as a ContractParamInfo under "filesList".
 * Before each navigation the shared ActionBroadcastUtils action is set to "allContract", so a
 * later sendBroad from that singleton publishes it.
 */
package com.evririx.qyoa.util;

import android.app.Activity;
import android.content.Context;

import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ContractApplySealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractDetailActivity;
import com.evririx.qyoa.widget.ProgressDialog;
import com.evririx.qyoa.widget.dialog.RealNameDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：合同详情 跳转
 */
public class ContractIntentUtils {

    /**
     * 跳转合同详情
     */
    public static void switchContractDetail(Context context, String contractId, String signType) {
        // Any status other than 1 stops here with the prompt, and no screen is opened.
        if (SpUserUtil.getAuthenStatus() != 1) {
            showRealNameDialog(context);
            return;
        }
        ActionBroadcastUtils.getInstance().setAction("allContract");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("contractId", contractId);
        // The detail screen receives only contractId, through the parameter map given to
        // IntentUtils.switchActivity.
        IntentUtils.switchActivity(context, ContractDetailActivity.class, paramsMap);
    }

    /**
     * 跳转合同详情
     */
    public static void switchContractDetail(Context context, String contractId) {
        // Same gate and navigation as the overload above.
        if (SpUserUtil.getAuthenStatus() != 1) {
            showRealNameDialog(context);
            return;
        }
        ActionBroadcastUtils.getInstance().setAction("allContract");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("contractId", contractId);
        IntentUtils.switchActivity(context, ContractDetailActivity.class, paramsMap);
    }

    /**
     * 未实名认证时提示去实名
     */
    private static void showRealNameDialog(Context context) {
        RealNameDialog dialog = new RealNameDialog(context);
        dialog.setOnCommonDialogListener(new OnCommonDialogListener() {
            @Override
            public void onCommonDialog() {
                // Confirming the prompt records "homeToRealName" as the pending action before
                // opening real-name verification.
                ActionBroadcastUtils.getInstance().setAction("homeToRealName");
                IntentExamineUtils.realName(context);
            }
        });
        dialog.show();
    }

    /**
     * 跳转合同详情，盖章
     */
    public static void switchContractApplySeal(Context context, String contractId, String joinUserId, List<String> sealIds, String id) {
        // The progress dialog shown here is only dismissed in onFinished below.
        ProgressDialog.getInstance().show(context, "正在加载...");
        new ContractModel().getContractDetail(context, contractId, new HttpListener<ContractDetailInfo>() {
            @Override
            public void onSuccess(int statusCode, RespBean<ContractDetailInfo> bean) {
                super.onSuccess(statusCode, bean);
                // A response whose code differs from Common.RESPONSE_CODE shows its message in a
                // centred toast and stops without navigating.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(context, bean.getMsg());
                    return;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                ContractParamInfo info = new ContractParamInfo();
                info.setDetailInfo(bean.getData());
                info.setFilesInfoList(bean.getData().getFiles());
                // The file list comes from the fetched detail, haveArea is false, and the caller's
                // joinUserId, sealIds and id are added for the seal screen.
                info.setHaveArea(false);
                info.setJoinUserId(joinUserId);
                info.setSealIds(sealIds);
                info.setId(id);
                paramsMap.put("filesList", info);
                ActionBroadcastUtils.getInstance().setAction("allContract");
                IntentUtils.switchActivity(context, ContractApplySealActivity.class, paramsMap);
            }

            @Override
            public void onError(int statusCode, RespBean<String> bean) {
                super.onError(statusCode, bean);
                // Error responses show a fail toast with their message and open no screen.
                ToastUtil.showFailToast(context, bean.getMsg());
            }

            @Override
            public void onFinished(int statusCode) {
                super.onFinished(statusCode);
                ProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 跳转合同详情，签字
     */
    public static void switchContractSign(Context context, String contractId) {
        ProgressDialog.getInstance().show(context, "正在加载...");
        new ContractModel().getContractDetail(context, contractId, new HttpListener<ContractDetailInfo>() {
            @Override
            public void onSuccess(int statusCode, RespBean<ContractDetailInfo> bean) {
                super.onSuccess(statusCode, bean);
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(context, bean.getMsg());
                    return;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                ContractParamInfo info = new ContractParamInfo();
                info.setDetailInfo(bean.getData());
                info.setFilesInfoList(bean.getData().getFiles());
                info.setHaveArea(false);
                // Unlike the seal helper, this one sets no joinUserId, sealIds or id.
                paramsMap.put("filesList", info);
                ActionBroadcastUtils.getInstance().setAction("allContract");
                IntentUtils.switchActivity(context, ContractSignActivity.class, paramsMap);
                // Opens the sign screen first, then finishes the newest tracked
                // ContractDetailActivity and the calling screen. Because of the cast below,
                // context has to be an Activity or a ClassCastException is thrown.
                ActivityUtility.getInstance().finishActivity(ContractDetailActivity.class);
                ((Activity) context).finish();
            }

            @Override
            public void onError(int statusCode, RespBean<String> bean) {
                super.onError(statusCode, bean);
                ToastUtil.showFailToast(context, bean.getMsg());
            }

            @Override
            public void onFinished(int statusCode) {
                super.onFinished(statusCode);
                ProgressDialog.getInstance().dismiss();
            }
        });
    }
}
