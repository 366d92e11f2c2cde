/*
 * Binds the activity's four view fields from its layout and routes clicks on cancel and
 * sendAbandon to its onClick(View). The one-argument constructor searches the window's decor view,
 * so the content view must already be set. The two clickable views are kept so that unbind can
 * detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;

public class SponsorAbandonContractActivity_ViewBinding implements Unbinder {
    private SponsorAbandonContractActivity target;

    private View cancelView;
    private View sendAbandonView;

    public SponsorAbandonContractActivity_ViewBinding(SponsorAbandonContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SponsorAbandonContractActivity_ViewBinding(SponsorAbandonContractActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // so a layout change fails here at bind time rather than later.
        target.mPdfShowView = Utils.findRequiredViewAsType(source, R.id.pdfShowView, "field 'mPdfShowView'", PdfShowView.class);
        target.mAbandonWebView = Utils.findRequiredViewAsType(source, R.id.abandonWebView, "field 'mAbandonWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        cancelView = view;
        // A debouncing listener drops further clicks until the next main-thread frame, so a fast
        // double tap does not send the void request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendAbandon, "field 'mSendAbandon' and method 'onClick'");
        target.mSendAbandon = Utils.castView(view, R.id.sendAbandon, "field 'mSendAbandon'", TextView.class);
        sendAbandonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SponsorAbandonContractActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfShowView = null;
        target.mAbandonWebView = null;
        target.mCancel = null;
        target.mSendAbandon = null;

        // Clearing the listeners drops the anonymous listeners' references back to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sendAbandonView.setOnClickListener(null);
        sendAbandonView = null;
    }
}
