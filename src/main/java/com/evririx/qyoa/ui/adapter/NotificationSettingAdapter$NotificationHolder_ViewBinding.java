/*
 * Finds the name label and the switch of a notification setting row, stores them in the
 * NotificationHolder fields, and clears them again on unbind.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class NotificationSettingAdapter$NotificationHolder_ViewBinding implements Unbinder {
    private NotificationSettingAdapter.NotificationHolder target;

    public NotificationSettingAdapter$NotificationHolder_ViewBinding(NotificationSettingAdapter.NotificationHolder notificationHolder, View view) {
        this.target = notificationHolder;
        // Each lookup fails at once, naming the field, if the layout lacks that id.
        notificationHolder.mNotificationName = Utils.findRequiredViewAsType(view, R.id.notificationName, "field 'mNotificationName'", TextView.class);
        notificationHolder.mNotificationSwitch = Utils.findRequiredViewAsType(view, R.id.notificationSwitch, "field 'mNotificationSwitch'", Switch.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Only the first unbind clears the fields; a later call throws because the target is
        // already null.
        NotificationSettingAdapter.NotificationHolder notificationHolder = this.target;
        if (notificationHolder != null) {
            this.target = null;
            notificationHolder.mNotificationName = null;
            notificationHolder.mNotificationSwitch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
