package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractDetailCompletedAbandonFragment_ViewBinding
    extends ContractDetailBaseFragment_ViewBinding {
  private ContractDetailCompletedAbandonFragment target;

  private View rightView;

  public ContractDetailCompletedAbandonFragment_ViewBinding(
      final ContractDetailCompletedAbandonFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightView, "method 'onLookContract'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookContract();
      }
    });
  }

  @Override
  public void unbind() {
    ContractDetailCompletedAbandonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
