/*
 * Generated view binding for NotificationSettingActivity: the constructor finds the notification
 * RecyclerView and the master Switch in the given view tree, by default the window's decor view,
 * and assigns them to the activity's fields; unbind clears them again.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  @UiThread
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
    this.target = target;

    target.mNotificationRecycler = Utils.findRequiredViewAsType(source, R.id.notificationRecycler, "field 'mNotificationRecycler'", RecyclerView.class);
    target.mAllSettingSwitch = Utils.findRequiredViewAsType(source, R.id.allSettingSwitch, "field 'mAllSettingSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationRecycler = null;
    target.mAllSettingSwitch = null;
  }
}
