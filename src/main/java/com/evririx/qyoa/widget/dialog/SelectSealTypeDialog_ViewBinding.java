/*
 * Connects SelectSealTypeDialog to its layout. It finds close_dialog and sealTypeRecycler under a
 * root view, stores them in the dialog's fields and routes clicks on the close bar to onClick.
 * unbind reverses this and may run only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * 选择印章类型弹窗
 */

public class SelectSealTypeDialog_ViewBinding implements Unbinder {
    private SelectSealTypeDialog target;

    private View view2131296560;

    @UiThread
    public SelectSealTypeDialog_ViewBinding(SelectSealTypeDialog target) {
        // The dialog's window decor view is the search root, so the dialog's layout must already
        // be in place, or findRequiredView throws for a missing id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSealTypeDialog_ViewBinding(final SelectSealTypeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'mCloseDialog' and method 'onClick'");
        target.mCloseDialog = Utils.castView(view, R.id.close_dialog, "field 'mCloseDialog'", LinearLayout.class);
        // The clicked view is kept so that unbind can remove its listener later.
        view2131296560 = view;
        // A DebouncingOnClickListener drops a click that follows too closely on an earlier one,
        // which stops a double tap from calling dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mSealTypeRecycler = Utils.findRequiredViewAsType(source, R.id.sealTypeRecycler, "field 'mSealTypeRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSealTypeDialog target = this.target;
        // A second unbind throws instead of failing silently on the already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseDialog = null;
        target.mSealTypeRecycler = null;

        view2131296560.setOnClickListener(null);
        view2131296560 = null;
    }
}
