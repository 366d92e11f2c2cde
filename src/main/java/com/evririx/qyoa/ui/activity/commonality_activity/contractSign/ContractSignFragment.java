/*
 * Drives the signing screen for one contract: the user places seals, signatures and dates on PDF
 * pages, and the placed areas are checked before an approval remark is requested. onViewCreated
 * starts three queries: contract areas, personal signatures and firm seals. Apply seals arrive
 * through EventBus. Each result is cached in a field and pushed into the seal dialog if it already
 * exists. The PDF view reports taps, moves and deletions by area view id; getSignInfo maps that id
 * back to an entry of mAreaList, and most edits end in setLocationAreaList so the navigation
 * targets stay current. Submission runs through sponsorContract, which counts placed and filled
 * areas per file before it warns, offers another file, or opens the remark dialog.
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
import com.evririx.qyoa.bean.info.ContractDetailBean;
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
import com.evririx.qyoa.ui.dialog.AutoExchangeFileDialog;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.SealSelectTypeUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.MySealDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Signing variant of the contract screen: btn1 opens the seal dialog to add a new area, and btn2
 * submits.
 */
public class ContractSignFragment extends ContractSignBaseFragment {

    private MySealDialog mMySealDialog;
    /**
     * All signing areas of the contract. onQueryContractAreaSuccess replaces the whole list with
     * the server's list, and new free areas are appended locally, so this is the list that
     * submission counts.
     */
    private List<SignInfo> mAreaList = new ArrayList<>();
    //本次新增的区域
    private final List<SignInfo> mNewAreaList = new ArrayList<>();
    /**
     * Apply seals collected from EventBus events. The list only grows and is handed to the dialog
     * each time it opens.
     */
    private final List<FirmSealInfo> mApplySealSealList = new ArrayList<>();

    /**
     * Null until a querySeal call succeeds. Each later query replaces it with the result for the
     * chosen type filter.
     */
    private List<FirmSealInfo> mSealList;//印章列表
    /**
     * Null until querySign succeeds or an ADD_SIGN result appends the first entry.
     */
    private List<PersonSignInfo> mSignList;

    /**
     * Set by onSign and cleared when the dialog is dismissed. A null value tells onSelectSeal that
     * the user is adding a new area rather than filling an existing one.
     */
    private SignInfo willSignInfo;//将要签字的item
    /**
     * Set by onBatchSetting and read back in onActivityResult for request code 34.
     */
    private SignInfo batchSignInfo;//将要执行批量签字的item

    private QueryFirmSealModel mSealModel;
    private ContractModel mContractModel;

    public ContractSignFragment(ContractDetailInfo info, List<FileInfo> files) {
        super(info, files);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        btn1.setText("加盖签章");
        btn2.setText("确认签署");
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        // Listeners are registered here so that load completion and area taps are routed back into
        // this fragment.
        initPDF();
    }

    private void initPDF() {
        // Areas can be drawn only once pages exist. This listener covers the case where the PDF
        // finishes after the area query; onQueryContractAreaSuccess covers the opposite order.
        mPdfView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pdfPages) {
                addAllArea();
            }
        });
        mPdfView.setAreaOperationListener(new SignContractPdfView.SimpleAreaOperationListener() {
            @Override
            public void onSign(String s, int index) {
                //点击区域
                willSignInfo = getSignInfo(s);
                // Null when no area in mAreaList has this view id, or when the list is null.
                if (willSignInfo == null) {
                    return;
                }
                String signType = willSignInfo.getSignType();
                // A date area gets its text when it is created, so tapping it opens nothing, and
                // the pending target is cleared.
                if ("date".equals(signType)) {
                    willSignInfo = null;
                    return;
                }
                // Example: "perforationSeal" gives showSeal true and showSign false. The first
                // argument is false because an existing area is being filled.
                boolean showSeal = "seal".equals(signType) || "perforationSeal".equals(signType);
                boolean showSign = "sign".equals(signType) || "signature".equals(signType);
                showSealDialog(false, showSeal, showSign);
            }

            @Override
            public void onMove(String s, float x, float y, List<Integer> correctPageList) {
                SignInfo signInfo = getSignInfo(s);
                if (signInfo == null) {
                    return;
                }
                // The casts truncate, so x = 120.9 is stored as 120.
                signInfo.setSignLeft((int) x);
                signInfo.setSignTop((int) y);
                // Only the page list for the current file is replaced; entries for other files
                // stay as they were.
                signInfo.getPageList().put(getFileId(), correctPageList);
                setLocationAreaList();
            }

            @Override
            public void onDelete(String s) {
                deleteSignInfo(s);
            }

            @Override
            public void onSignDelete(String s) {
                SignInfo signInfo = getSignInfo(s);
                if (signInfo != null) {
                    // Clearing the seal also restores the default area size for the type, because
                    // filling an area may have changed its width and height.
                    signInfo.setSealId(null);
                    signInfo.setSealUri(null);
                    signInfo.setSaveSealPath(null);
                    SignType signType = new SignType(signInfo.getSignType());
                    signInfo.setSignWidth((int) signType.getAreaWidth());
                    signInfo.setSignHeight((int) signType.getAreaHeight());
                    setLocationAreaList();
                }

            }

            @Override
            public void onBatchSetting(String viewId) {
                batchSignInfo = getSignInfo(viewId);
                // Request code 34 is matched in onActivityResult, which then applies the chosen
                // pages to batchSignInfo.
                SettingBatchSignActivity.startActivityForResult(ContractSignFragment.this, batchSignInfo, mFilesList, 34);
            }
        });

    }

    /**
     * isAddSign is true only from btn1. addSeal and addSign pick which sections of the dialog are
     * offered.
     */
    private void showSealDialog(boolean isAddSign, boolean addSeal, boolean addSign) {
        mMySealDialog = new MySealDialog(mContext);
        mMySealDialog.setOnSelectSealListener(new OnSelectSealListener() {
            @Override
            public void onSelectSeal(String name, Object object) {
                // The selected object is cast to FirmSealInfo, so every entry the dialog offers
                // must be of that type.
                FirmSealInfo bean = (FirmSealInfo) object;
                mMySealDialog.dismiss();
                //如果是增加
                if (willSignInfo == null) {
                    // A new area is centred on screen and typed by the seal's own type. It goes
                    // into both lists so that submission counts it and addAllArea's callback
                    // reports it as free.
                    SignData signData = mPdfView.addFreeAreaInScreenCenter(new SignType(bean.getSealType()));
                    SignInfo signInfo = new SignInfo(signData, getFileId());
                    mAreaList.add(signInfo);
                    mNewAreaList.add(signInfo);
                    signUri(signInfo, bean);
                } else {
                    signUri(willSignInfo, bean);
                }
            }
        });
        mMySealDialog.setOnSelectSealTypeListener(new OnSelectSealTypeListener() {
            @Override
            public void onSelectSealType(String name, int currentPosition) {
                querySeal(SealSelectTypeUtils.getSealType(name));
            }
        });
        mMySealDialog.setOnAddSignTimeListener(new OnAddSignTimeListener() {
            @Override
            public void onAddSignTime(String time) {
                mMySealDialog.dismiss();
                // A date area receives its text at once and goes into both lists.
                // setLocationAreaList is skipped because date areas are never navigation targets.
                SignData signData = mPdfView.addFreeAreaInScreenCenter(new SignType("date"));
                mPdfView.setSign(signData.getId(), time);
                SignInfo signInfo = new SignInfo(signData, getFileId());
                mAreaList.add(signInfo);
                mNewAreaList.add(signInfo);
            }
        });
        mMySealDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both pending targets are cleared so that a later selection cannot fill or batch
                // a stale area.
                willSignInfo = null;
                batchSignInfo = null;
            }
        });
        mMySealDialog.setCurrentTime(DateUtil.getTimeString2());
        mMySealDialog.show();
        // The lists passed below may still be null if their queries are pending. querySign,
        // querySeal and the EventBus handler push fresh data into this dialog when it arrives.
        mMySealDialog.setShow(isAddSign, addSeal, addSign);
        mMySealDialog.setFirmSealList(mSealList);
        mMySealDialog.setFirmPersonSignList(mSignList);
        mMySealDialog.setApplySeal(mApplySealSealList);
    }

    /**
     * Attaches the seal, renders it through setSign with true, then re-sorts the navigation
     * targets now that this area is filled.
     */
    private void signUri(SignInfo signInfo, FirmSealInfo bean) {
        signInfo.setSealInfo(bean);
        setSign(signInfo, true);
        setLocationAreaList();
    }

    private void deleteSignInfo(String signId) {
        SignInfo signInfo = getSignInfo(signId);
        // The area is removed from both lists, so it no longer counts on submission or reports as
        // free.
        mAreaList.remove(signInfo);
        mNewAreaList.remove(signInfo);
        setLocationAreaList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so no signature is added and no batch pages are applied.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case Common.ADD_SIGN:
                //申请签名返回
                PersonSignInfo bean = (PersonSignInfo) data.getSerializableExtra("add_sign_success");
                //加入签名列表
                if (mSignList == null) mSignList = new ArrayList<>();
                // The new signature is appended and the open dialog is refreshed with the grown
                // list.
                mSignList.add(bean);
                mMySealDialog.setFirmPersonSignList(mSignList);
                break;
            case 34:
                signBatch(batchSignInfo);
                break;
            default:
                break;
        }
    }

    private void signBatch(SignInfo signInfo) {
        // The page list is keyed by file id. The pages chosen for the current file are applied to
        // the view's area.
        List<Integer> pageList = signInfo.getPageList().get(getFileId());
        mPdfView.setBatch(signInfo.getViewId(), pageList);
        setLocationAreaList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSealModel = new QueryFirmSealModel();
        mContractModel = new ContractModel();
        // Registration is undone in onDestroy, so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().register(this);
        getContractArea();
        querySign();
        // Identity type 2 loads firm seals at once with an empty type filter. Other users load
        // seals only when they pick a seal type in the dialog.
        if (SpUserUtil.getUserIdentityTyp() == 2) {
            querySeal("");
        }
    }

    private void getContractArea() {
        mContractModel.queryContractArea(mContext, getContractId(), new HttpListener<ContractDetailBean>() {
            @Override
            public void onSuccess(int identify, RespBean<ContractDetailBean> respBean) {
                super.onSuccess(identify, respBean);
                onQueryContractAreaSuccess(respBean);
            }

            @Override
            public void onError(int identify, RespBean respBean) {
                super.onError(identify, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    private void onQueryContractAreaSuccess(RespBean<ContractDetailBean> respBean) {
        // A non-success code shows the server message and keeps the previous area list.
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showFailToast(mContext, respBean.getMsg());
            return;
        }
        // The server list replaces mAreaList rather than being merged into it. mNewAreaList is
        // left unchanged.
        mAreaList = respBean.getData().getDetailList();
        if (mAreaList == null) mAreaList = new ArrayList<>();
        // If the PDF is not loaded yet, the load-complete listener in initPDF draws the areas
        // later.
        if (mPdfView.isLoadComplete()) {
            addAllArea();
        }
        setLocationAreaList();
    }

    private void setLocationAreaList() {
        if (mAreaList == null) {
            return;
        }
        // Date areas are excluded. Example: three seal areas with one filled give two top targets,
        // passed with true; if all three are filled, the bottom list is passed with false.
        List<SignInfo> mTopList = new ArrayList<>();
        List<SignInfo> mBottomList = new ArrayList<>();
        //未盖章的区域优先定位,全部盖章后定位已盖章的区域
        for (SignInfo signInfo : mAreaList) {
            if ("date".equals(signInfo.getSignType())) {
                continue;
            }
            if (TextUtils.isEmpty(signInfo.getSealUri())) {
                mTopList.add(signInfo);
            } else {
                mBottomList.add(signInfo);
            }
        }
        if (mTopList.isEmpty()) {
            setLocationAreaList(mBottomList, false);
        } else {
            setLocationAreaList(mTopList, true);
        }
    }

    private void addAllArea() {
        // Only areas added in this session are reported as free, matched with List.contains. Every
        // area allows its sign to be deleted.
        addAllArea(mAreaList, new OnAddSignAreaCallback() {
            @Override
            public boolean isFree(SignInfo signInfo) {
                return mNewAreaList.contains(signInfo);
            }

            @Override
            public boolean canDeleteSign(SignInfo signInfo) {
                return true;
            }
        });
    }

    private void querySign() {
        // Only success is handled here; no error branch is overridden.
        mSealModel.queryFirmPersonSign(mContext, new HttpListener<List<PersonSignInfo>>() {
            @Override
            public void onSuccess(int identify, RespBean<List<PersonSignInfo>> respBean) {
                super.onSuccess(identify, respBean);
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, respBean.getMsg());
                    return;
                }
                // Replaces the list, including any signature that an ADD_SIGN result appended
                // before this response arrived.
                mSignList = respBean.getData();
                if (mMySealDialog != null) {
                    mMySealDialog.setFirmPersonSignList(mSignList);
                }
            }
        });
    }

    private void querySeal(String type) {
        // type is either the dialog's selected type mapped by SealSelectTypeUtils, or an empty
        // string for the initial load.
        mSealModel.queryFirmSeal(mContext, type, new HttpListener<List<FirmSealInfo>>() {
            @Override
            public void onSuccess(int identify, RespBean<List<FirmSealInfo>> respBean) {
                super.onSuccess(identify, respBean);
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, respBean.getMsg());
                    return;
                }
                mSealList = respBean.getData();
                if (mMySealDialog != null) {
                    mMySealDialog.setFirmSealList(mSealList);
                }
            }

            @Override
            public void onError(int identify, RespBean<String> respBean) {
                super.onError(identify, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    /**
     * Runs on the main thread, so the dialog can be updated directly; each event appends one seal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventData<FirmSealInfo> data) {
        FirmSealInfo bean = data.getBean();
        mApplySealSealList.add(bean);
        if (mMySealDialog != null) {
            mMySealDialog.setApplySeal(mApplySealSealList);
        }
    }

    //签署合同
    @Override
    @OnClick({R.id.btn1, R.id.btn2})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn1:
                // With this sign rule, adding new areas is blocked, but tapping an existing area
                // still opens the dialog through onSign.
                if (!TextUtils.isEmpty(mDetailInfo.getSignRule()) && mDetailInfo.getSignRule().equals("must_sign_and_add_disable")) {
                    ToastUtil.showWarnToast(mContext, "当前合同签署模式时必须签署,但不可增加");
                    return;
                }
                // Example: "seal-or-sign" and "seal-and-sign" enable both sections, "seal" enables
                // seals only, and "check" enables neither.
                String loginUserWorkId = getLoginUserJoinFunction();
                showSealDialog(true,
                        "seal".equals(loginUserWorkId) || "perforationSeal".equals(loginUserWorkId) || "seal-or-sign".equals(loginUserWorkId) || "seal-and-sign".equals(loginUserWorkId),
                        "sign".equals(loginUserWorkId) || "signature".equals(loginUserWorkId) || "seal-or-sign".equals(loginUserWorkId) || "seal-and-sign".equals(loginUserWorkId));
                break;
            case R.id.btn2:
                sponsorContract();
                break;
            default:
                break;
        }
    }

    private void sponsorContract() {
        String loginUserId = getLoginUserJoinFunction();
        // A "check" role skips all counting and goes straight to the approval remark.
        if ("check".equals(loginUserId)) {
            showSignRemarkDialog();
            return;
        }
        //当前的区域总数记录
        Map<String, Integer> areaSignCount = new HashMap<>();
        // All four maps are keyed by the keys of each area's page list and later looked up by each
        // file's save URI. areaSignCount counts seal areas and signCount the filled ones;
        // sealCount counts signature areas and areaSealCount the filled ones.
        Map<String, Integer> sealCount = new HashMap<>();
        Map<String, Integer> areaSealCount = new HashMap<>();
        Map<String, Integer> signCount = new HashMap<>();
        // Contract-wide totals: sealMustCount and sealSignCount are for seal areas, and
        // areaMustSignCount and areaSignCounts are for signature areas.
        int sealSignCount = 0;
        int sealMustCount = 0;
        int areaSignCounts = 0;
        int areaMustSignCount = 0;
        for (SignInfo signInfo : mAreaList) {
            String signType = signInfo.getSignType();
            // An area counts as filled when it has a seal URI, for both seal and signature types.
            boolean addSeal = !TextUtils.isEmpty(signInfo.getSealUri());
            if ("seal".equals(signType) || "perforationSeal".equals(signType)) {
                // An area whose page list has keys for two files adds one to each file's bucket
                // but only one to the contract-wide totals.
                for (String key : signInfo.getPageList().keySet()) {
                    int count = areaSignCount.get(key) == null ? 0 : areaSignCount.get(key);
                    areaSignCount.put(key, count + 1);

                    if (addSeal) {
                        //加盖印章的区域
                        int count1 = signCount.get(key) == null ? 0 : signCount.get(key);
                        signCount.put(key, count1 + 1);
                    }

                }
                sealMustCount++;
                if (addSeal) {
                    sealSignCount++;
                }
            }
            if ("signature".equals(signType) || "sign".equals(signType)) {
                for (String key : signInfo.getPageList().keySet()) {
                    int count = sealCount.get(key) == null ? 0 : sealCount.get(key);
                    sealCount.put(key, count + 1);
                    if (addSeal) {
                        //签名的区域
                        int count1 = areaSealCount.get(key) == null ? 0 : areaSealCount.get(key);
                        areaSealCount.put(key, count1 + 1);
                    }
                }
                areaMustSignCount++;
                if (addSeal) {
                    areaSignCounts++;
                }
            }
        }
        // Example: "seal-and-sign" with one filled signature area and no filled seal area shows
        // the warning and stops. Roles not listed pass through.
        switch (loginUserId) {
            case "seal-and-sign"://签字并盖章
                if (areaSignCounts == 0 || sealSignCount == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"签字并盖章\"，请添加\"签名和印章\"进行签署!");
                    return;
                }
                break;
            case "seal-or-sign"://签字或盖章
                if (areaSignCounts == 0 && sealSignCount == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"签字或盖章\"，请添加\"签名或印章\"进行签署!");
                    return;
                }
                break;
            case "sign"://签字
                if (areaSignCounts == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"签字\"，请添加\"签名\"进行签署!");
                    return;
                }
                break;
            case "seal"://盖章
                if (sealSignCount == 0) {
                    ToastUtil.showWarnToast(mContext, "当前节点要求\"盖章\"，请添加\"印章\"进行签署!");
                    return;
                }
                break;
            default:
                break;
        }
        //当前签署所有的区域签过名
        boolean allSign = true;
        // Example: three seal areas with two filled give sealSignCount 2 < sealMustCount 3, so
        // allSign is false.
        if (areaSignCounts < areaMustSignCount || sealSignCount < sealMustCount) {
            allSign = false;
        }
        //如果选定项必须(合同签署模式为必签时)
        if (isMustSign() && !allSign) {
            // This per-file check runs only in must-sign mode with at least one empty area. It
            // stops at the first file that is short and qualifies.
            for (int i = 0; i < mFilesList.size(); i++) {
                FileInfo fileInfo = mFilesList.get(i);
                String saveUri = fileInfo.getSaveUri();
                int sealNum = sealCount.get(saveUri) == null ? 0 : sealCount.get(saveUri);
                int singSealNum = signCount.get(saveUri) == null ? 0 : signCount.get(saveUri);
                int areaNum = areaSignCount.get(saveUri) == null ? 0 : areaSignCount.get(saveUri);
                int areaSealNum = areaSealCount.get(saveUri) == null ? 0 : areaSealCount.get(saveUri);
                // A file is complete when its filled seals are at least its seal areas and its
                // filled signatures are at least its signature areas. Example: 2 seal areas with 1
                // filled fails.
                if (!(singSealNum >= areaNum && areaSealNum >= sealNum)) {
                    if (i == mSelectFileIndex) {
                        ToastUtil.showCenterToast(mContext, "当前文件存在指定签署位置尚未签署!");
                        return;
                    } else if ((i > mSelectFileIndex) || (mSelectFileIndex == mFilesList.size() - 1 && i != mSelectFileIndex)) {
                        showNotSignDialog(i);
                        return;
                    }
                }
            }
        }
        //所有未签区域的位置
        int backSignIndex = -1;
        //未签署的文件数
        int currentArea = 0;
        // A file counts as unsigned when it has no filled seal or signature area. currentArea
        // counts every such file, including the selected one, while backSignIndex picks the first
        // other candidate.
        for (int i = 0; i < mFilesList.size(); i++) {
            FileInfo fileInfo = mFilesList.get(i);
            String saveUri = fileInfo.getSaveUri();
            int sealNum = signCount.get(saveUri) == null ? 0 : signCount.get(saveUri);
            int areaNum = areaSealCount.get(saveUri) == null ? 0 : areaSealCount.get(saveUri);
            if (sealNum != 0 || areaNum != 0) {
                continue;
            }
            currentArea++;
            // Example: 3 files, file 0 selected, files 1 and 2 unsigned give currentArea 2 and
            // backSignIndex 1. With file 2 selected and file 0 unsigned, backSignIndex is 0.
            if (i <= mSelectFileIndex && (i == mSelectFileIndex || mSelectFileIndex != mFilesList.size() - 1)) {
                continue;
            }
            if (backSignIndex == -1) {
                backSignIndex = i;
            }
        }
        if (backSignIndex != -1) {
            //存在未签署的文件
            showFileNotSignDialog(backSignIndex, currentArea);
            return;
        }
        // Reached only when no other unsigned file qualifies.
        showSignRemarkDialog();
    }

    /**
     * 尚未签名,自动取下一张
     */
    private void showNotSignDialog(final int finalI) {
        // Confirm switches to the indicated file and reloads it; cancel leaves the user on the
        // current file without submitting.
        AutoExchangeFileDialog exchangeFileDialog = new AutoExchangeFileDialog(mContext);
        exchangeFileDialog.setContent("当前合同存在指定签署位置尚未签署，是否前往签署?");
        exchangeFileDialog.setOperationText("确定", "取消");
        exchangeFileDialog.setOnDialogOperationListener(new AutoExchangeFileDialog.OnDialogOperationListener() {
            @Override
            public void onConfirm() {
                exchangeFileDialog.dismiss();
                mSelectFileIndex = finalI;
                loadPDF();
            }

            @Override
            public void onCancel() {
                exchangeFileDialog.dismiss();
            }
        });
        exchangeFileDialog.show();
    }

    /**
     * 存在未签名的文件,询问是否制取取一张
     */
    private void showFileNotSignDialog(final int index, int currentArea) {
        // Here cancel means ignore: the remaining files are left unsigned and submission continues
        // to the remark dialog.
        AutoExchangeFileDialog exchangeFileDialog = new AutoExchangeFileDialog(mContext);
        exchangeFileDialog.setContent("仍有" + currentArea + "份文件尚未签署，是否前往签署?");
        exchangeFileDialog.setOperationText("前往签署", "忽略");
        exchangeFileDialog.setOnDialogOperationListener(new AutoExchangeFileDialog.OnDialogOperationListener() {
            @Override
            public void onConfirm() {
                exchangeFileDialog.dismiss();
                mSelectFileIndex = index;
                loadPDF();
            }

            @Override
            public void onCancel() {
                exchangeFileDialog.dismiss();
                showSignRemarkDialog();
            }
        });
        exchangeFileDialog.show();
    }

    private void showSignRemarkDialog() {
        // The full area list goes along with the remark, whether or not each area is filled.
        showSignRemarkDialog("请输入审批意见", mAreaList);
    }

    /**
     * Linear search by view id that returns the first match. TextUtils.equals tolerates a null id
     * on either side.
     */
    private SignInfo getSignInfo(String s) {
        // Lookups return null when mAreaList is null.
        if (mAreaList == null) return null;
        for (SignInfo signInfo : mAreaList) {
            if (TextUtils.equals(signInfo.getViewId(), s)) {
                return signInfo;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isShowCompleteLocation() {
        // Returns false for this screen.
        return false;
    }
}
