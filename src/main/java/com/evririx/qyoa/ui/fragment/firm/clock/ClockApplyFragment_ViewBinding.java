/*
 * Connects ClockApplyFragment's annotated view fields to views found under the given root view and
 * sends clicks on the three clickable ones to the fragment's onClick; unbind undoes all of it.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ClockApplyFragment_ViewBinding implements Unbinder {
    private ClockApplyFragment target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View view2131297791;
    private View view2131296428;
    private View view2131296457;

    /**
     * Each required lookup throws if its id is absent from the layout, so binding fails at once
     * rather than leaving a null field.
     */
    public ClockApplyFragment_ViewBinding(final ClockApplyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.waitDisAbnormal, "field 'mWaitDisAbnormal' and method 'onClick'");
        target.mWaitDisAbnormal = Utils.castView(view, R.id.waitDisAbnormal, "field 'mWaitDisAbnormal'", LinearLayout.class);
        view2131297791 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
        // previous one, so rapid double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAbnormalRecycler = Utils.findRequiredViewAsType(source, R.id.abnormalRecycler, "field 'mAbnormalRecycler'", RecyclerView.class);
        target.mUseRecycler = Utils.findRequiredViewAsType(source, R.id.applyRecycler, "field 'mUseRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.applyRecord, "field 'mApplyRecord' and method 'onClick'");
        target.mApplyRecord = Utils.castView(view, R.id.applyRecord, "field 'mApplyRecord'", LinearLayout.class);
        view2131296428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDummyNum = Utils.findRequiredViewAsType(source, R.id.dummyNum, "field 'mDummyNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'mGoBack' and method 'onClick'");
        target.mGoBack = Utils.castView(view, R.id.back, "field 'mGoBack'", RelativeLayout.class);
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockApplyFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaitDisAbnormal = null;
        target.mAbnormalRecycler = null;
        target.mUseRecycler = null;
        target.mApplyRecord = null;
        target.mDummyNum = null;
        target.mGoBack = null;
        target.mTitle = null;

        // Removing the listeners drops the views' reference to the fragment, which the listeners
        // hold through target.
        view2131297791.setOnClickListener(null);
        view2131297791 = null;
        view2131296428.setOnClickListener(null);
        view2131296428 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
    }
}
