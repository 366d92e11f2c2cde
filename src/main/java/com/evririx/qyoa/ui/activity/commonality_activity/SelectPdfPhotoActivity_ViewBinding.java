/*
 * Binds SelectPdfPhotoActivity's close button, next button and photo grid by id, and routes clicks
 * on both buttons to the activity's single onClick, which switches on the view id.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectPdfPhotoActivity_ViewBinding implements Unbinder {
    private SelectPdfPhotoActivity target;

    /**
     * The button views are kept so that unbind can detach their click listeners after the target's
     * fields are cleared.
     */
    private View closeSelectView;
    private View nextGoView;

    public SelectPdfPhotoActivity_ViewBinding(SelectPdfPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPdfPhotoActivity_ViewBinding(final SelectPdfPhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView looks up the view by id, and castView then checks that it is the
        // LinearLayout type the field expects.
        view = Utils.findRequiredView(source, R.id.close_select, "field 'mCloseSelect' and method 'onClick'");
        target.mCloseSelect = Utils.castView(view, R.id.close_select, "field 'mCloseSelect'", LinearLayout.class);
        closeSelectView = view;
        // DebouncingOnClickListener forwards each accepted click to target.onClick with the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_go, "field 'mNextGo' and method 'onClick'");
        target.mNextGo = Utils.castView(view, R.id.next_go, "field 'mNextGo'", TextView.class);
        nextGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The grid gets no listener here; the activity sets its layout manager and adapter once
        // the storage permissions are handled.
        target.mSignRecycler = Utils.findRequiredViewAsType(source, R.id.signRecycler, "field 'mSignRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectPdfPhotoActivity target = this.target;
        // Calling unbind twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseSelect = null;
        target.mNextGo = null;
        target.mSignRecycler = null;

        // Removing the listeners ends the buttons' references to the target through the anonymous
        // click listeners.
        closeSelectView.setOnClickListener(null);
        closeSelectView = null;
        nextGoView.setOnClickListener(null);
        nextGoView = null;
    }
}
