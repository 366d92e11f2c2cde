/*
 * Assigns ExchangeIdentityActivity's recycler field from a source view and clears it in unbind.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Binds the identity list; it is required and fails when binding if missing or of another type.
 */
public class ExchangeIdentityActivity_ViewBinding implements Unbinder {
  private ExchangeIdentityActivity target;

  /**
   * The default source is the activity window's decor view.
   */
  public ExchangeIdentityActivity_ViewBinding(ExchangeIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeIdentityActivity_ViewBinding(ExchangeIdentityActivity target, View source) {
    this.target = target;

    target.mIdentityRecycler = Utils.findRequiredViewAsType(source, R.id.identityRecycler, "field 'mIdentityRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeIdentityActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdentityRecycler = null;
  }
}
