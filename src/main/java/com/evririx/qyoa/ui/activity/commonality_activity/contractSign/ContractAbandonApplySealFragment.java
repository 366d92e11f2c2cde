/*
 * Shows a contract's PDF with its seal areas for a request to seal a voided contract, and lets the
 * user refuse or approve that request. On view creation it fetches the sign list for joinUserId
 * and sealIdList and keeps it in mAreaList. Both the query callback and the PDF load-complete
 * listener read mAreaList to draw the areas, so whichever of the two finishes last draws the
 * fetched list. The two action buttons appear only when the first entry's status is "applying".
 * Confirming a dialog sends the decision for id; on success, or on code 40301, it posts a sticky
 * MessageWrap and closes the activity.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.MessageWrap;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作废合同申请用印
 */
public class ContractAbandonApplySealFragment extends ContractSignBaseFragment {
    /**
     * joinUserId and sealIdList go unchanged into the detail query; id is only used when sending
     * the decision.
     */
    private final String joinUserId;
    private final List<String> sealIdList;
    /**
     * Areas from the last successful query; null until one arrives, and read by addAllArea and
     * setLocationAreaList.
     */
    private List<SignInfo> mAreaList;
    private final String id;

    public ContractAbandonApplySealFragment(ContractDetailInfo contractDetailInfo, List<FileInfo> fileInfoList,
                                            String joinUserId, List<String> sealIdList, String id) {
        super(contractDetailInfo, fileInfoList);
        this.joinUserId = joinUserId;
        this.sealIdList = sealIdList;
        this.id = id;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only relabelled here; this class makes them visible only in onQueryDisSealSuccess, and
        // only for an applying status.
        btn1.setText("拒绝用印");
        btn2.setText("同意用印");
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
        queryDisSeal();
    }

    /**
     * 查询合同作废申请用印列表
     */
    private void queryDisSeal() {
        // On error only the server message is toasted, so mAreaList stays null, no areas are drawn
        // and the buttons are never shown.
        ContractModel.abandonSignDetail(getContext(), 0, joinUserId, sealIdList, new HttpListener<List<SignInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<SignInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                onQueryDisSealSuccess(respBean.getData());
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(getContext(), respBean.getMsg());
            }
        });
    }

    private void onQueryDisSealSuccess(List<SignInfo> bean) {
        boolean ifApply = false;
        mAreaList = bean;
        if (mAreaList != null && !mAreaList.isEmpty()) {
            // The status is read from the first entry only and applied to the whole list; a null
            // or empty list leaves ifApply false, so nothing is flagged and the buttons stay
            // hidden.
            ifApply = TextUtils.equals("applying", mAreaList.get(0).getSealApplyStatus());
            for (SignInfo signInfo : mAreaList) {
                // Only seal and perforationSeal entries are flagged; for [seal, signature,
                // perforationSeal] with the first entry "applying", the first and third get true
                // and the second is untouched.
                if ("perforationSeal".equals(signInfo.getSignType()) || "seal".equals(signInfo.getSignType())) {
                    signInfo.setIfApply(ifApply);
                }
            }
        }

        // Draws now only if the PDF is ready; otherwise the load-complete listener draws later.
        if (mPdfView.isLoadComplete()) {
            addAllArea();
        }
        // Called even when the list is null or empty.
        setLocationAreaList(mAreaList, true);

        if (ifApply) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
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
        showProgressDialog("正在处理...");
        // ifPass is encoded as 1 for approve and 2 for refuse; each callback dismisses the
        // progress dialog itself.
        SignModel.contractApplySeal(getContext(), id, ifPass ? 1 : 2, "", new HttpListener<Object>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Object> respBean) {
                super.onSuccess(requestCode, respBean);
                dismissProgressDialog();
                ToastUtil.showSuccessToast(mContext, respBean.getMsg());
                // Posted sticky so a subscriber that registers after this still receives it, then
                // the screen closes.
                EventBus.getDefault().postSticky(new MessageWrap());
                finishActivity();
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                dismissProgressDialog();
                ToastUtil.showFailToast(mContext, respBean.getMsg());
                // Code 40301 ends the flow like a success; any other error leaves the screen open
                // so the user can try again.
                if (respBean.getCode() == 40301) {
                    EventBus.getDefault().postSticky(new MessageWrap());
                    finishActivity();
                }
            }
        });
    }

    @Override
    protected boolean isShowCompleteLocation() {
        return false;
    }
}
