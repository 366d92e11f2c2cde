/*
 * Connects the firm-list activity's RecyclerView and two buttons to its fields and sends clicks on
 * both buttons to the activity's onClick. The constructor stores the clickable views so unbind can
 * later remove their debounced listeners and clear every field. unbind works once per binding and
 * throws on a second call.
 */
package com.evririx.qyoa.ui.activity.domestic.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DomesticFirmMessageActivity_ViewBinding implements Unbinder {
    private DomesticFirmMessageActivity target;

    /**
     * view181 holds the create-firm button and view136 the add-firm button, kept only so their
     * listeners can be removed.
     */
    private View view181, view136;

    public DomesticFirmMessageActivity_ViewBinding(DomesticFirmMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DomesticFirmMessageActivity_ViewBinding(DomesticFirmMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mFirmRecycler = Utils.findRequiredViewAsType(source, R.id.firm_recycler, "field 'mFirmRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.createNewFirm, "field 'mCreateNewFirm' and method 'onClick'");
        target.mCreateNewFirm = Utils.castView(view, R.id.createNewFirm, "field 'mCreateNewFirm'", TextView.class);
        view181 = view;
        // Both listeners call the same onClick, which chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addFirm, "field 'mAddFirm' and method 'onClick'");
        target.mAddFirm = Utils.castView(view, R.id.addFirm, "field 'mAddFirm'", TextView.class);
        view136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DomesticFirmMessageActivity target = this.target;
        // This guards against double unbinding, which would otherwise call setOnClickListener on
        // views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirmRecycler = null;
        target.mCreateNewFirm = null;
        target.mAddFirm = null;

        // Detaching the listeners releases the activity that each anonymous listener keeps through
        // target.
        view181.setOnClickListener(null);
        view181 = null;
        view136.setOnClickListener(null);
        view136 = null;
    }
}
