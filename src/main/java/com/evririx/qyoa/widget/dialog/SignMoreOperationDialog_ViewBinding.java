/*
 * Connects SignMoreOperationDialog to its layout. For each of setting_default, updateName,
 * deleteSeal and cancel, it finds the view under a root, casts it to TextView and stores it in the
 * matching dialog field. It also gives each view a debouncing click listener that forwards the
 * clicked view to the dialog's onClick(View). The four views are also kept here, so unbind can
 * detach their listeners after clearing the dialog's fields, and a second unbind throws.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * 印章/私章常见状态更多操作弹窗
 */

public class SignMoreOperationDialog_ViewBinding implements Unbinder {
    private SignMoreOperationDialog target;

    private View view2131297525;
    private View view2131297749;
    private View view2131296664;
    private View view2131296497;

    @UiThread
    public SignMoreOperationDialog_ViewBinding(SignMoreOperationDialog target) {
        // The dialog window's decor view is the lookup root, so this constructor needs the
        // dialog's layout to be set, or findRequiredView throws for the first missing id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignMoreOperationDialog_ViewBinding(final SignMoreOperationDialog target, View source) {
        this.target = target;

        View view;
        // The four lookups all use the same sequence: find the view, cast it, keep it and attach a
        // listener. The temporary variable view is reused for each one.
        view = Utils.findRequiredView(source, R.id.setting_default, "field 'mSettingDefault' and method 'onClick'");
        target.mSettingDefault = Utils.castView(view, R.id.setting_default, "field 'mSettingDefault'", TextView.class);
        view2131297525 = view;
        // Debouncing drops a second tap that arrives too soon, so one click cannot report an
        // action twice or dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded because onClick picks the action by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.updateName, "field 'mUpdateName' and method 'onClick'");
        target.mUpdateName = Utils.castView(view, R.id.updateName, "field 'mUpdateName'", TextView.class);
        view2131297749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteSeal, "field 'mDeleteSeal' and method 'onClick'");
        target.mDeleteSeal = Utils.castView(view, R.id.deleteSeal, "field 'mDeleteSeal'", TextView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        view2131296497 = view;
        // Cancel is routed through the same onClick, which dismisses without notifying the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignMoreOperationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind reaches the check above and throws.
        this.target = null;

        target.mSettingDefault = null;
        target.mUpdateName = null;
        target.mDeleteSeal = null;
        target.mCancel = null;

        // Listeners come off the kept views, not the dialog fields, which have just been set to
        // null.
        view2131297525.setOnClickListener(null);
        view2131297525 = null;
        view2131297749.setOnClickListener(null);
        view2131297749 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
    }
}
