/*
 * Binds ContractDetailApprovalAbandonFragment to its views on top of the base binding: leftView
 * and rightView both send debounced clicks to the same onClick method, which tells them apart by
 * view id.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractDetailApprovalAbandonFragment_ViewBinding
    extends ContractDetailBaseFragment_ViewBinding {
  private ContractDetailApprovalAbandonFragment target;

  private View leftView;

  private View rightView;

  public ContractDetailApprovalAbandonFragment_ViewBinding(
      final ContractDetailApprovalAbandonFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView expects both ids to be present in the inflated layout.
    view = Utils.findRequiredView(source, R.id.leftView, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightView, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractDetailApprovalAbandonFragment target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed and both views dropped before the base bindings are released.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
