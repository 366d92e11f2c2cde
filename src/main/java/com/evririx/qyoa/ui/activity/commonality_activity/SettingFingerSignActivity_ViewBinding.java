/*
 * Connects SettingFingerSignActivity's two view fields to its layout and sends clicks on the
 * submit view to onClick. unbind undoes all of this.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SettingFingerSignActivity_ViewBinding implements Unbinder {
  private SettingFingerSignActivity target;

  private View mSubmitView;

  public SettingFingerSignActivity_ViewBinding(SettingFingerSignActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingFingerSignActivity_ViewBinding(final SettingFingerSignActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdSignPassword = Utils.findRequiredViewAsType(source, R.id.edSignPassword, "field 'mEdSignPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    mSubmitView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, which
    // keeps a double tap from starting the request chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFingerSignActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSignPassword = null;
    target.mSubmit = null;

    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
