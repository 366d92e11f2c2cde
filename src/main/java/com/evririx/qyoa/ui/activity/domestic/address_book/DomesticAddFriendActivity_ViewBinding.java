/*
 * Finds the scanQrCode and fillSansMemberMessage views in the activity's window. Clicks on each
 * are routed to DomesticAddFriendActivity.onClick through a DebouncingOnClickListener. Both views
 * are kept so unbind can detach their listeners, and a second unbind throws.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DomesticAddFriendActivity_ViewBinding implements Unbinder {
    private DomesticAddFriendActivity target;

    private View view2131297413;
    private View view2131296856;

    @UiThread
    public DomesticAddFriendActivity_ViewBinding(DomesticAddFriendActivity target) {
        // Without an explicit root, the activity's decor view is used as the root for finding the
        // required views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DomesticAddFriendActivity_ViewBinding(final DomesticAddFriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout, so the layout must hold both
        // clickable views; the string describes the binding for that failure.
        view = Utils.findRequiredView(source, R.id.scanQrCode, "method 'onClick'");
        view2131297413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fillSansMemberMessage, "method 'onClick'");
        view2131296856 = view;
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
        // target doubles as the bound flag: it is cleared first, so any second unbind call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297413.setOnClickListener(null);
        view2131297413 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
    }
}
