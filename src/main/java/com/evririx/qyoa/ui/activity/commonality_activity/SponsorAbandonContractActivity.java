/*
 * Shows the void-contract statement for the initiator to preview, then sends the void request.
 * initData reads the intent's custom flag. When it is true, the supplied PDF is downloaded by its
 * pdfId and shown in the PDF view. Otherwise the server renders the statement HTML from the
 * contract id and reason, and the HTML is loaded into the WebView. Only one of the two views is
 * made visible. The send button calls abandon, which passes the contract id, the reason and the
 * pdfId, and each request's progress dialog is dismissed in its onFinished callback.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;

import java.io.File;

/**
 * 发起人 合同 作废
 */
public class SponsorAbandonContractActivity extends BaseBinderActivity {

    @BindView(R.id.pdfShowView)
    PdfShowView mPdfShowView;
    @BindView(R.id.abandonWebView)
    WebView mAbandonWebView;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sendAbandon)
    TextView mSendAbandon;

    private Context mContext;

    /**
     * True when the statement is a user-supplied PDF file, and false when it is HTML rendered from
     * a typed reason; it is read once in initData and decides which view shows and which of
     * mAbandonReason and mFileBean gets set.
     */
    private boolean mIsCustom;

    /**
     * Set only in the non-custom path, so for a custom file it stays null and is sent as null to
     * abandonContract.
     */
    private String mAbandonReason;
    /**
     * Set only in the custom path; abandon derives the pdfId from it and sends null when it was
     * never set.
     */
    private UploadFileBean mFileBean;
    private String mContractId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sponsor_abandon_contract;
    }

    @Override
    public void initView() {
        initTitleBar(true,true,false,"合同作废声明");
        mContext = this;

        // JavaScript plus wide-viewport overview mode let the server HTML run scripts and fit the
        // screen width, while the zoom settings allow pinch zoom without on-screen zoom buttons.
        WebSettings settings = mAbandonWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);//设置此属性，可任意比例缩放
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setSupportZoom(true);//支持缩放,默认为true。
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        // Setting a WebViewClient keeps page loads inside this view instead of handing them to
        // another app.
        mAbandonWebView.setWebViewClient(new WebViewClient());
        mAbandonWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public void initData() {
        // Defaults to false when the extra is absent, so a missing flag takes the HTML path.
        mIsCustom = getIntent().getBooleanExtra("intentStatementIsCustom",false);
        mContractId = getIntent().getStringExtra("intentStatementContractId");

        if (mIsCustom){
            // Must be set before downloadContractFile runs, since that method reads its original
            // file name and pdfId.
            mFileBean = (UploadFileBean) getIntent().getSerializableExtra("intentStatementFileData");

            mPdfShowView.setVisibility(View.VISIBLE);
            mAbandonWebView.setVisibility(View.GONE);

            downloadContractFile();
        } else {
            mAbandonReason = getIntent().getStringExtra("intentStatementReason");

            mAbandonWebView.setVisibility(View.VISIBLE);
            mPdfShowView.setVisibility(View.GONE);

            getAbandonHtml();
        }
    }

    /**
     * 自定义 作废声明文件下载
     */
    private void downloadContractFile() {
        showProgressDialog("正在加载...");
        // The local name is the text before the first dot plus the pdfId, e.g. "deal.v2.pdf" with
        // pdfId 7 splits into ["deal","v2","pdf"] and gives "deal_7.pdf"; a name with no dot keeps
        // its whole text.
        String[] split = mFileBean.getOriginalFilename().split("\\.");
        String fileName = split[0] + "_" + mFileBean.getPdfId() + ".pdf";
        String filePathAndName = DownLoadPathUtils.getDownFilePath() + fileName;
        // Any earlier copy with the same name is deleted first, so the download writes a fresh
        // file for this pdfId.
        File file = new File(filePathAndName);
        if (file.exists()) {
            file.delete();
        }
        // The server address identifies the PDF by pdfId alone.
        String pdfPathUrl = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + mFileBean.getPdfId();

        new FileModel().downLoadFile(mContext, pdfPathUrl, DownLoadPathUtils.getDownFilePath(), fileName, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // The response data string is handed to the PDF view as its document source.
                mPdfShowView.setDocumentSource(bean.getData());
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取 发起作废 预览 声明文件
     */
    private void getAbandonHtml(){
        showProgressDialog("正在加载...");
        // Sends the contract id and reason with request code 0, and expects a full HTML string
        // back as the data.
        ContractModel.getAbandonHtml(this, 0, mContractId, mAbandonReason, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // Loaded as text/html in UTF-8 so the Chinese text in the statement renders
                // correctly.
                mAbandonWebView.loadDataWithBaseURL("",bean.getData(),"text/html","UTF-8",null);
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.cancel,R.id.sendAbandon})
    public void onClick(View view) {
        // Dispatches by view id: cancel closes the screen without sending anything, and send
        // starts the void request.
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sendAbandon:
                abandon();
                break;
        }
    }

    /**
     * 发起作废
     */
    private void abandon(){
        showProgressDialog("正在处理...");

        // In the HTML path mFileBean was never set, so pdfId is null there and the request carries
        // only the reason.
        String pdfId = mFileBean == null ? null : mFileBean.getPdfId();

        ContractModel.abandonContract(mContext, 0, mContractId, mAbandonReason, pdfId, new HttpListener<Object>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Object> bean) {
                super.onSuccess(requestCode, bean);
                ToastUtil.showCenterToast(mContext,"发起作废成功");
                // On success the user is moved to the contract's signing flow through the intent
                // helper, keyed by mContractId.
                ContractIntentUtils.switchContractSign(mContext,mContractId);
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }


}
