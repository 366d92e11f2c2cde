/*
 * Wires FirmSuperAddFriendActivity's layout to its fields and its single onClick handler. Seven
 * views are stored into the activity's fields. Eight views get a click listener that forwards to
 * onClick, and each of these clickable views is also kept in a binder field so unbind can detach
 * its listener. Six views are both field and click target, the title is a field only, and the QR
 * share and copy-link entries are click targets only. unbind clears everything once; a second call
 * throws.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmSuperAddFriendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a repeated unbind is detected.
     */
    private FirmSuperAddFriendActivity target;

    /**
     * Each of these eight fields holds one clickable view, kept so unbind can remove its listener.
     */
    private View view7f090257;
    private View view7f0904be;
    private View view7f090485;
    private View view7f090258;
    private View view7f0900c9;
    private View view7f09046a;
    private View view7f090446;
    private View view7f090170;

    /**
     * Searches the decor view of the activity's window, so the content view must already be set.
     */
    public FirmSuperAddFriendActivity_ViewBinding(FirmSuperAddFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirmSuperAddFriendActivity_ViewBinding(final FirmSuperAddFriendActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, it is looked up once and then cast
        // to the field type, so one lookup serves both uses; the description names both for
        // ButterKnife's missing-view error.
        view = Utils.findRequiredView(source, R.id.fillMemberMessage, "field 'mFillMemberMessage' and method 'onClick'");
        target.mFillMemberMessage = Utils.castView(view, R.id.fillMemberMessage, "field 'mFillMemberMessage'", LinearLayout.class);
        view7f090257 = view;
        // All eight listeners forward to the same onClick, which switches on the view id; the
        // debouncing base ignores further clicks until the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectAddressBook, "field 'mSelectAddressBook' and method 'onClick'");
        target.mSelectAddressBook = Utils.castView(view, R.id.selectAddressBook, "field 'mSelectAddressBook'", LinearLayout.class);
        view7f0904be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanQrCode, "field 'mScanQrCode' and method 'onClick'");
        target.mScanQrCode = Utils.castView(view, R.id.scanQrCode, "field 'mScanQrCode'", LinearLayout.class);
        view7f090485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fillSansMemberMessage, "field 'mFillSansMemberMessage' and method 'onClick'");
        target.mFillSansMemberMessage = Utils.castView(view, R.id.fillSansMemberMessage, "field 'mFillSansMemberMessage'", LinearLayout.class);
        view7f090258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back is cast to RelativeLayout to match its field, so castView raises an error if the
        // layout declares another view type under that id.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title has no click handler, so a typed lookup alone is enough.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightText' and method 'onClick'");
        target.mRightText = Utils.castView(view, R.id.rightText, "field 'mRightText'", TextView.class);
        view7f09046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The QR share and copy-link entries have no field in the activity; only the binder keeps
        // them, for unbind.
        view = Utils.findRequiredView(source, R.id.qrCodeShare, "method 'onClick'");
        view7f090446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copyLinkShare, "method 'onClick'");
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirmSuperAddFriendActivity target = this.target;
        // Reading target into a local first lets this.target be cleared before the field resets,
        // so the binder counts as unbound right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These resets drop the activity's references to the bound views.
        target.mFillMemberMessage = null;
        target.mSelectAddressBook = null;
        target.mScanQrCode = null;
        target.mFillSansMemberMessage = null;
        target.mBack = null;
        target.mTitle = null;
        target.mRightText = null;

        // Each listener captures the activity as its final target, so the listener is removed from
        // its view and the view reference is dropped as well.
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
        view7f0904be.setOnClickListener(null);
        view7f0904be = null;
        view7f090485.setOnClickListener(null);
        view7f090485 = null;
        view7f090258.setOnClickListener(null);
        view7f090258 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        // The last two views are held only by the binder, so this is the only place their
        // listeners are removed.
        view7f090446.setOnClickListener(null);
        view7f090446 = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
    }
}
