/*
 * Wires a HeadUpTypeDialog to its layout. The constructor looks up three views by id and stores
 * the personInvoice view in the dialog's mPersonInvoice field. Clicks on all three views go
 * through debounced listeners to the dialog's single onClick, which has to tell them apart by view
 * id. Each clicked view is kept in a field so that unbind can detach its listener, and unbind may
 * run only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class HeadUpTypeDialog_ViewBinding implements Unbinder {
    private HeadUpTypeDialog target;

    private View view7f090421;

    private View view7f090145;

    private View view7f0900f1;

    /**
     * Uses the dialog window's decor view as the search root, so the dialog's content must contain
     * these ids already or the lookups below throw.
     */
    public HeadUpTypeDialog_ViewBinding(HeadUpTypeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeadUpTypeDialog_ViewBinding(final HeadUpTypeDialog target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error raised when source has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.personInvoice, "field 'mPersonInvoice' and method 'onClick'");
        target.mPersonInvoice = Utils.castView(view, R.id.personInvoice, "field 'mPersonInvoice'", TextView.class);
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.companyInvoice, "method 'onClick'");
        view7f090145 = view;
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
        HeadUpTypeDialog target = this.target;
        // Clearing target first makes a second call throw here, instead of dereferencing views
        // that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPersonInvoice = null;

        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
    }
}
