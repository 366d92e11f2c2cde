/*
 * Drives the contract abandon-signing screen. When the selected file's use is "abandon", two
 * buttons let the user place seals, signatures or date stamps on the PDF and then submit them.
 * Each placed area is wrapped in a SignInfo and kept in mNewAreaList. The PDF view callbacks
 * (move, delete, batch) look areas up by view id, update that list and push it back through
 * setLocationAreaList. Seal and personal-signature lists are fetched when the view is created,
 * seals applied elsewhere arrive through EventBus, and all of them are fed into MySealDialog
 * whenever it exists. Submission checks the node's required function against the counted areas,
 * asks for a remark, and then the overridden signContract posts mNewAreaList.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.contract.SignData;
import com.calvalix.pdf.contract.sign.SignContractPdfView;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.EventData;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.ui.contract.SignType;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnAddSignTimeListener;
import com.evririx.qyoa.listener.OnSelectSealListener;
import com.evririx.qyoa.listener.OnSelectSealTypeListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.QueryFirmSealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingBatchSignActivity;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.SealSelectTypeUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.MySealDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述
 * 合同审批弃权
 **/
public class ContractApprovalAbandonFragment extends ContractSignBaseFragment {

    @Override
    protected boolean isShowCompleteLocation() {
        return false;
    }

    private QueryFirmSealModel mSealModel;
    private MySealDialog mMySealDialog;
    /**
     * Firm seals from the last successful querySeal. Null until a query succeeds, and each success
     * replaces the list instead of merging into it.
     */
    private List<FirmSealInfo> mSealList;
    /**
     * Personal signatures from querySign. An ADD_SIGN result appends to it in place.
     */
    private List<PersonSignInfo> mSignList;

    /**
     * Every area the user added on this screen. It is the one list searched by getSignInfo,
     * checked by isFree, counted in sponsorContract and sent in signContract.
     */
    private final List<SignInfo> mNewAreaList = new ArrayList<>();
    /**
     * Seals delivered through EventBus, appended in arrival order with no duplicate filtering.
     */
    private final List<FirmSealInfo> mApplySealSealList = new ArrayList<>();
    /**
     * Area whose batch setting is in progress. It is set in onBatchSetting, read when request 34
     * returns, and reset to null whenever the seal dialog is dismissed.
     */
    private SignInfo batchSignInfo;

    public ContractApprovalAbandonFragment(ContractDetailInfo info, List<FileInfo> filesList) {
        super(info, filesList);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Both buttons start visible here; loadPDF later hides them when the selected file is not
        // an "abandon" file.
        btn1.setText("加盖签章");
        btn2.setText("确认签署");
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        initPDF();
    }

    private void initPDF() {
        // On every load completion, the areas in mNewAreaList are handed to addAllArea to be
        // placed on the pages.
        mPdfView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pdfPageList) {
                addAllArea();
            }
        });

        mPdfView.setAreaOperationListener(new SignContractPdfView.SimpleAreaOperationListener() {
            @Override
            public void onSign(String viewId, int scale) {

            }

            @Override
            public void onMove(String viewId, float left, float top, List<Integer> pageList) {
                // Ids that are not in mNewAreaList are ignored. Coordinates are cut to int, so
                // 120.7 becomes 120, and the page list for the current file id is replaced.
                SignInfo signInfo = getSignInfo(viewId);
                if (signInfo == null) {
                    return;
                }
                signInfo.setSignLeft((int) left);
                signInfo.setSignTop((int) top);
                signInfo.getPageList().put(getFileId(), pageList);
                setLocationAreaList();
            }

            @Override
            public void onSignDelete(String viewId) {

            }

            @Override
            public void onDelete(String viewId) {
                deleteSignInfo(viewId);
            }

            @Override
            public void onBatchSetting(String viewId) {
                // Kept in a field because the result only comes back later in onActivityResult. It
                // is null when the id is not one of mNewAreaList.
                batchSignInfo = getSignInfo(viewId);
                // Only the selected file, at mSelectFileIndex, is passed. subList throws if
                // mFilesList is empty. The result comes back as request 34.
                List<FileInfo> batchList = mFilesList.subList(mSelectFileIndex, mSelectFileIndex + 1);
                SettingBatchSignActivity.startActivityForResult(ContractApprovalAbandonFragment.this, batchSignInfo, batchList, 34);
            }
        });
    }

    @Override
    protected void loadPDF() {
        // Editing is allowed only when the file use is exactly "abandon". TextUtils.equals also
        // handles a null use, which hides both buttons.
        boolean openAreaEdit = TextUtils.equals("abandon", mFilesList.get(mSelectFileIndex).getFileUse());
        btn1.setVisibility(openAreaEdit ? View.VISIBLE : View.GONE);
        btn2.setVisibility(openAreaEdit ? View.VISIBLE : View.GONE);
        super.loadPDF();
    }

    /**
     * 显示获取印章对话框
     */
    private void showSealDialog(boolean isShowAdd, boolean isShowSeal, boolean isShowSign) {
        // A new dialog is built on every call and stored, so the query callbacks and the EventBus
        // handler can push fresh lists into whichever dialog is current.
        mMySealDialog = new MySealDialog(mContext);
        mMySealDialog.setOnSelectSealListener(new OnSelectSealListener() {
            @Override
            public void onSelectSeal(String key, Object obj) {
                // 签章
                FirmSealInfo info = (FirmSealInfo) obj;
                mMySealDialog.dismiss();
                // The new area is centred on screen, typed by the chosen seal's type and tied to
                // the current file id. signUri then binds the seal to it.
                SignData signData = mPdfView.addFreeAreaInScreenCenter(new SignType(info.getSealType()));
                SignInfo signInfo = new SignInfo(signData, getFileId());
                mNewAreaList.add(signInfo);
                signUri(signInfo, info);
            }
        });
        mMySealDialog.setOnSelectSealTypeListener(new OnSelectSealTypeListener() {
            @Override
            public void onSelectSealType(String sealName, int position) {
                // 查询印章
                querySeal(SealSelectTypeUtils.getSealType(sealName));
            }
        });
        mMySealDialog.setOnAddSignTimeListener(new OnAddSignTimeListener() {
            @Override
            public void onAddSignTime(String time) {
                mMySealDialog.dismiss();
                // A "date" area gets the time text as its content and no seal. Because of that,
                // sponsorContract counts it neither as a seal nor as a signature.
                SignData signData = mPdfView.addFreeAreaInScreenCenter(new SignType("date"));
                mPdfView.setSign(signData.getId(), time);
                SignInfo signInfo = new SignInfo(signData, getFileId());
                mNewAreaList.add(signInfo);
            }
        });
        mMySealDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog in any way drops the pending batch area.
                batchSignInfo = null;
            }
        });
        mMySealDialog.setCurrentTime(DateUtil.getTimeString2());
        mMySealDialog.show();
        // The flags set whether the add option, the seal choices and the signature choices are
        // offered.
        mMySealDialog.setShow(isShowAdd, isShowSeal, isShowSign);
        mMySealDialog.setFirmSealList(mSealList);
        mMySealDialog.setFirmPersonSignList(mSignList);
        mMySealDialog.setApplySeal(mApplySealSealList);
    }

    private void signUri(SignInfo signInfo, FirmSealInfo uri) {
        // The seal is attached first, so setSign renders the area with that seal before the
        // location list is synced.
        signInfo.setSealInfo(uri);
        setSign(signInfo, true);
        setLocationAreaList();
    }

    private void deleteSignInfo(String viewId) {
        // An unknown id gives null, so remove finds nothing, yet the location list is still
        // synced.
        SignInfo signInfo = getSignInfo(viewId);
        mNewAreaList.remove(signInfo);
        setLocationAreaList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled add-sign or batch setting changes
        // nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Common.ADD_SIGN:
                // Expects the seal dialog to exist.
                PersonSignInfo personSignInfo = (PersonSignInfo) data.getSerializableExtra("add_sign_success");
                // Created here when querySign has not succeeded yet, so the new signature is not
                // lost.
                if (mSignList == null) mSignList = new ArrayList<>();
                mSignList.add(personSignInfo);
                mMySealDialog.setFirmPersonSignList(mSignList);
                break;
            case 34:
                // Request 34 is the one started in onBatchSetting.
                signBatch(batchSignInfo);
                break;
        }
    }

    private void signBatch(SignInfo batchSignInfo) {
        // Sends the view id and its page list for the current file to the PDF view, then syncs the
        // location list.
        mPdfView.setBatch(batchSignInfo.getViewId(), batchSignInfo.getPageList().get(getFileId()));
        setLocationAreaList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model must exist before querySign and querySeal use it. The isRegistered guard stops
        // a second register call, which EventBus rejects.
        mSealModel = new QueryFirmSealModel();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        querySign();
        // Seals are fetched up front only for identity type 2. Other users get a seal list only
        // after picking a seal type in the dialog.
        if (SpUserUtil.getUserIdentityTyp() == 2) {
            //查询全部类型的印章
            querySeal("");
        }
    }

    private void setLocationAreaList() {
        // Every sync sends the same mNewAreaList with the flag true.
        setLocationAreaList(mNewAreaList, true);
    }

    private void addAllArea() {
        addAllArea(mNewAreaList, new OnAddSignAreaCallback() {
            @Override
            public boolean isFree(final SignInfo signInfo) {
                // addAllArea receives mNewAreaList itself, so every area passed in here counts as
                // free, and canDeleteSign allows deleting every one.
                return mNewAreaList.contains(signInfo);
            }

            @Override
            public boolean canDeleteSign(final SignInfo signInfo) {
                return true;
            }
        });
    }

    private void querySign() {
        mSealModel.queryFirmPersonSign(mContext, new HttpListener<List<PersonSignInfo>>() {
            @Override
            public void onSuccess(int httpCode, RespBean<List<PersonSignInfo>> respBean) {
                super.onSuccess(httpCode, respBean);
                // The list is stored even when no dialog is open, so a dialog opened later gets it
                // in showSealDialog. An error response falls to HttpListener's own onError.
                if (respBean.getCode() == Common.RESPONSE_CODE) {
                    mSignList = respBean.getData();
                    if (mMySealDialog != null) {
                        mMySealDialog.setFirmPersonSignList(mSignList);
                    }
                } else {
                    ToastUtil.showFailToast(mContext, respBean.getMsg());
                }
            }
        });
    }

    private void querySeal(String sealType) {
        mSealModel.queryFirmSeal(mContext, sealType, new HttpListener<List<FirmSealInfo>>() {
            @Override
            public void onSuccess(int httpCode, RespBean<List<FirmSealInfo>> respBean) {
                super.onSuccess(httpCode, respBean);
                // The list shown depends on the last query to succeed, including a type chosen in
                // the dialog. A failed code keeps the previous list.
                if (respBean.getCode() == Common.RESPONSE_CODE) {
                    mSealList = respBean.getData();
                    if (mMySealDialog != null) {
                        mMySealDialog.setFirmSealList(mSealList);
                    }
                } else {
                    ToastUtil.showFailToast(mContext, respBean.getMsg());
                }
            }

            @Override
            public void onError(int httpCode, RespBean<String> bean) {
                super.onError(httpCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventData<FirmSealInfo> eventData) {
        FirmSealInfo bean = eventData.getBean();
        mApplySealSealList.add(bean);
        if (mMySealDialog != null) {
            mMySealDialog.setApplySeal(mApplySealSealList);
        }
    }


    @OnClick({R.id.btn1, R.id.btn2})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn1:
                //判断是否可以添加签章信息
                if (!TextUtils.isEmpty(mDetailInfo.getSignRule())) {
                    // The rule "must_sign_and_add_disable" blocks adding any area, with a warning.
                    // An empty rule lets adding go on.
                    if (mDetailInfo.getSignRule().equals("must_sign_and_add_disable")) {
                        ToastUtil.showWarnToast(mContext, "当前合同签署模式时必须签署,但不可增加");
                        return;
                    }
                }
                String pointFunction = getAbandonFunction();
                // For example, "seal-and-sign" offers both choices and "perforationSeal" offers
                // seals only. Any other value offers neither, though the add option stays on.
                boolean isShowSeal = "seal".equals(pointFunction)
                        || "perforationSeal".equals(pointFunction)
                        || "seal-and-sign".equals(pointFunction);
                boolean isShowSign = "sign".equals(pointFunction)
                        || "signature".equals(pointFunction)
                        || "seal-and-sign".equals(pointFunction);
                showSealDialog(true, isShowSeal, isShowSign);
                break;
            case R.id.btn2:
                sponsorContract();
                break;
        }
    }

    private void sponsorContract() {
        // Only areas with a non-empty seal URI count. For example, one seal area with a URI plus
        // one date area gives sealNum 1 and signNum 0: "seal" passes, while "sign" and
        // "seal-and-sign" are refused.
        int sealNum = 0;        //印章个数
        int signNum = 0;        //签名个数
        for (SignInfo signInfo : mNewAreaList) {
            String signType = signInfo.getSignType();
            boolean isAuth = !TextUtils.isEmpty(signInfo.getSealUri());
            if ("seal".equals(signType) || "perforationSeal".equals(signType)) {
                if (isAuth) {
                    sealNum++;
                }
            }
            if ("signature".equals(signType) || "sign".equals(signType)) {
                if (isAuth) {
                    signNum++;
                }
            }
        }
        String pointFunction = getAbandonFunction();
        // Values other than the three cases, such as "perforationSeal" or "signature", skip the
        // checks and go straight to the remark dialog.
        switch (pointFunction) {
            case "seal":
                if (sealNum == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"盖章\"，请添加\"印章\"进行签署!");
                    return;
                }
                break;
            case "sign":
                if (signNum == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"签字\"，请添加\"签名\"进行签署!");
                    return;
                }
                break;
            case "seal-and-sign":
                if (signNum == 0 || sealNum == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"签字并盖章\"，请添加\"签名和印章\"进行签署!");
                    return;
                }
                break;
        }
        showSignRemarkDialog();
    }

    /**
     * 显示审批意见对话框
     */
    private void showSignRemarkDialog() {
        // The areas go with the remark dialog so they can be submitted with the remark.
        showSignRemarkDialog("请输入审批意见", mNewAreaList);
    }

    @Override
    protected void signContract(String signRemark, String signCode, String confidence) {
        // The progress dialog is closed in onFinished. Success closes the activity, and so does
        // SIGN_FAIL_CODE. SIGN_PASSWORD_FAIL_CODE reruns authenticate and keeps the remark. Any
        // other error only shows a toast and the screen stays open.
        showProgressDialog("正在签署合同...");
        ContractModel.sponsorContractAbandonSign(getContext(), 0, getContractId(), getAbandonJoinUserId(),
                signRemark, mNewAreaList, signCode, confidence, true, new HttpListener<Object>() {
                    @Override
                    public void onSuccess(int httpCode, RespBean<Object> respBean) {
                        super.onSuccess(httpCode, respBean);
                        ToastUtil.showCenterToast(mContext, respBean.getMsg());
                        ContractApprovalAbandonFragment.this.finishActivity();
                    }

                    @Override
                    public void onError(int httpCode, RespBean<String> respBean) {
                        super.onError(httpCode, respBean);
                        if (respBean.getCode() == Common.SIGN_FAIL_CODE) {
                            ToastUtil.showCenterToast(mContext, respBean.getMsg());
                            ContractApprovalAbandonFragment.this.finishActivity();
                            return;
                        }
                        if (respBean.getCode() == Common.SIGN_PASSWORD_FAIL_CODE) {
                            ToastUtil.showCenterToast(mContext, respBean.getMsg());
                            authenticate(signRemark);
                            return;
                        }
                        ToastUtil.showCenterToast(mContext, respBean.getMsg());
                    }

                    @Override
                    public void onFinished(int httpCode) {
                        super.onFinished(httpCode);
                        ContractApprovalAbandonFragment.this.dismissProgressDialog();
                    }
                });
    }

    /**
     * 按照signId获取签章
     *
     * @param signId 签章id
     * @return 签章信息
     */
    private SignInfo getSignInfo(String signId) {
        // Linear search that returns the first matching view id, or null.
        for (SignInfo signInfo : mNewAreaList) {
            if (TextUtils.equals(signInfo.getViewId(), signId)) {
                return signInfo;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated and is done before super.onDestroy.
        EventBus.getDefault().unregister(ContractApprovalAbandonFragment.this);
        super.onDestroy();
    }
}
