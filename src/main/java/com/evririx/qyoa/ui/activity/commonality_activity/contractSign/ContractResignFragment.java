/*
 * Shows a contract the current user must sign again. It queries the contract's sign areas from the
 * server and places them on the PDF through the base addAllArea, marked neither free nor
 * deletable, and btn2 resubmits through the base class's remark dialog. The areas and the PDF load
 * independently, and addAllArea runs from whichever finishes second. Tapping an existing signature
 * only shows a warning toast.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.contract.sign.SignContractPdfView;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailBean;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;

import java.util.List;

/**
 * 合同详情重新签署
 */

public class ContractResignFragment extends ContractSignBaseFragment {

    /**
     * Created in onViewCreated, which then starts the area query.
     */
    private ContractModel mContractModel;
    /**
     * Null until the query succeeds; the base addAllArea and showSignRemarkDialog receive it as
     * is.
     */
    private List<SignInfo> mAreaList;

    public ContractResignFragment(ContractDetailInfo detailInfo, List<FileInfo> filesInfoList) {
        super(detailInfo, filesInfoList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        btn2.setText("\u91cd\u65b0\u7b7e\u7f72");
        btn2.setVisibility(View.VISIBLE);

        // Registers the PDF listeners after the base view is ready; the load callback is one of
        // the two paths that place the areas.
        initPDF();
    }

    /**
     * 初始化PDF显示
     */
    private void initPDF() {
        mPdfView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pages) {
                addAllArea();
            }
        });
        mPdfView.setAreaOperationListener(new SignContractPdfView.SimpleAreaOperationListener() {
            @Override
            public void onSign(String signId, int verifyType) {
                // super.onSign is not called, so the default sign handling never runs here and
                // only the warning appears.
                ToastUtil.showWarnToast(mContext, "\u91cd\u65b0\u7b7e\u7f72\u65e0\u6cd5\u66f4\u6539\u7b7e\u540d\u6216\u5370\u7ae0");
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContractModel = new ContractModel();
        // The query starts only after the model above is created, because getContractArea uses it.
        getContractArea();
    }

    /**
     * 获取服务器端的合同区域
     */
    private void getContractArea() {
        mContractModel.queryContractArea(mContext, getContractId(), new HttpListener<ContractDetailBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ContractDetailBean> bean) {
                super.onSuccess(requestCode, bean);
                onQueryContractAreaSuccess(bean);
            }


            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });
    }

    /**
     * 获取合同区域成功
     */
    private void onQueryContractAreaSuccess(RespBean<ContractDetailBean> bean) {
        // A code other than Common.RESPONSE_CODE leaves mAreaList null, so no areas are placed.
        if (bean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showFailToast(mContext, bean.getMsg());
            return;
        }
        // With a success code, getData() is used without a null check, and the detail list it
        // returns may itself be null.
        mAreaList = bean.getData().getDetailList();
        if (mPdfView.isLoadComplete()) {
            addAllArea();
        }
        // Runs whether or not the PDF is ready, so the location list is set even before the areas
        // are drawn.
        setLocationAreaList(mAreaList, true);
    }


    /**
     * 添加的所有的区域
     */
    private void addAllArea() {
        // Both callbacks answer false for every area, so each area is placed as not free and not
        // deletable.
        addAllArea(mAreaList, new OnAddSignAreaCallback() {
            @Override
            public boolean isFree(SignInfo info) {
                return false;
            }

            @Override
            public boolean canDeleteSign(SignInfo info) {
                return false;
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick(R.id.btn2)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn2:
                showSignRemarkDialog();
                break;
            default:
        }
    }

    /**
     * 展示签名备注的弹框
     */
    private void showSignRemarkDialog() {
        // Passes the current area list, which is still null if the query failed or has not
        // returned.
        showSignRemarkDialog("\u8bf7\u8f93\u5165\u5ba1\u6279\u610f\u89c1", mAreaList);
    }

    @Override
    protected boolean isShowCompleteLocation() {
        return false;
    }
}
