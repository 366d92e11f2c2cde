/*
 * Shows a PDF whose path comes in the "filePath" extra, handing it to a PdfShowView under an
 * attachment-preview title bar.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import butterknife.BindView;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;

/**
 *  pdf预览
 */

public class PreviewPdfActivity extends BaseBinderActivity {

    @BindView(R.id.pdfShowView)
    PdfShowView mPdfShowView;
    @Override
    public void initView() {
        initTitleBar(true, true, false, "附件预览");
    }

    @Override
    public void initData() {
        String filePath = getIntent().getStringExtra("filePath");

        // The extra's value goes straight to the view as its document source.
        mPdfShowView.setDocumentSource(filePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_pdf;
    }
}
