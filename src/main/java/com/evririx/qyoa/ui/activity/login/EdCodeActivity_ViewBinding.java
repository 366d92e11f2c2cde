/*
 * Binds EdCodeActivity's four fields to views under a root view, and sends clicks on back and
 * getCode to the activity's onClick through debouncing listeners. unbind nulls the fields, removes
 * both listeners and drops the kept views. A second call to unbind throws.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.CountDownButtonNew;
import com.evririx.qyoa.widget.RewritePwdEditText;

public class EdCodeActivity_ViewBinding implements Unbinder {

    private EdCodeActivity target;

    public EdCodeActivity_ViewBinding(EdCodeActivity target) {
        // Searches from the activity's decor view, so both ids must be in its window.
        this(target, target.getWindow().getDecorView());
    }

    public EdCodeActivity_ViewBinding(final EdCodeActivity target, View source) {
        this.target = target;
        View view;
        // back is both a field and a click target, so the view is cast once and also kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views have no click handler, so they are looked up by type only.
        target.mCodeSend = Utils.findRequiredViewAsType(source, R.id.code_send, "field 'mCodeSend'", TextView.class);
        target.mEdCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'mEdCode'", RewritePwdEditText.class);
        view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", CountDownButtonNew.class);
        mGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EdCodeActivity target = this.target;
        // target is null after the first unbind, so repeating the call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mCodeSend = null;
        target.mEdCode = null;
        target.mGetCode = null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mGetCodeView.setOnClickListener(null);
        mGetCodeView = null;
    }

    private View mBackView;
    private View mGetCodeView;
}
