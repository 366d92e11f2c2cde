/*
 * Wires SharePDFPreviewActivity to its layout. Three widgets only become fields, two clickable
 * ones become fields with click handlers, and the back button gets a handler but no field. The
 * activity's decor view is the default search root. Each handler is a ButterKnife
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled. This keeps a quick double tap from starting two shares or two dialogs. unbind clears
 * both the fields and the listeners, and may run only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.sharePDF;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;

public class SharePDFPreviewActivity_ViewBinding implements Unbinder {

    private SharePDFPreviewActivity target;

    /**
     * These views are kept only so unbind can remove the listeners set on them.
     */
    private View shareFileView;
    private View exchangeFileView;
    private View goBackView;

    public SharePDFPreviewActivity_ViewBinding(SharePDFPreviewActivity target) {
        // The decor view holds the whole window, so ids anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public SharePDFPreviewActivity_ViewBinding(final SharePDFPreviewActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-id error states what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.shareFile, "field 'mShareFile' and method 'onShareFile'");
        target.mShareFile = Utils.castView(view, R.id.shareFile, "field 'mShareFile'", TextView.class);
        shareFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.exchangeFile, "field 'mExchangeFile' and method 'onExchangeFile'");
        target.mExchangeFile = Utils.castView(view, R.id.exchangeFile, "field 'mExchangeFile'", TextView.class);
        exchangeFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeFile();
            }
        });
        target.mPdfShowView = Utils.findRequiredViewAsType(source, R.id.pdfShowView, "field 'mPdfShowView'", PdfShowView.class);
        target.mPdfPageNum = Utils.findRequiredViewAsType(source, R.id.pdfPageNum, "field 'mPdfPageNum'", TextView.class);
        target.mLayoutPdf = Utils.findRequiredViewAsType(source, R.id.layout_pdf, "field 'mLayoutPdf'", FrameLayout.class);
        // goBack needs no field, only a listener.
        view = Utils.findRequiredView(source, R.id.goBack, "method 'onGoBack'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoBack();
            }
        });
    }

    @Override
    public void unbind() {
        SharePDFPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShareFile = null;
        target.mExchangeFile = null;
        target.mPdfShowView = null;
        target.mPdfPageNum = null;
        target.mLayoutPdf = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        shareFileView.setOnClickListener(null);
        shareFileView = null;
        exchangeFileView.setOnClickListener(null);
        exchangeFileView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
