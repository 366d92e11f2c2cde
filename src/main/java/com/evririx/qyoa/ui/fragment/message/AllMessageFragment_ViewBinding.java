/*
 * Fills the fragment's two @BindView fields from the inflated view by id with
 * findRequiredViewAsType, and clears them in unbind.
 */
package com.evririx.qyoa.ui.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class AllMessageFragment_ViewBinding implements Unbinder {
    private AllMessageFragment target;

    @UiThread
    public AllMessageFragment_ViewBinding(AllMessageFragment target, View source) {
        this.target = target;

        target.mMessageRecycler = Utils.findRequiredViewAsType(source, R.id.process_recycler, "field 'mMessageRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllMessageFragment target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageRecycler = null;
        target.mRefreshLayout = null;
    }
}
