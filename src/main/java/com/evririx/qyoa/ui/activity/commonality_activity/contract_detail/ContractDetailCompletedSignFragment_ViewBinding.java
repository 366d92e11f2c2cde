/*
 * Attaches the 作废 and 查看合同 footer buttons of the completed-contract screen to the fragment's
 * onClick, on top of the views bound by the base binding. Each tap is debounced, so a repeated tap
 * that comes before the first is handled is dropped.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Routes both footer buttons to the fragment's onClick. The base binding handles the remaining
 * shared views.
 */
public class ContractDetailCompletedSignFragment_ViewBinding extends ContractDetailBaseFragment_ViewBinding {

    private ContractDetailCompletedSignFragment target;

    private View view7f090330;
    private View view7f09046b;

    public ContractDetailCompletedSignFragment_ViewBinding(final ContractDetailCompletedSignFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Bound even when initView hides this button for users who aren't the sponsor; a GONE view
        // receives no taps, so the listener then stays idle.
        view = Utils.findRequiredView(source, R.id.leftView, "method 'onClick'");
        view7f090330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightView, "method 'onClick'");
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call, before the base unbind could run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;

        super.unbind();
    }
}
