/*
 * Binds the password screen's account label, its two password inputs and its submit button, and
 * routes submit clicks to the no-argument onClick. The one-argument constructor searches the
 * window decor view, so the content view must already be set. unbind clears the four fields and
 * the submit listener, and it throws if run twice.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UpdateLoginPasswordActivity_ViewBinding implements Unbinder {
    private UpdateLoginPasswordActivity target;

    private View updatePasswordView;

    public UpdateLoginPasswordActivity_ViewBinding(UpdateLoginPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateLoginPasswordActivity_ViewBinding(UpdateLoginPasswordActivity target, View source) {
        this.target = target;

        target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'mUserAccount'", TextView.class);
        target.mEdOldPassword = Utils.findRequiredViewAsType(source, R.id.ed_old_password, "field 'mEdOldPassword'", EditText.class);
        target.mEdNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'mEdNewPassword'", EditText.class);
        View view;
        // The submit view is looked up once, cast for the field, and kept so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.update_password, "field 'mUpdatePassword' and method 'onClick'");
        target.mUpdatePassword = Utils.castView(view, R.id.update_password, "field 'mUpdatePassword'", TextView.class);
        updatePasswordView = view;
        // The debouncing listener drops repeat taps until the next frame, which limits duplicate
        // password-change requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateLoginPasswordActivity target = this.target;
        // Guards against a second unbind, which would otherwise touch fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAccount = null;
        target.mEdOldPassword = null;
        target.mEdNewPassword = null;
        target.mUpdatePassword = null;

        updatePasswordView.setOnClickListener(null);
        updatePasswordView = null;
    }
}
