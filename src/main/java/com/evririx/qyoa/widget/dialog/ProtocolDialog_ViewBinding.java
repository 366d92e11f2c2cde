/*
 * Connects the four buttons of ProtocolDialog's layout to its onClick and detaches them again on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the content
 * view must be set first. Each button is kept in a field only so that unbind can remove its
 * listener. No view is stored on the dialog itself.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  private View useAgreementView;
  private View privacyAgreementView;
  private View disagreeView;
  private View agreeView;

  public ProtocolDialog_ViewBinding(ProtocolDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolDialog_ViewBinding(final ProtocolDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the missing
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.useAgreement, "method 'onClick'");
    useAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyAgreement, "method 'onClick'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree, "method 'onClick'");
    disagreeView = view;
    // Debounced like the other buttons, so a double tap on disagree calls cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolDialog target = this.target;
    // Unbinding twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    useAgreementView.setOnClickListener(null);
    useAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
