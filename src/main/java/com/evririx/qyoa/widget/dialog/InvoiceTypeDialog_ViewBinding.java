/*
 * Connects InvoiceTypeDialog to its layout. mAppreciationInvoice is assigned from the
 * appreciationInvoice view. That view, generalInvoice and cancel each get a debounced click
 * listener that calls the dialog's onClick, which picks the action by view id. Each of the three
 * views is kept in a field so that unbind can remove its listener.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class InvoiceTypeDialog_ViewBinding implements Unbinder {
    private InvoiceTypeDialog target;

    private View view7f0900b3;

    private View view7f090292;

    private View view7f0900f1;

    /**
     * The one-argument form searches the dialog window's decor view for all three ids.
     */
    public InvoiceTypeDialog_ViewBinding(InvoiceTypeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceTypeDialog_ViewBinding(final InvoiceTypeDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a TextView. The view must exist
        // even when showDialog later hides it.
        view = Utils.findRequiredView(source, R.id.appreciationInvoice, "field 'mAppreciationInvoice' and method 'onClick'");
        target.mAppreciationInvoice = Utils.castView(view, R.id.appreciationInvoice, "field 'mAppreciationInvoice'", TextView.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.generalInvoice, "method 'onClick'");
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceTypeDialog target = this.target;
        // Throws on a second call. The first call releases the field, the listeners and the view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppreciationInvoice = null;

        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
    }
}
