/*
 * Binds BeLateRemarkDialog's annotated fields to views found in the dialog's view tree, and routes
 * clicks on the cancel and submit views to the dialog's onClick. unbind reverses this: it nulls
 * the fields, detaches both click listeners and drops the view references. It can run only once
 * per binding.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BeLateRemarkDialog_ViewBinding implements Unbinder {
  private BeLateRemarkDialog target;

  private View cancelView;
  private View submitView;

  public BeLateRemarkDialog_ViewBinding(BeLateRemarkDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BeLateRemarkDialog_ViewBinding(final BeLateRemarkDialog target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout, and name the quoted field
    // in the message.
    target.mEdBeLateRemark = Utils.findRequiredViewAsType(source, R.id.ed_beLateRemark, "field 'mEdBeLateRemark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'MCancel' and method 'onClick'");
    target.MCancel = Utils.castView(view, R.id.cancel, "field 'MCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRemarkTitle = Utils.findRequiredViewAsType(source, R.id.remarkTitle, "field 'mRemarkTitle'", TextView.class);
    target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkText'", TextView.class);
  }

  @Override
  public void unbind() {
    BeLateRemarkDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdBeLateRemark = null;
    target.MCancel = null;
    target.mSubmit = null;
    target.mRemarkTitle = null;
    target.mRemarkText = null;

    // Detaching the listeners stops the views from holding on to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
