/*
 * Binds SealMoreOperationDialog's view fields and routes clicks from five views to its onClick,
 * and unbind undoes all of it. For each view, the constructor looks it up by id under the source
 * view, casts it into the dialog's field and keeps a private reference. It also sets a debouncing
 * listener that forwards the clicked view, so the dialog's switch can tell the rows apart by id.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SealMoreOperationDialog_ViewBinding implements Unbinder {
  private SealMoreOperationDialog target;

  private View editSealView;
  private View stopUseView;
  private View deleteSealView;
  private View cancelView;
  private View sealDetailView;

  public SealMoreOperationDialog_ViewBinding(SealMoreOperationDialog target) {
    // Uses the dialog window's decor view as the root, so the content layout must already be set
    // on the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SealMoreOperationDialog_ViewBinding(final SealMoreOperationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a TextView, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.editSeal, "field 'editSeal' and method 'onClick'");
    target.editSeal = Utils.castView(view, R.id.editSeal, "field 'editSeal'", TextView.class);
    editSealView = view;
    // The debouncing listener ignores taps that come in quick succession, so one tap produces one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopUse, "field 'stopUse' and method 'onClick'");
    target.stopUse = Utils.castView(view, R.id.stopUse, "field 'stopUse'", TextView.class);
    stopUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteSeal, "field 'deleteSeal' and method 'onClick'");
    target.deleteSeal = Utils.castView(view, R.id.deleteSeal, "field 'deleteSeal'", TextView.class);
    deleteSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail row gets only a listener and no field on the dialog, so its description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.sealDetail, "method 'onClick'");
    sealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SealMoreOperationDialog target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared before the
    // fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSeal = null;
    target.stopUse = null;
    target.deleteSeal = null;
    target.cancel = null;

    editSealView.setOnClickListener(null);
    editSealView = null;
    stopUseView.setOnClickListener(null);
    stopUseView = null;
    deleteSealView.setOnClickListener(null);
    deleteSealView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sealDetailView.setOnClickListener(null);
    sealDetailView = null;
  }
}
