/*
 * Binds ForgetActivity's six fields and routes clicks on back, countDown and register to its
 * onClick through debounced listeners. unbind clears those fields, detaches the three listeners
 * and throws if called again.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.CountDownButton;

public class ForgetActivity_ViewBinding implements Unbinder {

    private ForgetActivity target;

    /**
     * Held only to detach listeners in unbind; the edit fields get no listener and so no stored
     * view.
     */
    private View mBackView; // 返回按钮
    private View mCountDownView; // 获取验证码
    private View mRegisterView; // 修改密码

    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // The decor view is the search root, so each id must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
        this.target = target;

        mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(mBackView,
                R.id.back, "field 'mBack'", RelativeLayout.class);
        mBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'mEdPhone'", EditText.class);
        target.mEdCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'mEdCode'", EditText.class);
        // The cast to CountDownButton must succeed, since the activity calls start on this view
        // after a code is sent.
        mCountDownView = Utils.findRequiredView(source, R.id.countDown, "field 'mCountDown' and method 'onClick'");
        target.mCountDown = Utils.castView(mCountDownView,
                R.id.countDown, "field 'mCountDown'", CountDownButton.class);
        mCountDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'mEdPassword'",
                EditText.class);
        // Required lookup: a missing id or wrong type throws at bind time with the quoted
        // description.
        mRegisterView = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
        target.mRegister = Utils.castView(mRegisterView,
                R.id.register, "field 'mRegister'", TextView.class);
        mRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A null target means unbind already ran; throwing here stops a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mEdPhone = null;
        target.mEdCode = null;
        target.mCountDown = null;
        target.mEdPassword = null;
        target.mRegister = null;

        mBackView.setOnClickListener(null);
        mBackView = null;

        mCountDownView.setOnClickListener(null);
        mCountDownView = null;

        mRegisterView.setOnClickListener(null);
        mRegisterView = null;
    }
}
