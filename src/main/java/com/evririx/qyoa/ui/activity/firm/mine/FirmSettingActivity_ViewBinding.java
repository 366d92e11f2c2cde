/*
 * Finds the settings screen's views in the window's decor view, or in a given root, and stores
 * them in the activity's bound fields. Eight clickable rows get debounced listeners that forward
 * to the activity's onClick. The clicked views are also kept in this object, so unbind can detach
 * their listeners, including updateSignPassword, which has no field in the activity. Every lookup
 * is required, so a layout without one of these ids fails during binding.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null afterwards marks the bindings as already
   * released.
   */
  private FirmSettingActivity target;

  /**
   * Kept only so unbind can remove the click listeners attached in the constructor.
   */
  private View mSettingLoginPasswordView;
  private View mSignPasswordView;
  private View mUpdateSignPasswordView;
  private View mSettingNotificationView;
  private View mClearCacheView;
  private View mCheckUpdateView;
  private View mAboutOurView;
  private View mLoginOutView;

  public FirmSettingActivity_ViewBinding(FirmSettingActivity target) {
    // Uses the whole window's decor view as the root to search, which reaches every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public FirmSettingActivity_ViewBinding(final FirmSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.settingLoginPassword, "field 'mSettingLoginPassword' and method 'onClick'");
    target.mSettingLoginPassword = Utils.castView(view, R.id.settingLoginPassword, "field 'mSettingLoginPassword'", LinearLayout.class);
    mSettingLoginPasswordView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so fast double taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signPassword, "field 'mSignPassword' and method 'onClick'");
    target.mSignPassword = Utils.castView(view, R.id.signPassword, "field 'mSignPassword'", LinearLayout.class);
    mSignPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for this id; there is no cast because the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.updateSignPassword, "method 'onClick'");
    mUpdateSignPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification, "field 'mSettingNotification' and method 'onClick'");
    target.mSettingNotification = Utils.castView(view, R.id.setting_notification, "field 'mSettingNotification'", LinearLayout.class);
    mSettingNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache label is looked up and typed in one call. It has no listener because only the
    // clear_cache row reacts to taps.
    target.mCacheNum = Utils.findRequiredViewAsType(source, R.id.cache_num, "field 'mCacheNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", LinearLayout.class);
    mClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMark = Utils.findRequiredView(source, R.id.mark, "field 'mMark'");
    view = Utils.findRequiredView(source, R.id.check_update, "field 'mCheckUpdate' and method 'onClick'");
    target.mCheckUpdate = Utils.castView(view, R.id.check_update, "field 'mCheckUpdate'", LinearLayout.class);
    mCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_our, "field 'mAboutOur' and method 'onClick'");
    target.mAboutOur = Utils.castView(view, R.id.about_our, "field 'mAboutOur'", LinearLayout.class);
    mAboutOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'mLoginOut' and method 'onClick'");
    target.mLoginOut = Utils.castView(view, R.id.login_out, "field 'mLoginOut'", TextView.class);
    mLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch gets no click binding here; the activity attaches its own check-change listener
    // in getUserData.
    target.mSwitchFinger = Utils.findRequiredViewAsType(source, R.id.switch_finger, "field 'mSwitchFinger'", Switch.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmSettingActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mSettingLoginPassword = null;
    target.mSignPassword = null;
    target.mSettingNotification = null;
    target.mCacheNum = null;
    target.mClearCache = null;
    target.mMark = null;
    target.mCheckUpdate = null;
    target.mAboutOur = null;
    target.mLoginOut = null;
    target.mSwitchFinger = null;
    target.mVersionName = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    mSettingLoginPasswordView.setOnClickListener(null);
    mSettingLoginPasswordView = null;
    mSignPasswordView.setOnClickListener(null);
    mSignPasswordView = null;
    mUpdateSignPasswordView.setOnClickListener(null);
    mUpdateSignPasswordView = null;
    mSettingNotificationView.setOnClickListener(null);
    mSettingNotificationView = null;
    mClearCacheView.setOnClickListener(null);
    mClearCacheView = null;
    mCheckUpdateView.setOnClickListener(null);
    mCheckUpdateView = null;
    mAboutOurView.setOnClickListener(null);
    mAboutOurView = null;
    mLoginOutView.setOnClickListener(null);
    mLoginOutView = null;
  }
}
