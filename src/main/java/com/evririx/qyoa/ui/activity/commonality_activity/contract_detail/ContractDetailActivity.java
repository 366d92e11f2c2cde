/*
 * Hosts the contract detail screen: it reads a contract id from the launching intent, fetches the
 * contract through ContractModel, and puts a fragment that matches the contract's status into
 * contractDetailFrameLayout. Each fetch runs getContractDetail, then onSuccess, then
 * judgeContractStatus, then showFragment, so a reload replaces the current fragment with a new one
 * built from fresh data. While the activity is registered, any String posted on the default
 * EventBus triggers the same reload. Activity results are passed on to the hosted fragment.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractDetailActivity extends BaseBinderActivity {
    private static final String TAG = "FirmContractSignDetailActivity";
    /**
     * Read once in initData and sent with every fetch, including reloads triggered from EventBus.
     */
    private String       mParamsContractId;
    private Context      mContext;
    /**
     * Starts as an empty instance and is replaced by the response data on each successful fetch;
     * each detail fragment receives this object in its constructor.
     */
    private ContractDetailInfo mDetailInfo;
    /**
     * Created in initData, so getContractDetail, and with it a refresh event, needs initData to
     * have run first.
     */
    private ContractModel mContractModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_sign_detail;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "合同详情");
        mContext = this;
        mDetailInfo = new ContractDetailInfo();
        // This registration is what lets getFirmRefresh receive posts; onDestroy unregisters only
        // when the activity is still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mParamsContractId = getIntent().getStringExtra("contractId");
        mContractModel = new ContractModel();
        getContractDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for any posted String, whatever its content, and simply fetches the
     * detail again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFirmRefresh(String string){
        getContractDetail();
    }

    private void getContractDetail() {
        showProgressDialog("正在加载...");
        mContractModel.getContractDetail(mContext, mParamsContractId, new HttpListener<ContractDetailInfo>() {
            @Override
            public void onSuccess(int whatWhich, RespBean<ContractDetailInfo> bean) {
                super.onSuccess(whatWhich, bean);
                // When the code differs from Common.RESPONSE_CODE, the server message is shown,
                // and mDetailInfo and the current fragment stay as they were.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, bean.getMsg());
                    return;
                }
                mDetailInfo = bean.getData();
                // 获取合同状态并加载相应布局
                judgeContractStatus();
            }

            @Override
            public void onError(int whatWhich, RespBean<String> bean) {
                super.onError(whatWhich, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int whatWhich) {
                super.onFinished(whatWhich);
                // The progress dialog opened at the start of the fetch is closed here rather than
                // in onSuccess or onError.
                dismissProgressDialog();
            }
        });
    }

    /**
     * judge contract status
     */
    private void judgeContractStatus() {
        // Chooses the fragment from the status string. For example, "wait_for_me" with join
        // function "check" shows ContractDetailCheckFragment, "seal-approve" shows the
        // seal-approve fragment, and any other function shows the common-sign fragment. "drafts"
        // and unknown statuses show nothing, so the earlier fragment stays.
        switch (mDetailInfo.getStatus()) {
            case "refuse":
            case "recall":
            case "overdue":
            case "to_abandon":
                showFragment(new ContractDetailLookFragment(mDetailInfo));
                break;
            case "copy_of_me":     // 待阅卷
                showFragment(new ContractDetailCopyMeFragment(mDetailInfo));
                break;
            case "wait_for_me":  // 待签署、待审批
                //SEAL-APPROVE传盖章
                if("seal-approve".equals(mDetailInfo.getLoginJoinUser().getJoinFunction())){//盖章
                    showFragment(new ContractDetailSealApproveFragment(mDetailInfo));
                }else if(mDetailInfo.getLoginJoinUser().getJoinFunction().equals("check")){ //审批
                    showFragment(new ContractDetailCheckFragment(mDetailInfo));
                }else{  //签名
                    showFragment(new ContractDetailCommonSignFragment(mDetailInfo));
                }
                break;
            case "wait_for_other":  // 待他人签署
                showFragment(new ContractDetailWaitForOtherFragment(mDetailInfo));
                break;
            case "completed":
                showFragment(new ContractDetailCompletedSignFragment(mDetailInfo));
                break;
            case "abandon":      // 已中止
                showFragment(new ContractDetailCompletedAbandonFragment(mDetailInfo));
                break;
            case "approval_abandon":        // 废除待审批
                showFragment(new ContractDetailApprovalAbandonFragment(mDetailInfo));
                break;
            case "re_sign":   // 废除重签
                showFragment(new ContractDetailAgainApprovalAbandonFragment(mDetailInfo));
                break;
            case "drafts":
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the first fragment the support manager holds, normally the one
        // placed by showFragment.
        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(requestCode,resultCode,data);
    }

    private void showFragment(Fragment fragment) {
        // replace drops the previous detail fragment. commitAllowingStateLoss lets the change go
        // through even when a network callback arrives after the activity saved its state, where a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contractDetailFrameLayout, fragment)
                .commitAllowingStateLoss();
    }

}
