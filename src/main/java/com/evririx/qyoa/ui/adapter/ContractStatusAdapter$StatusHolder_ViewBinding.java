/*
 * Finds the statusText view by id in a StatusHolder's item layout, stores it in the holder's
 * field, and clears that field on unbind. A second unbind throws, because the first call already
 * set the target to null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractStatusAdapter$StatusHolder_ViewBinding implements Unbinder {
  private ContractStatusAdapter.StatusHolder target;

  public ContractStatusAdapter$StatusHolder_ViewBinding(
      ContractStatusAdapter.StatusHolder target, View source) {
    this.target = target;

    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'mStatusText'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractStatusAdapter.StatusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusText = null;
  }
}
