/*
 * Wires the btn1 and btn2 views to ContractCheckFragment.onClick through debouncing listeners,
 * after the base binding is set up. unbind removes both listeners, clears the references and then
 * unbinds the base; a repeated unbind throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractCheckFragment_ViewBinding extends ContractSignBaseFragment_ViewBinding {
  private ContractCheckFragment target;

  private View btn1View;

  private View btn2View;

  public ContractCheckFragment_ViewBinding(final ContractCheckFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The error text names onClick if the layout has no btn1; btn2 is looked up the same way.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target shows that unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;

    super.unbind();
  }
}
