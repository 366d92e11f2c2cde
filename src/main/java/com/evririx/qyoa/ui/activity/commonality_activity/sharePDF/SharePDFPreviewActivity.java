/*
 * Previews a list of shared PDF files one at a time, with a page counter, a share button and a
 * dialog for switching files. The static launcher puts the FileInfo list under "shareData".
 * initData reads it back, attaches the PdfShowView listeners and loads the file at
 * mSelectPosition. Switching through the dialog only changes mSelectPosition and reloads, and
 * sharing uses the file at that same index. That index is therefore the one piece of state the
 * methods share.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.sharePDF;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.PdfShowView;
import com.calvalix.pdf.listener.OnLoadCompleteListener;
import com.calvalix.pdf.listener.OnPageChangedListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LocationShareUtils;
import com.evririx.qyoa.widget.dialog.ExchangeFileDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PDF预览界面
 */
public class SharePDFPreviewActivity extends BaseBinderActivity {

  @BindView(R.id.shareFile)
  TextView mShareFile;
  @BindView(R.id.exchangeFile)
  TextView mExchangeFile;
  @BindView(R.id.pdfShowView)
  PdfShowView mPdfShowView;
  @BindView(R.id.pdfPageNum)
  TextView mPdfPageNum;
  @BindView(R.id.layout_pdf)
  FrameLayout mLayoutPdf;
  /**
   * Index into mFileList of the file shown and shared; it starts at the first file.
   */
  private int mSelectPosition = 0; //选中位置
  private ArrayList<FileInfo> mFileList;

  @Override
  public int getLayoutId() {
    return R.layout.activity_share_pdf_preview;
  }

  /**
   * The list travels as a Serializable extra, so this key must match the one read in initData.
   */
  public static void onIntentSharePDFPreviewActivity(Context context, ArrayList<FileInfo> shareData) {
    Map<String, Object> params = new HashMap<>();
    params.put("shareData", shareData);
    IntentUtils.switchActivity(context, SharePDFPreviewActivity.class, params);
  }

  @Override
  public void initView() {
    initTitleBar(false, false, false, "");
  }

  @Override
  public void initData() {
    mFileList = (ArrayList<FileInfo>) getIntent().getSerializableExtra("shareData");
    //文件大于1个显示切换文件,否则隐藏
    mExchangeFile.setVisibility(mFileList.size() > 1 ? View.VISIBLE : View.GONE);
    // The PDF container is made visible when a document finishes loading.
    mPdfShowView.addOnLoadCompleteListener(new OnLoadCompleteListener() {
      @Override
      public void onLoadComplete(List<PdfPage> pageList) {
        mLayoutPdf.setVisibility(View.VISIBLE);
      }
    });
    mPdfShowView.addOnPageChangedListener(new OnPageChangedListener() {
      @Override
      public void onPageChanged(int pageNumTurn, int totalPageNum) {
        // Page numbers arrive zero-based, so index 0 of 12 shows as "1 / 12". The total comes from
        // getTotalIndex, not from the callback's totalPageNum.
        mPdfPageNum.setText(MessageFormat.format("{0} / {1}", (pageNumTurn + 1),
            mPdfShowView.getTotalIndex()));
      }
    });
    onLoadPdf();
  }

  @OnClick(R.id.goBack)
  public void onGoBack() {
    finish();
  }

  @OnClick(R.id.shareFile)
  public void onShareFile() {
    // Shares the file currently selected in the dialog, by its download URL and file name.
    FileInfo fileInfo = mFileList.get(mSelectPosition);
    LocationShareUtils.getInstance().shareFile(this, false, fileInfo.getDownloadUrl(), fileInfo.getFileName());
  }

  @OnClick(R.id.exchangeFile)
  public void onExchangeFile() {
    showExchangeFileDialog(mExchangeFile);
  }

  private void onLoadPdf() {
    // A missing list or an index past its end loads nothing.
    if (mFileList != null && mSelectPosition < mFileList.size()) {
      mPdfShowView.setDocumentSource(mFileList.get(mSelectPosition).getDownloadUrl());
    }
  }

  /**
   * 打开切换弹窗
   */
  private void showExchangeFileDialog(View mExchangeFile) {
    ExchangeFileDialog dialog = new ExchangeFileDialog(this);
    dialog.setOnSelectDepartListener(new ExchangeFileDialog.OnSelectListener() {
      @Override
      public void onSelect(int pos) {
        dialog.dismiss();
        // Picking the file already shown only closes the dialog, without reloading.
        if (mSelectPosition == pos) {
          return;
        }
        mSelectPosition = pos;
        onLoadPdf();
      }
    });
    // The dialog is anchored to the clicked view and shown before setDepartData hands it the file
    // list.
    dialog.setClickedView(mExchangeFile).show();
    dialog.setDepartData(mFileList);
  }
}
