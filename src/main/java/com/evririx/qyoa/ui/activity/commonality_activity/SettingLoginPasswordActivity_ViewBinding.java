/*
 * Connects SettingLoginPasswordActivity's five view fields to its layout and sends clicks on the
 * update and code views to one onClick. unbind clears the fields and both listeners.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.CountDownButton;

public class SettingLoginPasswordActivity_ViewBinding implements Unbinder {
  private SettingLoginPasswordActivity target;

  private View mUpdatePasswordView;
  private View mLoginCodeView;

  public SettingLoginPasswordActivity_ViewBinding(SettingLoginPasswordActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingLoginPasswordActivity_ViewBinding(final SettingLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'mUserAccount'", TextView.class);
    target.mEdOldPassword = Utils.findRequiredViewAsType(source, R.id.ed_old_password, "field 'mEdOldPassword'", EditText.class);
    target.mEdNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'mEdNewPassword'", EditText.class);
    // findRequiredView fails at bind time if the id is missing, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.update_password, "field 'mUpdatePassword' and method 'onClick'");
    target.mUpdatePassword = Utils.castView(view, R.id.update_password, "field 'mUpdatePassword'", TextView.class);
    mUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because onClick tells the two buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginCode, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.loginCode, "field 'mGetCode'", CountDownButton.class);
    mLoginCodeView = view;
    // Each button gets its own debouncing listener, so a quick second tap on the same button is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingLoginPasswordActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAccount = null;
    target.mEdOldPassword = null;
    target.mEdNewPassword = null;
    target.mUpdatePassword = null;
    target.mGetCode = null;

    // The listeners are detached so the views no longer call into the activity after unbind.
    mUpdatePasswordView.setOnClickListener(null);
    mUpdatePasswordView = null;
    mLoginCodeView.setOnClickListener(null);
    mLoginCodeView = null;
  }
}
