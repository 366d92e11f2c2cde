/*
 * Wires FirmShareAddActivity's layout to its fields and click handler. The constructor looks up
 * five views into the activity's fields and routes clicks on save and share to onClick, and unbind
 * undoes all of it. The binder keeps the activity and both clickable views so that unbind can
 * clear them, and it can be unbound only once.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmShareAddActivity_ViewBinding implements Unbinder {
    private FirmShareAddActivity target;

    private View view7f09047e;
    private View view7f0904f9;

    /**
     * With no source view given, the activity window's decor view is searched, so the activity's
     * content must already be set.
     */
    public FirmShareAddActivity_ViewBinding(FirmShareAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirmShareAddActivity_ViewBinding(final FirmShareAddActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: the description string names the field for the error
        // ButterKnife raises if the id is missing or the view has the wrong type.
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mMyQrCode = Utils.findRequiredViewAsType(source, R.id.myQrCode, "field 'mMyQrCode'", ImageView.class);
        target.mSaveImage = Utils.findRequiredViewAsType(source, R.id.saveImage, "field 'mSaveImage'", LinearLayout.class);
        target.mShareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'mShareView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        view7f09047e = view;
        // The debouncing listener ignores further clicks until the previous one has been handled,
        // then passes the view to onClick, which picks the action by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        view7f0904f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirmShareAddActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserHead = null;
        target.mUserName = null;
        target.mMyQrCode = null;
        target.mSaveImage = null;
        target.mShareView = null;

        // The anonymous listeners hold the activity, so they are removed from the views to drop
        // that reference.
        view7f09047e.setOnClickListener(null);
        view7f09047e = null;
        view7f0904f9.setOnClickListener(null);
        view7f0904f9 = null;
    }
}
