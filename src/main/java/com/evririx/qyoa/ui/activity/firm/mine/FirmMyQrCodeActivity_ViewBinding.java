/*
 * Binds FirmMyQrCodeActivity's five view fields and its click handler to views found under a given
 * root view, and clears them again. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so a view that is missing or has the wrong type
 * fails at binding time. The scan view is kept in a field so that unbind can remove its listener.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmMyQrCodeActivity_ViewBinding implements Unbinder {

    private FirmMyQrCodeActivity target;

    /**
     * Held so that unbind can detach the click listener from the scan view.
     */
    private View view2131297413;

    public FirmMyQrCodeActivity_ViewBinding(FirmMyQrCodeActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public FirmMyQrCodeActivity_ViewBinding(final FirmMyQrCodeActivity target, View source) {
        this.target = target;
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'",
                ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'",
                TextView.class);
        target.mMyQrCode = Utils.findRequiredViewAsType(source, R.id.myQrCode, "field 'mMyQrCode'",
                ImageView.class);
        // The scan view is found once and then used both for the scanQrCode field and for the
        // click listener.
        View viewId2131297413 = Utils.findRequiredView(source, R.id.scanQrCode, "field 'scanQrCode' " +
                "and method 'onClick'");
        target.scanQrCode = Utils.castView(viewId2131297413,R.id.scanQrCode,"field 'scanQrCode'",
                TextView.class);
        view2131297413 = viewId2131297413;
        // DebouncingOnClickListener drops rapid repeated taps before they reach target.onClick.
        viewId2131297413.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mFirmName = Utils.findRequiredViewAsType(source,R.id.firmName,"field 'mFirmName'",TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the activity's views can
        // still be nulled through it.
        FirmMyQrCodeActivity target = this.target;
        // A second call to unbind finds target already null and throws, so each binding can be
        // cleared only once.
        if(this.target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mUserHead = null;
        target.mUserName = null;
        target.mMyQrCode = null;
        target.scanQrCode = null;
        target.mFirmName=null;
        view2131297413.setOnClickListener(null);
        view2131297413 = null;
    }
}
