/*
 * Shows a completed or abandoned contract's PDF with read-only verify areas, so the user can check
 * an existing signature. The area list arrives through onQueryCompleteAreaSuccess from the base
 * class, while the PDF view loads on its own, and addAllArea places the areas from whichever of
 * the two finishes second. addAllArea stores each placed area's view id on its SignInfo. When the
 * user taps an area, onSign maps that id back through getSignInfo to the ids sent to
 * ContractModel.contractVerify, and a successful result opens a ContractSignVerifyDialog.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.contract.SignData;
import com.calvalix.pdf.contract.sign.SignContractPdfView;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.net.contract.ContractVerify;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.ui.contract.SignType;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.dialog.ContractSignVerifyDialog;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合同详情签署完结
 */

public class ContractCompleteFragment extends ContractSignBaseFragment {
    /**
     * Areas from the last successful query; null until then, which addAllArea and getSignInfo both
     * treat as having no areas.
     */
    private List<SignInfo> mAllAreaList;// 从服务端获取的所有区域列表
    /**
     * Epoch millis of the last accepted verify tap; it starts at 0, so the first tap always passes
     * the 500 ms check.
     */
    private long lastContractVerifyTime;// 上次合同的验证时间

    public ContractCompleteFragment(ContractDetailInfo detailInfo, List<FileInfo> filesInfoList) {
        super(detailInfo, filesInfoList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registers the load and tap listeners once the base view exists; the load callback is one
        // of the two paths that place the areas.
        initPDF();
    }

    /**
     * 初始化PDF显示
     */
    private void initPDF() {
        mPdfView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pages) {
                // If the query has not returned yet, mAllAreaList is null and this returns at
                // once; the later query success then adds the areas instead.
                addAllArea();
            }
        });
        mPdfView.setAreaOperationListener(new SignContractPdfView.SimpleAreaOperationListener() {
            @Override
            public void onSign(String signId, int verifyType) {
                super.onSign(signId, verifyType);
                // The view's verifyType is passed through unchanged to the server request.
                contractVerify(signId, verifyType);
            }
        });
    }


    @Override
    protected void onQueryCompleteAreaSuccess(int requestCode, RespBean<List<SignInfo>> bean) {
        super.onQueryCompleteAreaSuccess(requestCode, bean);
        // The data may be null, in which case addAllArea does nothing.
        mAllAreaList = bean.getData();
        // If the PDF is not ready yet, the load-complete listener adds the areas later instead.
        if (mPdfView.isLoadComplete()) {
            addAllArea();
        }
    }

    /**
     * 添加所有的区域
     */
    private void addAllArea() {
        if (mAllAreaList == null) {
            return;
        }
        for (SignInfo area : mAllAreaList) {
            int left = area.getSignLeft();
            int top = area.getSignTop();
            Map<String, List<Integer>> pageList = area.getPageList();
            List<Integer> pageNumberList;
            // A missing page map gives an empty page list, but a map without this file's id gives
            // null, which is passed to addVerifyArea as is.
            if (pageList == null) {
                pageNumberList = new ArrayList<>();
            } else {
                pageNumberList = pageList.get(getFileId());
            }
            boolean isPerforation = "perforationSeal".equals(area.getSignType());
            // 骑缝章宽度最小为80
            int signWidth = isPerforation && area.getSignWidth() < 80 ? 80 : area.getSignWidth();
            SignType signType = new SignType("", "",
                    isPerforation, signWidth, area.getSignHeight());
            SignData signData = mPdfView.addVerifyArea(left, top, signType, pageNumberList);
            // A null result leaves this SignInfo without a view id, so no tap can find it through
            // getSignInfo.
            if (signData == null) {
                continue;
            }
            // This id is the key that getSignInfo later matches against the signId of a tap.
            area.setViewId(signData.getId());
        }
    }

    /**
     * 验证合同
     *
     * @param signId     签名的Id
     * @param verifyType 验证方式
     */
    private void contractVerify(String signId, int verifyType) {
        // Example: taps at 1000 ms and 1300 ms mean the second is dropped, and a tap at 1600 ms is
        // accepted (600 ≥ 500). The time is stored before the lookup, so a tap on an unknown area
        // also restarts the window.
        if (System.currentTimeMillis() - lastContractVerifyTime < 500) {
            return;
        }
        lastContractVerifyTime = System.currentTimeMillis();
        SignInfo signInfo = getSignInfo(signId);
        if (signInfo == null) {
            return;
        }
        // The progress dialog opened here is closed in onFinished.
        showProgressDialog("\u6b63\u5728\u9a8c\u8bc1...");
        ContractModel.contractVerify(mContext, signInfo.getContractId(), getFileId(), signInfo.getContractDetailId(), verifyType, new HttpListener<ContractVerify>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ContractVerify> bean) {
                super.onSuccess(requestCode, bean);
                // A code other than Common.RESPONSE_CODE shows the server message as a failure
                // toast, and no dialog opens.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }
                showVerifyDialog(bean.getData());
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 展示验证弹框
     */
    private void showVerifyDialog(ContractVerify verifyEntity) {
        Context context = getContext();
        // getContext() is null once the fragment is detached, for example when the response
        // arrives after the user has left, so the dialog is skipped.
        if (context == null) {
            return;
        }
        ContractSignVerifyDialog verifyDialog = new ContractSignVerifyDialog(context, verifyEntity);
        verifyDialog.show();
    }

    /**
     * 通过signId  获取签名的信息
     */
    private SignInfo getSignInfo(String signId) {
        // Scanning a copy means a null list simply yields no match.
        List<SignInfo> signInfoList = new ArrayList<>();
        if (mAllAreaList != null) {
            signInfoList.addAll(mAllAreaList);
        }
        for (SignInfo info : signInfoList) {
            // TextUtils.equals treats two nulls as equal, so a null signId would match the first
            // area whose view id was never set.
            if (TextUtils.equals(info.getViewId(), signId)) {
                return info;
            }
        }
        // Null makes contractVerify return without sending a request.
        return null;
    }
}
