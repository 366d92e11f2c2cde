/*
 * Binds UpdateSignPasswordActivity's three text fields, its countdown view and its submit view
 * from the layout, and routes clicks on the last two to the activity's onClick. The constructor
 * fills the target's fields by id with the required type and keeps each clickable view. unbind
 * nulls the target's fields and detaches those listeners, and may be called only once.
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

public class UpdateSignPasswordActivity_ViewBinding implements Unbinder {
  private UpdateSignPasswordActivity target;

  private View view7f090173;

  private View view7f0904f8;

  /**
   * The activity's decor view is the root for every lookup, so its content view must already be
   * set.
   */
  public UpdateSignPasswordActivity_ViewBinding(UpdateSignPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSignPasswordActivity_ViewBinding(final UpdateSignPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'mEdPassword'", EditText.class);
    target.mEdAgainPassword = Utils.findRequiredViewAsType(source, R.id.edAgainPassword, "field 'mEdAgainPassword'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'mEdCode'", EditText.class);
    // The view is found once and used both as the mCountDown field and as a click source, which is
    // why it is stored in view7f090173.
    view = Utils.findRequiredView(source, R.id.countDown, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.countDown, "field 'mCountDown'", CountDownButton.class);
    view7f090173 = view;
    // Clicks that follow too closely are dropped by the debouncing listener. The activity's
    // onClick then switches on the id to either request a code or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view's enabled state is later toggled by the activity's text watcher, and the listener
    // is attached regardless of that state.
    view = Utils.findRequiredView(source, R.id.setting_sign_password, "field 'mSettingSignPassword' and method 'onClick'");
    target.mSettingSignPassword = Utils.castView(view, R.id.setting_sign_password, "field 'mSettingSignPassword'", TextView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateSignPasswordActivity target = this.target;
    // Calling unbind twice fails with IllegalStateException, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPassword = null;
    target.mEdAgainPassword = null;
    target.mEdCode = null;
    target.mCountDown = null;
    target.mSettingSignPassword = null;

    // Listeners are detached so that the views no longer reach the activity once it is unbound.
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
  }
}
