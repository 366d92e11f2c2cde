/*
 * Downloads every PDF of a contract, shows the selected one in a signing PDF view, and guides the
 * user through the signature locations that the server returns. onViewCreated starts all downloads
 * and, unless a subclass opts out, the location query. The first finished download loads the PDF.
 * The location results are grouped into locationAreas by file, then page, then position. Taps on
 * the location button move three cursors through that map and switch files as needed. Subclasses
 * place areas with addAllArea and submit through showSignRemarkDialog, then authenticate, then
 * signContract, then finishActivity. mSelectFileIndex is the state that loading, area placement
 * and getFileId all share.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.PdfShowView;
import com.calvalix.pdf.contract.SignData;
import com.calvalix.pdf.contract.sign.SignContractPdfView;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.calvalix.pdf.listener.OnPageChangedListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.SignContractSuccessInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.ui.contract.SignType;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractDetailActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.AuthenticateUtils;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.widget.dialog.ExchangeFileDialog;
import com.evririx.qyoa.widget.dialog.SignRemarkDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合同签署/查看基础类
 */
public class ContractSignBaseFragment extends BaseBinderFragment {
    @BindView(R.id.tv_location_tip)
    View tv_location_tip;
    @BindView(R.id.tv_location_num)
    TextView tv_location_num;
    @BindView(R.id.view_location)
    View view_location;
    @BindView(R.id.pdfPageNum)
    TextView mPdfPageNum;
    @BindView(R.id.signPdfShowView)
    SignContractPdfView mPdfView;
    @BindView(R.id.layout_pdf)
    View layout_pdf;
    @BindView(R.id.exchangeFile)
    TextView tvExchangeFile;
    @BindView(R.id.goBack)
    LinearLayout mGoBack;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;

    /**
     * File index is the position in this list; mSelectFileIndex and the file keys of locationAreas
     * both index into it. The constructor accepts null.
     */
    protected final List<FileInfo> mFilesList;
    protected final ContractDetailInfo mDetailInfo;
    protected int mSelectFileIndex;  //当前选择展示的文件
    /**
     * Holds each file's saveUri in the same order as mFilesList, so indexOf turns a file key from
     * a SignInfo page map into a file index.
     */
    private final List<String> mFileIdList = new ArrayList<>();

    /**
     * Outer key is a file index, inner key is a page number (0 for perforation seals), and each
     * list is sorted by top, then left. android.util.ArrayMap orders entries by key hash, which
     * for Integer keys is the numeric value, so keyAt and valueAt walk files and pages in
     * ascending order.
     */
    private final ArrayMap<Integer, ArrayMap<Integer, List<SignInfo>>> locationAreas = new ArrayMap<>();    //定位区域列表
    /**
     * Becomes true once an area that still needs signing has been shown, so a second tap on it
     * shows a prompt instead. Cleared when the overlay is dismissed, when the cursor advances, or
     * when areas are rebuilt.
     */
    private boolean isShowedLocation; //是否已显示定位区域
    /**
     * The three cursors are positions within the ArrayMaps and list, not page numbers or file
     * indexes. They are turned into real keys through keyAt.
     */
    private int nextLocationPageIndex; //下一步定位区域页码
    private int nextLocationAreaIndex;  //下一步定位区域列表位置
    private int nextLocationFileIndex; //下一步定位的文件位置

    /**
     * Both arguments are kept by reference, and the saveUri id list is built once here, so later
     * changes to the file list are not reflected in mFileIdList.
     */
    public ContractSignBaseFragment(ContractDetailInfo detailInfo, List<FileInfo> filesInfoList) {
        this.mFilesList = filesInfoList;
        this.mDetailInfo = detailInfo;
        if (filesInfoList != null) {
            for (FileInfo fileInfo : filesInfoList) {
                mFileIdList.add(fileInfo.getSaveUri());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_sign;
    }

    @Override
    protected void initView(View contentView) {
        // The switch-file button is shown only when there are at least two files.
        tvExchangeFile.setVisibility(mFilesList.size() <= 1 ? View.GONE : View.VISIBLE);
        mPdfView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pageList) {
                // The PDF container stays hidden, and the progress dialog from downAllContractFile
                // stays up, until the view reports its first load.
                layout_pdf.setVisibility(View.VISIBLE);
                dismissProgressDialog();
            }
        });
        mPdfView.addOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int currentIndex, int totalIndex) {
                // currentIndex is zero-based: index 0 of a 5-page file shows "1 / 5".
                mPdfPageNum.setText(MessageFormat.format("{0} / {1}", currentIndex + 1, mPdfView.getTotalIndex()));
            }
        });
        mPdfView.setLocationDismissListener(new SignContractPdfView.OnLocationDismissListener() {
            @Override
            public void onLocationDismiss() {
                // Lets the next tap on the same unsigned area draw it again silently rather than
                // show the prompt toast.
                isShowedLocation = false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Downloads and the area query run in parallel and can finish in either order.
        // showLocation therefore ignores taps until the PDF has loaded.
        downAllContractFile();
        if (isShowCompleteLocation()) {
            queryCompleteArea();
        }
    }

    /**
     * Subclasses return false to skip the location query; the location badge and cursor map then
     * stay empty.
     */
    protected boolean isShowCompleteLocation() { return true;}

    //下载所有合同文件
    private void downAllContractFile() {
        if (mFilesList == null) {
            return;
        }
        // A single dialog covers all downloads. It is closed by the load of the first file or by
        // that file's error, while errors on other files only show a toast.
        showProgressDialog("正在下载...");
        for (int i = 0; i < mFilesList.size(); i++) {
            FileInfo fileInfo = mFilesList.get(i);
            // Only index 0 triggers loadPDF, which matches the initial mSelectFileIndex of 0.
            // Other files are only stored for later switching.
            downloadContractFile(fileInfo, i == 0);
        }
    }

    //下载合同文件
    private void downloadContractFile(final FileInfo info, final boolean isFirst) {
        // Uses the name before its first dot plus the saveUri, so "lease.v2.pdf" with saveUri
        // "abc" becomes "lease_abc.pdf". Any earlier copy is deleted so the download writes a
        // fresh file.
        String fileName = info.getFileName().split("\\.")[0] + "_" + info.getSaveUri() + ".pdf";
        String path = DownLoadPathUtils.getDownFilePath() + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        String url = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + info.getSaveUri();
        new FileModel().downLoadFile(
                mContext,
                url,
                DownLoadPathUtils.getDownFilePath(),
                fileName,
                new HttpListener<String>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<String> respBean) {
                        super.onSuccess(requestCode, respBean);
                        // The response data is the local path of the saved file.
                        onDownloadContractFileSuccess(respBean.getData(), info, isFirst);
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> respBean) {
                        super.onError(requestCode, respBean);
                        if (isFirst) {
                            dismissProgressDialog();
                        }
                        ToastUtil.showFailToast(mContext, respBean.getMsg());
                    }
                }
        );
    }

    //下载文件成功
    private void onDownloadContractFileSuccess(String saveUrl, FileInfo fileInfo, boolean isFirst) {
        // downloadUrl is reused to hold the local path that loadPDF hands to the view.
        fileInfo.setDownloadUrl(saveUrl);
        fileInfo.setPages(PdfShowView.getFileTotal(saveUrl));
        if (isFirst) {
            loadPDF();
        }
    }

    @OnClick({R.id.exchangeFile, R.id.goBack, R.id.view_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goBack:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case R.id.view_location:
                // The first-use tip is hidden once the user has tapped the location button.
                tv_location_tip.setVisibility(View.GONE);
                showLocation();
                break;
            case R.id.exchangeFile:
                showExchangeFileDialog(tvExchangeFile);
                break;
        }
    }

    //显示定位区域
    private void showLocation() {
        // Taps before the first PDF load, or while there are no areas, do nothing.
        if (!mPdfView.isLoadComplete()) {
            return;
        }
        if (locationAreas.isEmpty()) {
            return;
        }
        // Maps the file cursor to a real file index. If that file is not on screen, the PDF is
        // swapped, and drawing is deferred through doOnLoadComplete so it lands on the newly
        // loaded pages.
        int newSelectFileIndex = locationAreas.keyAt(nextLocationFileIndex);
        if (newSelectFileIndex != mSelectFileIndex) {
            mSelectFileIndex = newSelectFileIndex;
            loadPDF();
        }
        mPdfView.doOnLoadComplete(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pageList) {
                showLocationView();
            }
        });

    }

    private void showLocationView() {
        // Reads the current target from the three cursors; showLocation only calls this when
        // locationAreas is not empty.
        ArrayMap<Integer, List<SignInfo>> areas = locationAreas.valueAt(nextLocationFileIndex);
        List<SignInfo> appointAreas = areas.valueAt(nextLocationPageIndex);
        SignInfo signInfo = appointAreas.get(nextLocationAreaIndex);
        // A repeated tap on an area that is still unsigned gives a seal or signature prompt,
        // chosen by sign type.
        if (isShowedLocation) {
            if ("seal".equals(signInfo.getSignType()) || "perforationSeal".equals(signInfo.getSignType())) {
                ToastUtil.showCenterToast(getContext(), "请在当前位置添加印章");
            } else {
                ToastUtil.showCenterToast(getContext(), "请在当前位置添加签字");
            }
        }
        int signLeft = signInfo.getSignLeft();
        int signTop = signInfo.getSignTop();
        int pageIndex = areas.keyAt(nextLocationPageIndex);
        boolean isPerforationSign = "perforationSeal".equals(signInfo.getSignType());
        boolean isSubmittedSign = false;
        // An area counts as filled when it already has a seal URI or is a date field. Filled areas
        // are drawn at their stored size, and others at SignType's default area size.
        if (!TextUtils.isEmpty(signInfo.getSealUri()) || "date".equals(signInfo.getSignType())) {
            isSubmittedSign = true;
        }

        SignType signType = new SignType(signInfo.getSignType());
        int width = isSubmittedSign ? signInfo.getSignWidth() : (int) signType.getAreaWidth();
        int height = isSubmittedSign ? signInfo.getSignHeight() : (int) signType.getAreaHeight();
        // pageIndex is the page key, which is 0 for perforation seals.
        mPdfView.showLocationView(signLeft, signTop, width, height, pageIndex, isPerforationSign);
        isShowedLocation = true;
        // Under the must-sign rules an unfilled area keeps the cursor, so every tap points back to
        // it. Otherwise the cursor moves to the next area, page or file and wraps to the first
        // file. With pages {2:[a,b], 5:[c]}, c is followed by the next file's first page, or by
        // file 0 if this was the last file.
        if (!isMustSign() || isSubmittedSign) {
            isShowedLocation = false;
            nextLocationAreaIndex++;
            if (nextLocationAreaIndex > appointAreas.size() - 1) {
                nextLocationPageIndex++;
                nextLocationAreaIndex = 0;
            }
            if (nextLocationPageIndex > areas.size() - 1) {
                nextLocationFileIndex++;
                nextLocationPageIndex = 0;
            }
            if (nextLocationFileIndex > locationAreas.size() - 1) {
                nextLocationFileIndex = 0;
            }
        }
    }

    //切换合同文件
    private void showExchangeFileDialog(View clickView) {
        // Choosing the file already shown does nothing; any other choice reloads the view with
        // that file's local copy.
        ExchangeFileDialog dialog = new ExchangeFileDialog(mContext);
        dialog.setOnSelectDepartListener(new ExchangeFileDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                dialog.dismiss();
                if (mSelectFileIndex == position) {
                    return;
                }
                mSelectFileIndex = position;
                loadPDF();
            }
        });
        // The dialog is shown before its data is set, and the list it receives is mFilesList,
        // whose positions are file indexes.
        dialog.setClickedView(clickView).show();
        dialog.setDepartData(mFilesList);
    }

    //展示PDF
    protected void loadPDF() {
        // An index outside the list is ignored, so the view keeps its current document.
        if (mFilesList == null || mSelectFileIndex >= mFilesList.size()) {
            return;
        }
        // This is the local path stored by onDownloadContractFileSuccess.
        String pdfPath = mFilesList.get(mSelectFileIndex).getDownloadUrl();
        mPdfView.setDocumentSource(pdfPath);
    }

    //查询所有定位区域
    private void queryCompleteArea() {
        // The results are turned into the location cursor map and badge through the overridable
        // callbacks below.
        ContractModel.queryContractSignArea(
                getContext(),
                mDetailInfo.getContractId(),
                new HttpListener<List<SignInfo>>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<List<SignInfo>> respBean) {
                        super.onSuccess(requestCode, respBean);
                        onQueryCompleteAreaSuccess(requestCode, respBean);
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> respBean) {
                        super.onError(requestCode, respBean);
                        onQueryCompleteAreaError(requestCode, respBean);
                    }
                }
        );
    }

    //查询所有定位区域成功回调
    protected void onQueryCompleteAreaSuccess(int requestCode, RespBean<List<SignInfo>> respBean) {
        List<SignInfo> lists = respBean.getData();
        setLocationAreaList(lists, true);
    }

    //查询所有定位区域错误回调
    protected void onQueryCompleteAreaError(int requestCode, RespBean<String> respBean) {
        ToastUtil.showCenterToast(getContext(), respBean.getMsg());
    }

    protected void setLocationAreaList(List<SignInfo> lists, boolean showTip) {
        // A null result is treated as empty, which clears the map and hides the badge.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        int count = 0;
        // Every rebuild restarts navigation from the first area of the first file.
        nextLocationFileIndex = 0;
        nextLocationPageIndex = 0;
        nextLocationAreaIndex = 0;
        isShowedLocation = false;
        locationAreas.clear();
        for (SignInfo info : lists) {
            Map<String, List<Integer>> pageList = info.getPageList();
            if (pageList == null) {
                continue;
            }
            for (String key : pageList.keySet()) {
                // Several SignInfos on the same file share one page map, so their areas gather
                // under the same file entry.
                int position = mFileIdList.indexOf(key);
                ArrayMap<Integer, List<SignInfo>> pageMap = locationAreas.get(position);
                if (pageMap == null) {
                    pageMap = new ArrayMap<>();
                }
                // A perforation seal is added once per file under page key 0, whatever pages it
                // lists. Other types are added once for each listed page, and null pages are
                // skipped.
                if ("perforationSeal".equals(info.getSignType())) {
                    List<SignInfo> signInfoList = pageMap.get(0);
                    signInfoList = addLocationPageSignInfo(signInfoList, info);
                    pageMap.put(0, signInfoList);
                    count++;
                } else {
                    List<Integer> pageNumberList = pageList.get(key);
                    for (Integer page : pageNumberList) {
                        if (page == null) {
                            continue;
                        }
                        List<SignInfo> signInfoList = pageMap.get(page);
                        signInfoList = addLocationPageSignInfo(signInfoList, info);
                        pageMap.put(page, signInfoList);
                        // count counts placements, not SignInfos: one signature on pages 1, 2 and
                        // 3 adds 3.
                        count++;
                    }
                }
                locationAreas.put(position, pageMap);
            }
        }
        // Badge text is "99+" above 99; otherwise the number is padded with one trailing space for
        // 10 to 99 and two for 0 to 9 (7 gives "7  ").
        if (count > 99) {
            tv_location_num.setText("99+");
        } else if (count > 9) {
            tv_location_num.setText(count + " ");
        } else {
            tv_location_num.setText(count + "  ");
        }
        // showTip false hides the badge even when areas exist.
        tv_location_num.setVisibility(count == 0 || !showTip ? View.GONE : View.VISIBLE);
    }

    /**
     * Inserts in place, ordered by top and then left, and creates the list when null. It returns
     * the list so the caller can store a newly created one.
     */
    private List<SignInfo> addLocationPageSignInfo(List<SignInfo> signInfoList, SignInfo needAddSignInfo) {
        if (signInfoList == null) {
            signInfoList = new ArrayList<>();
        }
        int index = signInfoList.size();
        for (int i = 0; i < index; i++) {
            SignInfo signInfo = signInfoList.get(i);
            // Inserts before the first entry that lies lower, or level but further right. With
            // tops [10, 30] and a new top of 20, index is 1, giving [10, 20, 30]. Equal positions
            // go after existing ones.
            if (signInfo.getSignTop() > needAddSignInfo.getSignTop() ||
                    (signInfo.getSignTop() == needAddSignInfo.getSignTop() && signInfo.getSignLeft() > needAddSignInfo.getSignLeft())) {
                index = i;
                break;
            }
        }
        signInfoList.add(index, needAddSignInfo);
        return signInfoList;
    }

    /**
     * 添加所有签字定位区域
     */
    protected void addAllArea(List<SignInfo> list, OnAddSignAreaCallback addSignAreaCallback) {
        if (list == null) {
            return;
        }
        for (final SignInfo signInfo : list) {
            SignData areaData = addSignArea(
                    signInfo,
                    addSignAreaCallback.isFree(signInfo)
            );
            // Entries the view declines to place are skipped and get no view id.
            if (areaData == null) {
                continue;
            }
            signInfo.setViewId(areaData.getId());
            if ("date".equals(signInfo.getSignType())) {
                String currentDate = DateUtil.currentDate();
                mPdfView.setSign(signInfo.getViewId(), currentDate);
            } else {
                if (signInfo.getSaveSealPath() == null) {
                    // When no local seal file exists, the seal is downloaded first and shown in
                    // the callback, so these areas fill in asynchronously after the loop ends.
                    new ContractSignUtils(getActivity()).downloadSeal(signInfo, new ContractSignUtils.OnDownloadSealCallback() {
                        @Override
                        public void onSuccess() {
                            setSign(
                                    signInfo,
                                    addSignAreaCallback.canDeleteSign(signInfo)
                            );
                        }
                    });
                } else {
                    setSign(
                            signInfo,
                            addSignAreaCallback.canDeleteSign(signInfo)
                    );
                }
            }
        }
    }

    /**
     * 添加一个签名位置
     */
    private SignData addSignArea(SignInfo signInfo, boolean isFreeSign) {
        SignData signData;
        int signLeft = signInfo.getSignLeft();
        int signTop = signInfo.getSignTop();
        Map<String, List<Integer>> pageListMap = signInfo.getPageList();
        List<Integer> pageList;
        if (pageListMap == null) {
            pageList = new ArrayList<>();
        } else {
            pageList = pageListMap.get(getFileId());
        }
        SignType signType = new SignType(signInfo.getSignType(), signInfo.getRoleType());
        // Free areas go through addFreeArea; others are fixed sign areas.
        if (isFreeSign) {
            signData = mPdfView.addFreeArea(signLeft, signTop, signType, pageList);
        } else {
            signData = mPdfView.addSignArea(signLeft, signTop, signType, pageList);
        }
        return signData;
    }

    //展示签字
    protected void setSign(SignInfo signInfo, boolean canDelete) {
        mPdfView.setSign(
                signInfo.getViewId(),
                signInfo.getSaveSealPath(),
                signInfo.getSignWidth(),
                signInfo.getSignHeight(),
                signInfo.isIfApply(),
                canDelete
        );
    }

    /**
     * This saveUri is the same string used as the file key in SignInfo page maps.
     */
    protected String getFileId() {
        return mFilesList.get(mSelectFileIndex).getSaveUri();
    }

    /**
     * This and the following id getters return an empty string when any link in the chain is null.
     */
    protected String getLoginUserJoinFunction() {
        return mDetailInfo != null
                && mDetailInfo.getLoginJoinUser() != null ? mDetailInfo.getLoginJoinUser().getJoinFunction() : "";
    }

    protected String getContractId() {
        return mDetailInfo == null ? "" : mDetailInfo.getContractId();
    }

    protected String getJoinUserId() {
        return mDetailInfo != null
                && mDetailInfo.getLoginJoinUser() != null ? mDetailInfo.getLoginJoinUser().getContractJoinUserId() : "";
    }


    protected String getAbandonJoinUserId() {
        return mDetailInfo != null
                && mDetailInfo.getAbandonInfo() != null
                && mDetailInfo.getAbandonInfo().getLoginAbandonJoinUser() != null
                ? mDetailInfo.getAbandonInfo().getLoginAbandonJoinUser().getId() : "";
    }

    protected String getAbandonFunction() {
        return mDetailInfo != null && mDetailInfo.getAbandonInfo() != null && mDetailInfo.getAbandonInfo().getLoginAbandonJoinUser() != null
                ? mDetailInfo.getAbandonInfo().getLoginAbandonJoinUser().getJoinFunction() : "";
    }

    /**
     * Only these two rule strings count as must-sign; the result decides whether showLocationView
     * advances past unfilled areas.
     */
    protected boolean isMustSign() {
        String signRule = mDetailInfo == null ? "" : mDetailInfo.getSignRule();
        return "must_sign_and_add".equals(signRule)
                || "must_sign_and_add_disable".equals(signRule);
    }

    /**
     * True when the logged-in user id appears in the join users of the first internal node. False
     * when there is no detail, no nodes, or a null user list.
     */
    protected boolean isIssue() {
        if (mDetailInfo != null) {
            if (mDetailInfo.getInternalNodeList() != null && !mDetailInfo.getInternalNodeList().isEmpty()) {
                List<JoinUserInfo> joinUserList = mDetailInfo.getInternalNodeList().get(0).getJoinUserList();
                if (joinUserList == null) {
                    return false;
                }
                for (int i = 0; i < joinUserList.size(); i++) {
                    if (joinUserList.get(i).getUserId().equals(SpUserUtil.getUserId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Kept so that backing out of authentication can show the same remark dialog again.
     */
    private SignRemarkDialog signRemarkDialog;
    /**
     * Set by showSignRemarkDialog and sent by signContract, so showSignRemarkDialog must run
     * before signing.
     */
    private List<SignInfo> mSignList;

    /**
     * 显示签署备注窗口
     */
    protected void showSignRemarkDialog(String contractName, List<SignInfo> list) {
        // The remark entered here is carried unchanged through authenticate into signContract.
        this.mSignList = list;
        signRemarkDialog = new SignRemarkDialog(mContext);
        signRemarkDialog.setOnEditRemarkListener(new SignRemarkDialog.OnConfirmListener() {
            @Override
            public void onSignRemarkConfirm(String remark) {
                authenticate(remark);
            }
        });
        signRemarkDialog.showRemarkDialog(contractName, "下一步");
    }

    /**
     * 验证
     */
    protected void authenticate(String remark) {
        // On success the key and message from authentication go straight into the sign request.
        // Stepping back up one level reopens the remark dialog.
        new AuthenticateUtils().authenticate(getActivity(), new AuthenticateUtils.AuthenticateCallback() {
            @Override
            public void onSuccess(String key, String msg) {
                signContract(remark, key, msg);
            }

            @Override
            public void onUpOneLevel() {
                if (signRemarkDialog != null) {
                    signRemarkDialog.show();
                }
            }
        });
    }

    /**
     * A sign-failure code closes the screens, and a password-failure code restarts authentication
     * with the same remark. Any other error only shows a toast and leaves the user here.
     */
    protected void signContract(String remark, String key, String msg) {
        showProgressDialog("正在签署合同...");
        ContractModel.sponsorContractSign(
                getContext(),
                getContractId(),
                getJoinUserId(),
                remark,
                mSignList,
                key,
                msg,
                new HttpListener<SignContractSuccessInfo>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<SignContractSuccessInfo> respBean) {
                        super.onSuccess(requestCode, respBean);
                        ToastUtil.showCenterToast(mContext, respBean.getMsg());
                        finishActivity();
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> respBean) {
                        super.onError(requestCode, respBean);
                        if (respBean.getCode() == Common.SIGN_FAIL_CODE) {
                            ToastUtil.showCenterToast(mContext, respBean.getMsg());
                            finishActivity();
                        } else if (respBean.getCode() == Common.SIGN_PASSWORD_FAIL_CODE) {
                            ToastUtil.showCenterToast(mContext, respBean.getMsg());
                            authenticate(remark);
                        } else {
                            ToastUtil.showCenterToast(mContext, respBean.getMsg());
                        }
                    }

                    @Override
                    public void onFinished(int requestCode) {
                        // The progress dialog is closed here rather than in the success and error
                        // branches.
                        super.onFinished(requestCode);
                        dismissProgressDialog();
                    }
                }
        );
    }

    protected void finishActivity() {
        // Broadcasts first, then closes the contract detail activity and finally this fragment's
        // own host.
        ActionBroadcastUtils.getInstance().sendBroad();
        ActivityUtility.getInstance().finishActivity(ContractDetailActivity.class);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Lets subclasses decide, for each SignInfo, whether its area is free (addFreeArea versus
     * addSignArea) and whether its placed sign can be deleted.
     */
    public interface OnAddSignAreaCallback {
        boolean isFree(SignInfo signInfo);

        boolean canDeleteSign(SignInfo signInfo);
    }
}
