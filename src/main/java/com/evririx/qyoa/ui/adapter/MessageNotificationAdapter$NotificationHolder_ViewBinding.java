/*
 * Wires the notification row holder's four views from its item view and releases them again. The
 * constructor looks up each view in the source view by id and casts it to the field's type. unbind
 * clears its own target reference first and then nulls every field, so a second unbind throws
 * IllegalStateException instead of touching a released holder.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MessageNotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private MessageNotificationAdapter.NotificationHolder target;

  public MessageNotificationAdapter$NotificationHolder_ViewBinding(
      MessageNotificationAdapter.NotificationHolder target, View source) {
    this.target = target;

    // Required lookup: a layout that lacks this id, or holds a view of another type there, fails
    // here when the holder is created.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mUnreadFlag = Utils.findRequiredViewAsType(source, R.id.unread_flag, "field 'mUnreadFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mTitle = null;
    target.mContent = null;
    target.mUnreadFlag = null;
  }
}
