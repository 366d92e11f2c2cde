/*
 * Generated ButterKnife binder that connects a batch-approval dialog to its layout: the
 * constructor looks up the recycler view and empty-data label and stores them in the dialog's
 * fields. It also routes clicks on the close and back views to the dialog's single onClick method.
 * unbind reverses all of this and can run only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExamineApprovalSealBatchDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so a second unbind call is detected and rejected.
     */
    private ExamineApprovalSealBatchDialog target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was attached to.
     */
    private View closeDialogClick;
    private View goBackClick;

    public ExamineApprovalSealBatchDialog_ViewBinding(ExamineApprovalSealBatchDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog must already have
        // a window with its content set.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineApprovalSealBatchDialog_ViewBinding(final ExamineApprovalSealBatchDialog target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // RecyclerView; the quoted text names the field in that error.
        target.mBatchRecycler = Utils.findRequiredViewAsType(source, R.id.applyBatchRecycler,
                "field 'mBatchRecycler'", RecyclerView.class);
        target.mNotHaveData = Utils.findRequiredViewAsType(source, R.id.notHaveData,
                "field 'mNotHaveData'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.closeDialog, "method 'onClick'");
        closeDialogClick = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.goBack, "method 'onClick'");
        goBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineApprovalSealBatchDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind fails at the null check above.
        this.target = null;

        target.mBatchRecycler = null;
        target.mNotHaveData = null;

        // Detaching the listeners stops the anonymous classes from keeping the dialog reachable
        // through the views.
        closeDialogClick.setOnClickListener(null);
        closeDialogClick = null;
        goBackClick.setOnClickListener(null);
        goBackClick = null;
    }
}
