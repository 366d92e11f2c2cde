/*
 * Assigns the dialog's recycler and cancel fields from its layout, and clears both fields in
 * unbind. No click listener is attached here; the cancel button's dismiss handler is set by the
 * dialog itself in initView. A missing id throws while the binding is being built.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class InternalAllPersonDialog_ViewBinding implements Unbinder {
    private InternalAllPersonDialog target;

    public InternalAllPersonDialog_ViewBinding(InternalAllPersonDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InternalAllPersonDialog_ViewBinding(InternalAllPersonDialog target, View source) {
        this.target = target;

        target.mAllPersonRecycler = Utils.findRequiredViewAsType(source, R.id.allPersonRecycler, "field 'mAllPersonRecycler'", RecyclerView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        InternalAllPersonDialog target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllPersonRecycler = null;
        target.mCancel = null;
    }
}
