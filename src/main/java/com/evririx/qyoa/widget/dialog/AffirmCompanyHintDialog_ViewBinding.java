/*
 * Looks up the acknowledge button and the hint TextView for AffirmCompanyHintDialog and stores
 * them in its fields, and unbind nulls both. No clicks are wired here because the dialog sets its
 * own listener in initView. A missing or wrongly typed view throws during lookup.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AffirmCompanyHintDialog_ViewBinding implements Unbinder {
  private AffirmCompanyHintDialog target;

  public AffirmCompanyHintDialog_ViewBinding(AffirmCompanyHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AffirmCompanyHintDialog_ViewBinding(AffirmCompanyHintDialog target, View source) {
    this.target = target;

    target.mIKnow = Utils.findRequiredViewAsType(source, R.id.IKnow, "field 'mIKnow'", TextView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'mHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    AffirmCompanyHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast.
    this.target = null;

    target.mIKnow = null;
    target.mHintText = null;
  }
}
