/*
 * Connects BankPayActivity's goBack and payCompletion views to its onClick, passing each tap
 * through a debouncing listener. The two views are kept here only so unbind can remove their
 * listeners, since the activity has no bound fields. unbind can be called once; a second call
 * throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BankPayActivity_ViewBinding implements Unbinder {
    private BankPayActivity target;
    
    private View goBackView;
    private View payCompletionView;

    public BankPayActivity_ViewBinding(BankPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BankPayActivity_ViewBinding(final BankPayActivity target, View source) {
        this.target = target;

        View view;
        // The view is only looked up to attach the click handler; nothing is stored on the target.
        view = Utils.findRequiredView(source, R.id.goBack, "method 'onClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward to the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payCompletion, "method 'onClick'");
        payCompletionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A cleared target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops each view's reference back to the activity through the
        // anonymous listener.
        goBackView.setOnClickListener(null);
        goBackView = null;
        payCompletionView.setOnClickListener(null);
        payCompletionView = null;
    }
}
