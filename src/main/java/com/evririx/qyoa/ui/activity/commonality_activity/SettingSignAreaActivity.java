package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.PdfShowView;
import com.calvalix.pdf.areapdf.AreaPdfView;
import com.calvalix.pdf.contract.SignData;
import com.calvalix.pdf.contract.sponsor.OnSelectTypeListener;
import com.calvalix.pdf.contract.sponsor.SelectSignTypeView;
import com.calvalix.pdf.contract.sponsor.SettingAreaView;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.calvalix.pdf.listener.OnPageChangedListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.ui.contract.NodeInfoBean;
import com.evririx.qyoa.bean.ui.contract.SignType;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.NodeParentAdapter;
import com.evririx.qyoa.util.SponsorContractUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.widget.dialog.ExchangeFileDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置签署位置: before sponsoring, places each signer's sign areas (seal, signature, date,
 * perforation seal) on the contract files. Pick a signer node, tap "添加签署位置" and a type; the
 * area appears in the middle of the page shown and can be dragged, deleted or spread over several
 * pages ("批量应用"). The areas are written straight into the nodes of SponsorContractUtils as
 * SignInfo, with the page list keyed by each file's saveUri; the sponsor screen rereads them when it
 * resumes.
 */
public class SettingSignAreaActivity extends BaseBinderActivity implements NodeParentAdapter.OnNodeSelectListener {

    /**
     * Request code of SettingBatchSignActivity, as on the signing screen.
     */
    private static final int REQUEST_BATCH_SIGN = 34;

    @BindView(R.id.settingAreaRoot)
    FrameLayout mAreaRoot;
    @BindView(R.id.nodeRecycler)
    RecyclerView mNodeRecycler;
    @BindView(R.id.settingAreaPdfView)
    AreaPdfView mPdfView;
    @BindView(R.id.exchangeFile)
    TextView mExchangeFile;
    @BindView(R.id.pdfPageNum)
    TextView mPdfPageNum;
    @BindView(R.id.addSignArea)
    TextView mAddSignArea;

    private Context mContext;
    private List<FileInfo> mFileList;
    private int mSelectFileIndex = 0;
    private NodeParentAdapter mNodeAdapter;
    /**
     * The node whose areas are shown, and the part of it picked in the list, which gives the types.
     */
    private NodeInfo mNodeInfo;
    private NodeInfoBean mNodeBean;
    /**
     * Areas shown on the current file, by the id AreaPdfView gave them.
     */
    private final Map<String, SignInfo> mAreaMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_sign_area;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "设置签署位置");
        mContext = this;
    }

    @Override
    public void initData() {
        mFileList = SponsorContractUtils.getInstance().getFiles();
        if (mFileList == null || mFileList.isEmpty()) {
            ToastUtil.showWarnToast(mContext, "请先添加合同文件");
            finish();
            return;
        }
        mExchangeFile.setVisibility(mFileList.size() > 1 ? View.VISIBLE : View.GONE);
        mPdfView.addOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int currentIndex, int totalIndex) {
                mPdfPageNum.setText(MessageFormat.format("{0} / {1}", currentIndex + 1, mPdfView.getTotalIndex()));
            }
        });
        mNodeRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mNodeAdapter = new NodeParentAdapter(mContext);
        mNodeAdapter.setOnNodeSelectListener(this);
        mNodeRecycler.setAdapter(mNodeAdapter);
        refreshNodeList();
        downAllContractFile();
    }

    /**
     * Rebuilds the node rows, so the area counts follow every change.
     */
    private void refreshNodeList() {
        mNodeAdapter.setData(SponsorContractUtils.getInstance().getInternalNodeList(),
                SponsorContractUtils.getInstance().getExternalNodeList());
    }

    @Override
    public void onNodeSelect(NodeInfo node, NodeInfoBean selectNode) {
        boolean isSameNode = node == mNodeInfo;
        mNodeInfo = node;
        mNodeBean = selectNode;
        // A rebuild after a change re-selects the same node; its areas are already shown.
        if (!isSameNode) {
            showNodeAreas();
        }
    }

    //下载所有合同文件
    private void downAllContractFile() {
        showProgressDialog("正在下载...");
        for (int i = 0; i < mFileList.size(); i++) {
            downloadContractFile(mFileList.get(i), i);
        }
    }

    private void downloadContractFile(final FileInfo info, final int index) {
        String fileName = info.getFileName().split("\\.")[0] + "_" + info.getSaveUri() + ".pdf";
        File file = new File(DownLoadPathUtils.getDownFilePath() + fileName);
        if (file.exists()) {
            file.delete();
        }
        String url = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + info.getSaveUri();
        new FileModel().downLoadFile(mContext, url, DownLoadPathUtils.getDownFilePath(), fileName,
                new HttpListener<String>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<String> respBean) {
                        super.onSuccess(requestCode, respBean);
                        info.setDownloadUrl(respBean.getData());
                        // The batch screen needs each file's page count.
                        info.setPages(PdfShowView.getFileTotal(respBean.getData()));
                        if (index == mSelectFileIndex) {
                            loadPDF();
                        }
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> respBean) {
                        super.onError(requestCode, respBean);
                        ToastUtil.showFailToast(mContext, respBean.getMsg());
                        if (index == mSelectFileIndex) {
                            dismissProgressDialog();
                        }
                    }
                });
    }

    //展示PDF
    private void loadPDF() {
        String pdfPath = mFileList.get(mSelectFileIndex).getDownloadUrl();
        if (pdfPath == null) {
            ToastUtil.showCenterToast(mContext, "文件正在下载，请稍后");
            return;
        }
        // A new document drops every area view, so the ids kept here are dropped too.
        mAreaMap.clear();
        mPdfView.setDocumentSource(pdfPath);
        mPdfView.doOnLoadComplete(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(List<PdfPage> pages) {
                dismissProgressDialog();
                showNodeAreas();
            }
        });
    }

    private String getFileId() {
        return mFileList.get(mSelectFileIndex).getSaveUri();
    }

    /**
     * Shows the selected node's areas that lie on the current file.
     */
    private void showNodeAreas() {
        for (String id : mAreaMap.keySet()) {
            mPdfView.delete(id);
        }
        mAreaMap.clear();
        if (mNodeInfo == null || !mPdfView.isLoadComplete() || mNodeInfo.getSignList() == null) {
            return;
        }
        for (SignInfo signInfo : mNodeInfo.getSignList()) {
            if (signInfo.getPageList() == null) {
                continue;
            }
            List<Integer> pageList = signInfo.getPageList().get(getFileId());
            if (pageList == null || pageList.isEmpty()) {
                continue;
            }
            SignType signType = new SignType(signInfo.getSignType(), signInfo.getRoleType(), signInfo.isAgentSeal());
            addAreaView(signInfo, signType, signInfo.getSignLeft(), signInfo.getSignTop(), pageList);
        }
    }

    /**
     * Puts one area on the PDF and keeps its id on the SignInfo.
     *
     * @param left left in PDF px of the first page in pageList
     * @param top  top in PDF px of that page
     */
    private String addAreaView(SignInfo signInfo, SignType signType, float left, float top, List<Integer> pageList) {
        SettingAreaView areaView = new SettingAreaView(mContext);
        areaView.setShowIndex(pageList.get(0));
        areaView.setLeftTop(left, top);
        areaView.setSize(signType.getAreaWidth(), signType.getAreaHeight());
        areaView.setHint(signType.getAreaHint());
        areaView.setPerforationSeal(signType.isPerforationSeal());
        String id = mPdfView.addArea(areaView);
        if (pageList.size() > 1) {
            mPdfView.setBatch(id, pageList);
        }
        areaView.setOnOperationListener(new AreaOperationListener(id, mNodeInfo));
        if (signInfo != null) {
            signInfo.setViewId(id);
            mAreaMap.put(id, signInfo);
        }
        return id;
    }

    @OnClick({R.id.addSignArea, R.id.exchangeFile, R.id.confirmSignArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addSignArea:
                showSelectSignType();
                break;
            case R.id.exchangeFile:
                showExchangeFileDialog(view);
                break;
            case R.id.confirmSignArea:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The types of the picked node part, in a bar pointing at the add button.
     */
    private void showSelectSignType() {
        if (!mPdfView.isLoadComplete()) {
            ToastUtil.showCenterToast(mContext, "文件正在加载，请稍后");
            return;
        }
        if (mNodeInfo == null || mNodeBean == null || mNodeBean.getSignTypeList() == null
                || mNodeBean.getSignTypeList().isEmpty()) {
            ToastUtil.showCenterToast(mContext, "请先选择需要设置签署位置的签署方");
            return;
        }
        final List<SignType> signTypeList = mNodeBean.getSignTypeList();
        SelectSignTypeView selectView = new SelectSignTypeView(mContext);
        selectView.setSignTypeList(signTypeList);
        int[] rootLocation = new int[2];
        int[] buttonLocation = new int[2];
        mAreaRoot.getLocationInWindow(rootLocation);
        mAddSignArea.getLocationInWindow(buttonLocation);
        selectView.setPosition(buttonLocation[0] - rootLocation[0] + mAddSignArea.getWidth() / 2f,
                buttonLocation[1] - rootLocation[1]);
        selectView.setOnSelectTypeListener(new OnSelectTypeListener() {
            @Override
            public void onSelectType(int pos, float x, float y) {
                addAreaInScreenCenter(signTypeList.get(pos));
            }
        });
        mAreaRoot.addView(selectView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A new area goes in the middle of what is shown, kept inside its page. A perforation seal
     * covers every page and sits flush with the right edge, as on the signing screen.
     */
    private void addAreaInScreenCenter(SignType signType) {
        RectF showRect = mPdfView.getViewShowRect();
        List<PdfPage> pages = mPdfView.getPages();
        // Kept on the pages, so a short document below the middle of the screen still has a page.
        float y = Math.max(Math.min(showRect.centerY(), pages.get(pages.size() - 1).getViewEnd()),
                pages.get(0).getViewStart());
        int showIndex = Math.max(mPdfView.getShowIndex(y, signType.getAreaHeight()), 0);
        PdfPage page = pages.get(showIndex);
        float scale = page.getScale();
        float halfWidth = signType.getAreaWidth() / scale / 2;
        float halfHeight = signType.getAreaHeight() / scale / 2;
        float showX = Math.min(Math.max(showRect.centerX(), halfWidth), mPdfView.getWidth() - halfWidth);
        float showY = Math.min(Math.max(y, page.getViewStart() + halfHeight), page.getViewEnd() - halfHeight);
        float left = showX * scale - signType.getAreaWidth() / 2;
        float top = (showY - page.getViewStart()) * scale - signType.getAreaHeight() / 2;
        List<Integer> pageList = new ArrayList<>();
        if (signType.isPerforationSeal()) {
            left = page.getWidth() - signType.getAreaWidth();
            for (int i = 0; i < mPdfView.getTotalIndex(); i++) {
                pageList.add(i);
            }
            // The view is first bound to the page it is shown on; setBatch then spreads it.
            pageList.remove(Integer.valueOf(showIndex));
            pageList.add(0, showIndex);
        } else {
            pageList.add(showIndex);
        }
        String id = addAreaView(null, signType, left, top, pageList);
        SignInfo signInfo = new SignInfo(new SignData(id, signType, left, top, pageList, null), getFileId());
        if (mNodeInfo.getSignList() == null) {
            mNodeInfo.setSignList(new ArrayList<SignInfo>());
        }
        mNodeInfo.getSignList().add(signInfo);
        mAreaMap.put(id, signInfo);
        refreshNodeList();
    }

    private void showExchangeFileDialog(View clickView) {
        final ExchangeFileDialog dialog = new ExchangeFileDialog(mContext);
        dialog.setOnSelectDepartListener(new ExchangeFileDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                dialog.dismiss();
                if (mSelectFileIndex == position) {
                    return;
                }
                if (mFileList.get(position).getDownloadUrl() == null) {
                    ToastUtil.showCenterToast(mContext, "文件正在下载，请稍后");
                    return;
                }
                mSelectFileIndex = position;
                loadPDF();
            }
        });
        dialog.setClickedView(clickView).show();
        dialog.setDepartData(mFileList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The batch screen wrote the new pages into the SignInfo it was given.
        if (requestCode == REQUEST_BATCH_SIGN && resultCode == RESULT_OK) {
            showNodeAreas();
        }
    }

    /**
     * Keeps one area's SignInfo in step with what the user does to it on the PDF.
     */
    private class AreaOperationListener implements SettingAreaView.OnOperationAreaListener {
        private final String mId;
        private final NodeInfo mNode;

        AreaOperationListener(String id, NodeInfo node) {
            mId = id;
            mNode = node;
        }

        @Override
        public void onSign(SettingAreaView view) {
        }

        @Override
        public void onDelete(SettingAreaView view) {
            SignInfo signInfo = mAreaMap.remove(mId);
            mPdfView.delete(mId);
            if (signInfo != null && mNode.getSignList() != null) {
                mNode.getSignList().remove(signInfo);
            }
            refreshNodeList();
        }

        @Override
        public void onBatchSetting(SettingAreaView view) {
            SignInfo signInfo = mAreaMap.get(mId);
            if (signInfo != null) {
                SettingBatchSignActivity.startActivityForResult(SettingSignAreaActivity.this, signInfo, mFileList,
                        REQUEST_BATCH_SIGN);
            }
        }

        @Override
        public void onMove(SettingAreaView view, RectF signRectF) {
            SignInfo signInfo = mAreaMap.get(mId);
            if (signInfo == null || signInfo.getPageList() == null) {
                return;
            }
            PointF pointF = mPdfView.getLeftTop(signRectF.left, signRectF.top);
            signInfo.setSignLeft((int) pointF.x);
            signInfo.setSignTop((int) pointF.y);
            List<Integer> pageList = signInfo.getPageList().get(getFileId());
            if (pageList == null) {
                return;
            }
            if (pageList.size() > 1) {
                // Every copy of a batched area shares the tag and follows the one dragged.
                ViewGroup parent = (ViewGroup) view.getParent();
                for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child != view && child instanceof SettingAreaView && child.getTag() == view.getTag()) {
                        ((SettingAreaView) child).setLeftTop(pointF.x, pointF.y);
                    }
                }
                return;
            }
            // A single-page area may be dragged onto another page.
            int scrollIndex = mPdfView.getShowIndex(signRectF.top);
            if (scrollIndex >= 0 && (pageList.isEmpty() || scrollIndex != pageList.get(0))) {
                List<Integer> newPageList = new ArrayList<>();
                newPageList.add(scrollIndex);
                signInfo.getPageList().put(getFileId(), newPageList);
                mPdfView.setBatch(mId, newPageList);
            }
        }
    }
}
