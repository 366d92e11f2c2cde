/*
 * Connects UpdateMailboxActivity's fields to the views in its layout and sends clicks from two of
 * those views to the activity's onClick. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. Both clickable views are also kept here so
 * that unbind can remove their listeners. unbind can run only once per binding.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.CountDownButton;

public class UpdateMailboxActivity_ViewBinding implements Unbinder {
  private UpdateMailboxActivity target;

  private View view7f090173;

  private View view7f0905d6;

  /**
   * With no root view given, lookups start from the activity window's decor view, so the layout
   * must already be set before this runs.
   */
  public UpdateMailboxActivity_ViewBinding(UpdateMailboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMailboxActivity_ViewBinding(final UpdateMailboxActivity target, View source) {
    this.target = target;

    View view;
    target.mEdOldMailbox = Utils.findRequiredViewAsType(source, R.id.old_mailbox, "field 'mEdOldMailbox'", EditText.class);
    target.mEdMailbox = Utils.findRequiredViewAsType(source, R.id.ed_mailbox, "field 'mEdMailbox'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'mEdCode'", EditText.class);
    // The countdown view is both a field and a click source, so it is fetched once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.countDown, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.countDown, "field 'mCountDown'", CountDownButton.class);
    view7f090173 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come too soon after the previous
    // one; both views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_mailbox, "field 'mUpdateMailbox' and method 'onClick'");
    target.mUpdateMailbox = Utils.castView(view, R.id.update_mailbox, "field 'mUpdateMailbox'", TextView.class);
    view7f0905d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMailboxActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdOldMailbox = null;
    target.mEdMailbox = null;
    target.mEdCode = null;
    target.mCountDown = null;
    target.mUpdateMailbox = null;

    // Removing the listeners lets the views stop holding a reference to the activity through the
    // anonymous listeners.
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    view7f0905d6.setOnClickListener(null);
    view7f0905d6 = null;
  }
}
