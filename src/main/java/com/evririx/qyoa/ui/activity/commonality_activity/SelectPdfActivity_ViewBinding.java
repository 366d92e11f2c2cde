/*
 * Binds SelectPdfActivity's mSelectPdfView to the required view with id selectPdfView, and clears
 * that field again on unbind.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.SelectPdfView;

public class SelectPdfActivity_ViewBinding implements Unbinder {
    private SelectPdfActivity target;

    public SelectPdfActivity_ViewBinding(SelectPdfActivity target) {
        // The one-argument form searches the activity's whole window by using its decor view as
        // the root.
        this(target, target.getWindow().getDecorView());
    }

    public SelectPdfActivity_ViewBinding(SelectPdfActivity target, View source) {
        this.target = target;

        target.mSelectPdfView = Utils.findRequiredViewAsType(source, R.id.selectPdfView, "field 'mSelectPdfView'", SelectPdfView.class);
    }

    @Override
    public void unbind() {
        SelectPdfActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectPdfView = null;
    }
}
