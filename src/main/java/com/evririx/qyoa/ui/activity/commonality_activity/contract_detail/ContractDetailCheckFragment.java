/*
 * Shows a contract that waits for the user's action and turns the two footer buttons into refuse
 * and proceed. The constructor stores the detail and the button texts and hands the detail to the
 * base fragment; initView later writes the texts onto the base's buttons. Refusing first collects
 * a remark in SignRemarkDialog, then refuseSign posts it through ContractModel with a progress
 * dialog shown during the request; proceeding goes to the base's onIntentSign.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SignRemarkDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 待我审批 (joinFunction check): the left button refuses with a reason, the right one opens the approval screen.
 */
public class ContractDetailCheckFragment extends ContractDetailBaseFragment {

    private ContractDetailInfo mDetailInfo;
    private final String mLeftText;
    private final String mRightText;
    private final String mRefuseQuestion;

    public ContractDetailCheckFragment(ContractDetailInfo detailInfo) {
        this(detailInfo, "拒绝", "立即审批", "是否确定拒绝合同审批?");
    }

    /**
     * The signing page (ContractDetailCommonSignFragment) is this page with its own wording.
     */
    protected ContractDetailCheckFragment(ContractDetailInfo detailInfo, String leftText, String rightText, String refuseQuestion) {
        mDetailInfo = detailInfo;
        mLeftText = leftText;
        mRightText = rightText;
        mRefuseQuestion = refuseQuestion;
        // Set in the constructor, so the base fragment has the detail before Android creates the
        // fragment's views.
        setContractDetail(mDetailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Runs after super.initView, so these texts replace whatever the base puts on the shared
        // buttons.
        mLeftView.setText(mLeftText);
        mRightView.setText(mRightText);
    }

    @OnClick({R.id.leftView, R.id.rightView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftView:
                // 拒绝：先填写拒绝理由
                SignRemarkDialog dialog = new SignRemarkDialog(mContext);
                dialog.setOnEditRemarkListener(new SignRemarkDialog.OnConfirmListener() {
                    @Override
                    public void onSignRemarkConfirm(String remark) {
                        refuseSign(remark);
                    }
                });
                // mRefuseQuestion is the dialog's prompt, so the approval and signing screens ask
                // different questions in the same flow.
                dialog.showRemarkDialog(mRefuseQuestion, "确定");
                break;
            case R.id.rightView:
                onIntentSign();
                break;
        }
    }

    /**
     * The remark is sent only when one was typed. disHttpData toasts the answer and, on success,
     * refreshes the lists and closes the detail.
     */
    private void refuseSign(String remark) {
        showProgressDialog("正在处理...");
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", mDetailInfo.getContractId());
        // An empty remark still refuses: with remark "" the request carries only contractId, while
        // "wrong price" also adds checkRemark.
        if (!TextUtils.isEmpty(remark)) {
            map.put("checkRemark", remark);
        }
        new ContractModel().refuseSignContract(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                disHttpData(respBean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                // On error only the server's message is shown; nothing is refreshed or closed.
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog opened at the start of refuseSign is closed here rather than
                // in onSuccess or onError.
                dismissProgressDialog();
            }
        });
    }
}
