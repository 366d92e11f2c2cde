/*
 * Generated view binding for PreviewPdfActivity: the constructor finds the PdfShowView by id, by
 * default in the window's decor view, and assigns it to the activity; unbind clears that field
 * again.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;

public class PreviewPdfActivity_ViewBinding implements Unbinder {
    private PreviewPdfActivity target;

    @UiThread
    public PreviewPdfActivity_ViewBinding(PreviewPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewPdfActivity_ViewBinding(PreviewPdfActivity target, View source) {
        this.target = target;

        // Throws if the layout has no pdfShowView or if that view has another type.
        target.mPdfShowView = Utils.findRequiredViewAsType(source, R.id.pdfShowView, "field 'mPdfShowView'", PdfShowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewPdfActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfShowView = null;
    }
}
