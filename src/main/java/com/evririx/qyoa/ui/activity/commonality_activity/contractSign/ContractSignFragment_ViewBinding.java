/*
 * Binds the two buttons of ContractSignFragment to its onClick method, on top of the views bound
 * by the parent binding, which the constructor runs first. unbind detaches the buttons and then
 * lets the parent clear its own bindings.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractSignFragment_ViewBinding extends ContractSignBaseFragment_ViewBinding {
  private ContractSignFragment target;

  private View btn1View;
  private View btn2View;

  @UiThread
  public ContractSignFragment_ViewBinding(final ContractSignFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so both buttons must exist
    // in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    btn1View = view;
    // Both buttons share the fragment's onClick, which tells them apart by the view passed in; the
    // debouncing listener drops rapid repeat clicks.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;

    super.unbind();
  }
}
