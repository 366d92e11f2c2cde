/*
 * Binds FirmSearchMemberActivity's views and its click handler to the layout, and clears them in
 * unbind. The two-argument constructor finds each required view by id and casts it to its field's
 * type. searchSeal and back get a DebouncingOnClickListener that forwards to target.onClick, and
 * those two views are kept so unbind can detach the listeners. The back view has no field on the
 * activity, so only its listener is set. The one-argument constructor uses the window's decor view
 * as the search root.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmSearchMemberActivity_ViewBinding implements Unbinder {
    private FirmSearchMemberActivity target;

    private View view7f0904ab;
    private View view7f0900c9;

    public FirmSearchMemberActivity_ViewBinding(FirmSearchMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirmSearchMemberActivity_ViewBinding(final FirmSearchMemberActivity target, View source) {
        this.target = target;

        View view;
        target.mEdSealName = Utils.findRequiredViewAsType(source, R.id.edSealName, "field 'mEdSealName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.searchSeal, "field 'mSearchSeal' and method 'onClick'");
        target.mSearchSeal = Utils.castView(view, R.id.searchSeal, "field 'mSearchSeal'", LinearLayout.class);
        view7f0904ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchSealRecycler, "field 'mSearchRecycler'", RecyclerView.class);
        target.mAllPersonRecycler = Utils.findRequiredViewAsType(source, R.id.allPersonRecycler, "field 'mAllPersonRecycler'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Only the click handler is bound here, since the activity declares no field for this
        // view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirmSearchMemberActivity target = this.target;
        // target is null after the first unbind, so a second call throws here instead of clearing
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdSealName = null;
        target.mSearchSeal = null;
        target.mSearchRecycler = null;
        target.mAllPersonRecycler = null;
        target.mTitle = null;

        view7f0904ab.setOnClickListener(null);
        view7f0904ab = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
    }
}
