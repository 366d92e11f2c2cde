/*
 * Binds btn2 of a ContractOtherSignFragment to its onClick through ButterKnife's debouncing
 * listener, on top of the bindings the base binding class sets up. unbind removes this listener
 * first and then clears the base bindings.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractOtherSignFragment_ViewBinding extends ContractSignBaseFragment_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, so a second unbind throws.
     */
    private ContractOtherSignFragment target;

    private View btn2View;

    @UiThread
    public ContractOtherSignFragment_ViewBinding(final ContractOtherSignFragment target, View root) {
        super(target, root);

        this.target = target;

        View view;
        // findRequiredView fails when the root has no btn2, so the layout must contain it.
        view = Utils.findRequiredView(root, R.id.btn2, "method 'onClick'");
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listener drops its reference to the fragment.
        btn2View.setOnClickListener(null);
        btn2View = null;

        super.unbind();
    }
}
