/*
 * Sets up the parent class's bindings, then attaches debounced click listeners to leftView and
 * rightView. Each listener forwards to the fragment's onClick, which picks the action by view id.
 * The views are kept in fields so unbind can detach their listeners. unbind may run only once, and
 * it clears this class's references before delegating to the parent unbind.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractDetailSealApproveFragment_ViewBinding extends ContractDetailBaseFragment_ViewBinding {

    private ContractDetailSealApproveFragment target;

    private View view7f090330;
    private View view7f09046b;

    public ContractDetailSealApproveFragment_ViewBinding(final ContractDetailSealApproveFragment target, View source) {
        // The parent constructor runs first, so its bindings exist before the listeners here are
        // attached.
        super(target, source);

        this.target = target;

        View view;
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
        // A second unbind throws here instead of failing later on the already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;

        super.unbind();
    }
}
