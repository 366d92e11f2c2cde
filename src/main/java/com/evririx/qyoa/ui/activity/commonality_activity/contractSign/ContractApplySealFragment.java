/*
 * Shows a contract's PDF with its seal areas for a pending seal application and lets the user
 * refuse or approve it. On view creation it builds a ContractModel and queries the application by
 * contract id; a response with the expected code stores the application id and sign list. Areas
 * are drawn once both the PDF and the list are ready, whichever comes last. Confirming a dialog
 * sends a map of id, ifPass and contractId; a success code toasts and closes the activity, any
 * other outcome toasts and keeps the screen open.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ApplySealBean;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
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

public class ContractApplySealFragment extends ContractSignBaseFragment {
    /**
     * Created in onViewCreated, so both requests rely on that having run first.
     */
    private ContractModel mContractModel;
    /**
     * Id of the pending application; "" when the response had none, and null before any successful
     * query, both of which disApplySeal rejects.
     */
    private String mApplyId;
    private List<SignInfo> mAreaList;

    public ContractApplySealFragment(ContractDetailInfo contractDetailInfo, List<FileInfo> fileInfoList) {
        super(contractDetailInfo, fileInfoList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        btn1.setText("拒绝用印");
        btn2.setText("同意用印");
        // Shown at once, before the query returns; a tap then reaches disApplySeal with mApplyId
        // still null and stops at its empty check.
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);

        initPDF();
    }

    private void initPDF() {
        // Covers a query that returns before the PDF has loaded; the isLoadComplete check in
        // onQueryDisSealSuccess covers the reverse order.
        mPdfView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pages) {
                addAllArea();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new model is created each time the view is created.
        mContractModel = new ContractModel();
        queryDisSeal();
    }

    /**
     * 获取申请用印列表
     */
    private void queryDisSeal() {
        // Keyed by the contract id from the base class; on error only the message is toasted and
        // the fields keep their old values.
        mContractModel.queryDisSeal(mContext, getContractId(), new HttpListener<ApplySealBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ApplySealBean> respBean) {
                super.onSuccess(requestCode, respBean);
                onQueryDisSealSuccess(respBean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    private void onQueryDisSealSuccess(RespBean<ApplySealBean> respBean) {
        // A non-success code or missing data returns silently, leaving mApplyId and mAreaList
        // unchanged, so no areas are drawn and both actions are blocked by the empty-id check.
        if (respBean.getCode() != Common.RESPONSE_CODE) return;
        if (respBean.getData() == null) return;
        // A null or empty id is normalised to "".
        mApplyId = TextUtils.isEmpty(respBean.getData().getId()) ? "" : respBean.getData().getId();
        mAreaList = respBean.getData().getSignList();
        if (mAreaList != null) {
            for (SignInfo signInfo : mAreaList) {
                // Every seal and perforationSeal entry is flagged true regardless of status; other
                // sign types are untouched.
                if ("perforationSeal".equals(signInfo.getSignType()) || "seal".equals(signInfo.getSignType())) {
                    signInfo.setIfApply(true);
                }
            }
        }
        // Draws now only if the PDF is ready; otherwise the load-complete listener draws later.
        if (mPdfView.isLoadComplete()) {
            addAllArea();
        }
        // Called even when the sign list is null.
        setLocationAreaList(mAreaList, true);
    }

    private void addAllArea() {
        // Both callbacks return false for every area, so no drawn area can be deleted by the user.
        addAllArea(mAreaList, new OnAddSignAreaCallback() {
            @Override
            public boolean canDeleteSign(SignInfo signInfo) {
                return false;
            }

            @Override
            public boolean isFree(SignInfo signInfo) {
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        // The base class handles the click first; only btn1 and btn2 lead to a dialog here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn1:
                showRefuseDialog();
                break;
            case R.id.btn2:
                showAgreeDialog();
                break;
        }
    }

    /**
     * The refusal is sent only when the dialog's confirm listener fires, after the dialog is
     * dismissed.
     */
    private void showRefuseDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setOnCommonDialogListener(new OnCommonDialogListener() {
            @Override
            public void onCommonDialog() {
                dialog.dismiss();
                disApplySeal(false);
            }
        });
        dialog.showDialog("是否拒绝用印?");
    }

    private void showAgreeDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setOnCommonDialogListener(new OnCommonDialogListener() {
            @Override
            public void onCommonDialog() {
                dialog.dismiss();
                disApplySeal(true);
            }
        });
        dialog.showDialog("是否同意用印?");
    }

    /**
     * 处理申请用印
     *
     * @param ifPass 是否同意用印
     */
    private void disApplySeal(boolean ifPass) {
        // Checked before any request or progress dialog: if the query failed or returned no id, a
        // centred toast is shown and nothing is sent.
        if (TextUtils.isEmpty(mApplyId)) {
            ToastUtil.showCenterToast(mContext, "印章区域Id不能为空");
            return;
        }
        showProgressDialog("正在处理...");
        // ifPass is sent as a boolean here, and the application id and contract id go with it.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mApplyId);
        map.put("ifPass", ifPass);
        map.put("contractId", getContractId());
        mContractModel.disApplySeal(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                // A successful HTTP call can still carry a failure code, so the result is checked
                // in onDealApplySealSuccess.
                onDealApplySealSuccess(respBean);
            }

            @Override
            public void onError(int requestCode, RespBean respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    private void onDealApplySealSuccess(RespBean respBean) {
        // Any code other than RESPONSE_CODE toasts the message and keeps the screen open; only the
        // success code closes the activity, and no event is posted.
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showFailToast(mContext, respBean.getMsg());
            return;
        }
        ToastUtil.showSuccessToast(mContext, respBean.getMsg());
        finishActivity();
    }

    @Override
    protected boolean isShowCompleteLocation() {
        return false;
    }
}
