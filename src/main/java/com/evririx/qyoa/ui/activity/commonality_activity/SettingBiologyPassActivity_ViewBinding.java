/*
 * Binds SettingBiologyPassActivity's sign-password row, with a debounced click that calls
 * onClick(), and its two switches. unbind, allowed only once, nulls these fields and detaches the
 * row's listener.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SettingBiologyPassActivity_ViewBinding implements Unbinder {
    private SettingBiologyPassActivity target;

    /**
     * Kept so that unbind can remove the row's click listener.
     */
    private View view7f0904f8;

    public SettingBiologyPassActivity_ViewBinding(SettingBiologyPassActivity target) {
        // Looks up the views from the window's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingBiologyPassActivity_ViewBinding(final SettingBiologyPassActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.setting_sign_password, "field 'mSettingSignPassword' and method 'onClick'");
        target.mSettingSignPassword = Utils.castView(view, R.id.setting_sign_password, "field 'mSettingSignPassword'", LinearLayout.class);
        view7f0904f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mSwitchFinger = Utils.findRequiredViewAsType(source, R.id.switch_finger, "field 'mSwitchFinger'", Switch.class);
        target.mSwitchFace = Utils.findRequiredViewAsType(source, R.id.switch_face, "field 'mSwitchFace'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingBiologyPassActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSettingSignPassword = null;
        target.mSwitchFinger = null;
        target.mSwitchFace = null;

        view7f0904f8.setOnClickListener(null);
        view7f0904f8 = null;
    }
}
