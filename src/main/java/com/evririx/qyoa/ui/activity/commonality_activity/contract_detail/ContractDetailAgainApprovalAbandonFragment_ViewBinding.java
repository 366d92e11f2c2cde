/*
 * Binds ContractDetailAgainApprovalAbandonFragment to its views after the base binding: it finds
 * rightView in the source view and sends its debounced clicks to onLookDetail, and unbind undoes
 * this.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractDetailAgainApprovalAbandonFragment_ViewBinding
    extends ContractDetailBaseFragment_ViewBinding {
  private ContractDetailAgainApprovalAbandonFragment target;

  private View rightView;

  public ContractDetailAgainApprovalAbandonFragment_ViewBinding(
      final ContractDetailAgainApprovalAbandonFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightView, "method 'onLookDetail'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ContractDetailAgainApprovalAbandonFragment target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rightView.setOnClickListener(null);
    rightView = null;

    // The base bindings are released only after this class's own listener and view are cleared.
    super.unbind();
  }
}
