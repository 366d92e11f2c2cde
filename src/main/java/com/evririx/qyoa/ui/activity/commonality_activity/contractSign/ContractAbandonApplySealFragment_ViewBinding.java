/*
 * Connects btn1 and btn2 in the fragment's view to its onClick, on top of the base class bindings.
 * The constructor finds each required view, keeps it in a field and sets a debouncing listener
 * that forwards the clicked view to target.onClick. unbind detaches both listeners, clears the
 * fields and then the base bindings; a second call throws IllegalStateException because target is
 * already null.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractAbandonApplySealFragment_ViewBinding extends ContractSignBaseFragment_ViewBinding {
    private ContractAbandonApplySealFragment target;

    /**
     * Kept only so unbind can remove the listeners.
     */
    private View view7f0900e3;
    private View view7f0900e4;

    public ContractAbandonApplySealFragment_ViewBinding(final ContractAbandonApplySealFragment target, View source) {
        super(target, source);

        this.target = target;
        View view;
        // The string names the bound method for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
        view7f0900e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
        view7f0900e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Listeners are removed before the base unbind so the buttons no longer reach the
        // fragment.
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;

        super.unbind();
    }
}
