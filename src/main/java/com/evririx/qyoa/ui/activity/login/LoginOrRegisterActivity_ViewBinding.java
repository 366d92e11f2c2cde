/*
 * Finds the two choice views in LoginOrRegisterActivity's view tree and gives each a debounced
 * listener that forwards the clicked view to the activity's onClick. The binder keeps both views
 * so that unbind can remove the listeners, and a second unbind throws.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Routes both choices to LoginOrRegisterActivity's onClick, which switches on the view id.
 */
public class LoginOrRegisterActivity_ViewBinding implements Unbinder {

    private LoginOrRegisterActivity target;

    private View mGoLoginView; // 登录
    private View mGoRegisterView; // 注册

    public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
        // Uses the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target, View source) {
        this.target = target;

        // The activity has no field for this view; the quoted description names only the method in
        // the error thrown when the id is missing.
        mGoLoginView = Utils.findRequiredView(source, R.id.goLogin, "method 'onClick'");
        mGoLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mGoRegisterView = Utils.findRequiredView(source, R.id.goRegister, "method 'onClick'");
        mGoRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginOrRegisterActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        mGoLoginView.setOnClickListener(null);
        mGoLoginView = null;

        mGoRegisterView.setOnClickListener(null);
        mGoRegisterView = null;
    }
}
