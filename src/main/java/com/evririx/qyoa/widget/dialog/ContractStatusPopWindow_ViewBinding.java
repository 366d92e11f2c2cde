/*
 * Binds the popup's dismiss area and grid list to its fields from the inflated popup view,
 * throwing if either id is missing or has another type. unbind() nulls both fields once and throws
 * IllegalStateException if it is called again.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractStatusPopWindow_ViewBinding implements Unbinder {
  private ContractStatusPopWindow target;

  public ContractStatusPopWindow_ViewBinding(ContractStatusPopWindow target, View source) {
    this.target = target;

    target.mDismissPop = Utils.findRequiredViewAsType(source, R.id.dismissPop, "field 'mDismissPop'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContractStatusPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind() fail.
    this.target = null;

    target.mDismissPop = null;
    target.mRecycleView = null;
  }
}
