/*
 * Shows one contract's details: its files with selection and download, its theme and status, the
 * sponsor view, and a pager with the signing flow plus, when an abandon record exists, the abandon
 * flow. A subclass must call setContractDetail before initView runs, because every view setup
 * reads mDetailInfo. Selected files are downloaded one at a time through FileModel, and each
 * success starts the next until all are saved; the saved list then opens in the PDF preview
 * screen. onIntentSign checks the signing state of the login user and of all nodes before it opens
 * the sign screen, and disHttpData finishes the host after a successful response.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.ContractCurrentInfo;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sponsor_subject.SponsorSubjectView;
import com.evririx.qyoa.ui.activity.commonality_activity.sharePDF.SharePDFPreviewActivity;
import com.evririx.qyoa.ui.adapter.ContractFileAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.AuthenticateUtils;
import com.evririx.qyoa.util.ContractStatusUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.widget.viewpage.AutoHeightViewPager;
import com.evririx.qyoa.widget.viewpage.FragmentAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractDetailBaseFragment extends BaseBinderFragment implements ContractFileAdapter.OnSelectFileListener {

    @BindView(R.id.fileRecycler)
    RecyclerView mFileRecycler;
    @BindView(R.id.contractTheme)
    TextView mContractTheme;
    @BindView(R.id.contractStatus)
    TextView mContractStatus;
    @BindView(R.id.leftView)
    TextView mLeftView;
    @BindView(R.id.hisReport)
    TextView mHisReport;
    @BindView(R.id.rightView)
    TextView mRightView;
    @BindView(R.id.downFile)
    TextView mDownFile;
    @BindView(R.id.sponsorSubjectView)
    SponsorSubjectView mSponsorSubject;
    @BindView(R.id.flowTabLayout)
    TabLayout mFlowTabLayout;
    @BindView(R.id.flowViewPager)
    AutoHeightViewPager mFlowViewPager;

    public ContractFileAdapter mFileAdapter;
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragments;

    private ContractDetailSignFlowFragment mSignFlowFragment;
    private ContractDetailAbandonFlowFragment mAbandonFlowFragment;
    /**
     * True only when the detail carries abandon info; it decides whether the second tab and page
     * exist.
     */
    private boolean mIsHaveAbandonFlow = false;
    private List<FileInfo> mFileList;
    /**
     * Created in setViewData only when the detail has files, or created on demand by the report
     * download.
     */
    private FileModel mFileModel;
    private Handler mHandler = new Handler();
    /**
     * Files saved in the current batch, which are handed to the preview screen; it is cleared
     * before each batch and on resume.
     */
    private ArrayList<FileInfo> mDownLoadFileList;
    /**
     * Index in mSelectDownFileList of the file being downloaded; it goes up by one on each
     * success.
     */
    private int mFileIndex = 0;
    /**
     * Files picked for download: the adapter's selection plus every file whose use is abandon, as
     * added by showDownStyle.
     */
    private List<FileInfo> mSelectDownFileList;
    private ContractDetailInfo mDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_detail_base;
    }

    /**
     * Order matters here. The adapter must exist before setViewData fills it, and
     * mIsHaveAbandonFlow must be set before createFragment decides how many pages to build.
     */
    @Override
    protected void initView(View view) {
        initFileAdapter();
        setViewData();

        if (mDetailInfo.getAbandonInfo() != null) {
            mIsHaveAbandonFlow = true;
        } else {
            mIsHaveAbandonFlow = false;
        }
        mFlowTabLayout.setVisibility(mIsHaveAbandonFlow ? View.VISIBLE : View.GONE);
        createFragment();
        if (mIsHaveAbandonFlow) {
            createTab();
            // Posted to the main thread queue so the switch to the abandon page runs after
            // initView returns; when an abandon flow exists, it is the page shown first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFlowViewPager.setCurrentItem(1);
                    mFlowTabLayout.getTabAt(1).select();
                }
            });
        }
        // The download and report handlers and onResume all clear this list, so they rely on
        // initView having run.
        mDownLoadFileList = new ArrayList<>();
    }

    /**
     * Must be called before the view is initialised, since initView and its helpers read this
     * field without a null check.
     */
    protected void setContractDetail(ContractDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
    }

    private void setViewData() {
        // With no files the placeholder is turned off and the list is hidden.
        if (mDetailInfo.getFiles() == null || mDetailInfo.getFiles().size() == 0) {
            mFileAdapter.setPlaceHolder(false);
            mFileAdapter.notifyDataSetChanged();
            mFileRecycler.setVisibility(View.GONE);
        } else {
            mFileRecycler.setVisibility(View.VISIBLE);
            mFileList = mDetailInfo.getFiles();
            // Files count as complete, and the download button shows, only when the status is
            // completed or abandon; any other status hides the button.
            mFileAdapter.setComplete(
                    ("completed".equals(mDetailInfo.getStatus())
                            || "abandon".equals(mDetailInfo.getStatus())) ? true : false);
            mDownFile.setVisibility(("completed".equals(mDetailInfo.getStatus())
                    || "abandon".equals(mDetailInfo.getStatus())) ? View.VISIBLE : View.GONE);
            mFileAdapter.setFileList(mDetailInfo.getFiles());
            mFileModel = new FileModel();
        }
        // Runs in both branches, so the button text always reflects the current selection,
        // including abandon-use files.
        showDownStyle();
        // An empty theme leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mDetailInfo.getTheme())) {
            mContractTheme.setText(mDetailInfo.getTheme());
        }
        ContractStatusUtils.getContractStatusType(mContext, mDetailInfo.getStatus(), mContractStatus);

        mSponsorSubject.setContractDetail(mDetailInfo);
    }

    private void initFileAdapter() {
        mFileList = new ArrayList<>();
        mSelectDownFileList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mFileRecycler.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mFileRecycler.addItemDecoration(decoration);

        mFileAdapter = new ContractFileAdapter(mContext);
        mFileAdapter.setPlaceHolder(true);
        mFileRecycler.setAdapter(mFileAdapter);
        mFileAdapter.setOnSelectFileListener(this);
    }

    /**
     * Stops with a toast if the login user's own sign status is is_signed, and again if isClick
     * finds any node in that state. Otherwise it passes the detail and file list, with the area
     * flag off, to the sign screen under the key filesList.
     */
    public void onIntentSign() {

        if ((mDetailInfo.getLoginJoinUser() != null
                && !TextUtils.isEmpty(mDetailInfo.getLoginJoinUser().getSignStatus()) &&
                mDetailInfo.getLoginJoinUser().getSignStatus().equals("is_signed"))) {
            ToastUtil.showCenterToast(mContext, "合同正在签署，请5-15分钟后进行查看");
            return;
        }
        if (!isClick()) {
            ToastUtil.showCenterToast(mContext, "其他人正在签署，请稍后...");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        ContractParamInfo paramInfo = new ContractParamInfo();
        paramInfo.setDetailInfo(mDetailInfo);
        paramInfo.setFilesInfoList(mFileList);
        paramInfo.setHaveArea(false);
        map.put("filesList", paramInfo);
        ActionBroadcastUtils.getInstance().setAction("allContract");
        IntentUtils.switchActivity(mContext, ContractSignActivity.class, map);
    }

    /**
     * Returns false as soon as one internal node's current entry, or one external join user, has
     * status is_signed, and returns true otherwise. For example, one external user at is_signed
     * blocks signing even when no internal node is signing. The internal node list, each current
     * status and each join user's sign status must be non-null, because equals is called on them
     * directly.
     */
    public boolean isClick() {
        for (InternalNodeInfo nodeInfo : mDetailInfo.getInternalNodeList()) {
            ContractCurrentInfo info = nodeInfo.getCurrent();
            if (info != null && info.getStatus().equals("is_signed")) {
                return false;
            }
        }
        // External nodes and their user lists may be null; they are then skipped.
        if (mDetailInfo.getExternalNodeList() != null) {
            for (InternalNodeInfo nodeInfo : mDetailInfo.getExternalNodeList()) {
                if (nodeInfo.getJoinUserList() != null) {
                    for (JoinUserInfo userInfo : nodeInfo.getJoinUserList()) {
                        if (userInfo.getSignStatus().equals("is_signed")) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Shows the server message in every case, but broadcasts and finishes the host only when the
     * code equals Common.RESPONSE_CODE.
     */
    public void disHttpData(RespBean respBean) {
        ToastUtil.showCenterToast(mContext, respBean.getMsg());
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            return;
        }
        ActionBroadcastUtils.getInstance().sendBroad();
        mContext.finish();
    }

    /**
     * Adds the signing tab at position 0 and the abandon tab at position 1, matching the page
     * order from createFragment, so a tab's position maps straight to a page.
     */
    private void createTab() {
        mFlowTabLayout.addTab(mFlowTabLayout.newTab().setText("审签流程"));
        mFlowTabLayout.addTab(mFlowTabLayout.newTab().setText("作废流程"));
        mFlowTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mFlowViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The signing flow page is always first, and the abandon page is added only when
     * mIsHaveAbandonFlow is set, which gives one or two pages.
     */
    private void createFragment() {
        mFragments = new ArrayList<>();
        mSignFlowFragment = new ContractDetailSignFlowFragment(mDetailInfo);
        mFragments.add(mSignFlowFragment);
        if (mIsHaveAbandonFlow) {
            mAbandonFlowFragment = new ContractDetailAbandonFlowFragment(mDetailInfo.getAbandonInfo());
            mFragments.add(mAbandonFlowFragment);
        }

        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mFlowViewPager.setAdapter(mFragmentAdapter);
        mFlowViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Asks the auto-height pager to lay out again so its height can follow the new
                // page, then keeps the tab in step with it.
                mFlowViewPager.requestLayout();
                mFlowTabLayout.getTabAt(position).select();
            }
        });
        mFlowViewPager.setCurrentItem(0);
    }

    /**
     * Rebuilds the selection from the adapter's map values in the map's iteration order;
     * showDownStyle then adds the abandon-use files again and updates the button.
     */
    @Override
    public void onSelectFile(Map<Integer, FileInfo> map) {
        mSelectDownFileList.clear();
        for (Integer integer : map.keySet()) {
            mSelectDownFileList.add(map.get(integer));

        }
        showDownStyle();
    }

    /**
     * Does nothing when the selection is empty. Otherwise it resets the index and the saved list
     * so each batch starts from the first selected file.
     */
    @OnClick(R.id.downFile)
    public void clickDownFile() {
        if (mSelectDownFileList.size() == 0) {
            return;
        }
        showProgressDialog("正在下载...");
        mFileIndex = 0;
        mDownLoadFileList.clear();

        downFile();
    }

    /**
     * Downloads the file at mFileIndex into the qyContract folder under the storage path, and
     * creates the folder if it does not exist.
     */
    private void downFile() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SpUserUtil.getToken());
        params.put("Content-Type", "form-data");
        FileInfo fileInfo = mSelectDownFileList.get(mFileIndex);
        String url = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + fileInfo.getSaveUri();
        String savePath = DownLoadPathUtils.getSdCardPath() + "/qyContract";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Puts a timestamp before each .pdf in the name, so contract.pdf becomes
        // contract_<yyyyMMdd_HHmmss>.pdf and repeat downloads get new names; a name without .pdf
        // stays as it is.
        String fileName = fileInfo.getFileName().replace(".pdf", "_" + simpleDateFormat.format(date) + ".pdf");
        mFileModel.downLoadFile(mContext, url, savePath + "/", fileName, new HttpListener<String>() {
            // Set when this callback starts the next download, so its onFinished leaves the shared
            // progress dialog open for the next file.
            private boolean mNextStarted = false;

            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                fileInfo.setDownloadUrl(respBean.getData());
                mDownLoadFileList.add(fileInfo);
                mFileIndex += 1;
                // When the index reaches the selection size, every file is saved. For example,
                // with 3 files selected, the third success makes the index 3, which closes the
                // dialog and opens the preview with all 3.
                if (mFileIndex == mSelectDownFileList.size()) {
                    dismissProgressDialog();
                    ToastUtil.showSuccessLongToast(mContext, "文件下载位置：" + savePath);
                    SharePDFPreviewActivity.onIntentSharePDFPreviewActivity(mContext, mDownLoadFileList);
                } else {
                    mNextStarted = true;
                    downFile();
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                if (!mNextStarted) {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Adds every file whose use is abandon to the selection. The button then shows 下载 when the
     * selection is empty, or 下载(n) with n the count and the button marked selected.
     */
    private void showDownStyle() {
        if (mDetailInfo.getFiles() != null) {
            for (FileInfo fileInfo : mDetailInfo.getFiles()) {
                if (!TextUtils.isEmpty(fileInfo.getFileUse())
                        && "abandon".equals(fileInfo.getFileUse())) {
                    mSelectDownFileList.add(fileInfo);
                }
            }
        }
        if (mSelectDownFileList.size() == 0) {
            mDownFile.setSelected(false);
            mDownFile.setText("下载");
        } else {
            mDownFile.setSelected(true);
            mDownFile.setText("下载(" + mSelectDownFileList.size() + ")");
        }
    }

    /**
     * Callback for authenticate: success carries the enterprise and user names, and fail is
     * reported when the check goes back up a level.
     */
    public interface OnAuthenticateListener {
        void onAuthenticateSuccess(String enterpriseName, String userName);

        void onAuthenticateFail();
    }

    /**
     * Runs AuthenticateUtils against the host activity and forwards its result to the listener; a
     * null listener drops the result.
     */
    protected void authenticate(final OnAuthenticateListener listener) {
        AuthenticateUtils authenticateUtils = new AuthenticateUtils();
        authenticateUtils.authenticate(getActivity(), new AuthenticateUtils.AuthenticateCallback() {
            @Override
            public void onSuccess(String enterpriseName, String userName) {
                if (listener != null) {
                    listener.onAuthenticateSuccess(enterpriseName, userName);
                }
            }

            @Override
            public void onUpOneLevel() {
                if (listener != null) {
                    listener.onAuthenticateFail();
                }
            }
        });
    }

    @OnClick(R.id.hisReport)
    public void onHisReport() {
        mDownLoadFileList.clear();
        downTestifyFile();
    }

    /**
     * Downloads the report from the URI in the detail; an empty URI shows a toast and skips the
     * download.
     */
    private void downTestifyFile() {
        if (TextUtils.isEmpty(mDetailInfo.getSignReportUri())) {
            ToastUtil.showCenterToast(mContext, "无出证报告");
            return;
        }
        showProgressDialog("正在下载...");
        Map<String, String> params = new HashMap<>();
        params.put("token", SpUserUtil.getToken());
        params.put("Content-Type", "form-data");
        String url = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + mDetailInfo.getSignReportUri();
        String savePath = DownLoadPathUtils.getSdCardPath() + "/qyContract";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The report name is the theme plus a timestamp, so theme T gives
        // T_出证报告_<yyyyMMdd_HHmmss>.pdf.
        String fileName = mDetailInfo.getTheme() + "_出证报告_" + simpleDateFormat.format(date) + ".pdf";
        // The model may not exist yet when the contract has no files, so it is created here if
        // needed.
        if (mFileModel == null) {
            mFileModel = new FileModel();
        }
        mFileModel.downLoadFile(mContext, url, savePath + "/", fileName, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                ToastUtil.showSuccessLongToast(mContext, "文件下载位置：" + savePath);
                // A one-item list with the returned path and the file name is passed to the
                // preview screen.
                ArrayList<FileInfo> list = new ArrayList<>();
                FileInfo fileInfo = new FileInfo();
                fileInfo.setDownloadUrl(respBean.getData());
                fileInfo.setFileName(fileName);
                list.add(fileInfo);
                SharePDFPreviewActivity.onIntentSharePDFPreviewActivity(mContext, list);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The dialog is closed here, not in onSuccess, so that errors close it as well.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Clears the saved list each time the screen resumes, so a later batch does not carry files
     * from an earlier one.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDownLoadFileList.clear();
    }
}
