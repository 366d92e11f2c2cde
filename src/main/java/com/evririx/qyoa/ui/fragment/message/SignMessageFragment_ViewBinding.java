/*
 * Binds SignMessageFragment's recycler view and refresh layout from the given root view by id and
 * type, and clears both fields again on unbind.
 */
package com.evririx.qyoa.ui.fragment.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class SignMessageFragment_ViewBinding implements Unbinder {
  private SignMessageFragment target;

  public SignMessageFragment_ViewBinding(SignMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field when the view is missing or has another
    // type.
    target.mMessageRecycler = Utils.findRequiredViewAsType(source, R.id.process_recycler, "field 'mMessageRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SignMessageFragment target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageRecycler = null;
    target.mRefreshLayout = null;
  }
}
