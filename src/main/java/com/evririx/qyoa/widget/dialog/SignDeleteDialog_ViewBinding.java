/*
 * Connects SignDeleteDialog to its layout. It finds the image, the name text and the two buttons
 * under a root view and assigns them to the dialog's fields. It sends clicks on both buttons to
 * the same onClick(View), which switches on the view id. unbind clears the fields and listeners
 * once and throws if it is called again.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * 删除私章/印章
 */

public class SignDeleteDialog_ViewBinding implements Unbinder {
    private SignDeleteDialog target;

    private View view2131296498;
    private View view2131296589;

    @UiThread
    public SignDeleteDialog_ViewBinding(SignDeleteDialog target) {
        // The dialog window's decor view is the lookup root, so the layout must already be set or
        // a required id lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignDeleteDialog_ViewBinding(final SignDeleteDialog target, View source) {
        this.target = target;

        View view;
        // signImage and signName only receive references here and get no click handling.
        target.signImage = Utils.findRequiredViewAsType(source, R.id.signImage, "field 'signImage'", ImageView.class);
        target.signName = Utils.findRequiredViewAsType(source, R.id.signName, "field 'signName'", TextView.class);
        // The description string names the field and the method so that a missing id gives a clear
        // error message.
        view = Utils.findRequiredView(source, R.id.cancelDelete, "field 'cancelDelete' and method 'onClick'");
        target.cancelDelete = Utils.castView(view, R.id.cancelDelete, "field 'cancelDelete'", TextView.class);
        // Each clickable view is stored in its own field so that unbind can detach exactly the
        // listeners set here.
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, because onClick needs its id to tell
                // cancel from confirm.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmDelete, "field 'confirmDelete' and method 'onClick'");
        target.confirmDelete = Utils.castView(view, R.id.confirmDelete, "field 'confirmDelete'", TextView.class);
        view2131296589 = view;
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
        SignDeleteDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so any further unbind fails at the check above.
        this.target = null;

        target.signImage = null;
        target.signName = null;
        target.cancelDelete = null;
        target.confirmDelete = null;

        // Listeners are removed from the stored views, which do not depend on the dialog fields
        // nulled just above.
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
    }
}
