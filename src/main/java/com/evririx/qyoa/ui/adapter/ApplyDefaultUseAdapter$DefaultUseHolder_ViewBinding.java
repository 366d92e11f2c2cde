/*
 * Attaches a DefaultUseHolder to its resource name text view by id. unbind clears that field.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApplyDefaultUseAdapter$DefaultUseHolder_ViewBinding implements Unbinder {
  private ApplyDefaultUseAdapter.DefaultUseHolder target;

  public ApplyDefaultUseAdapter$DefaultUseHolder_ViewBinding(ApplyDefaultUseAdapter.DefaultUseHolder target,
      View source) {
    this.target = target;

    target.mUseName = Utils.findRequiredViewAsType(source, R.id.useName, "field 'mUseName'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyDefaultUseAdapter.DefaultUseHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseName = null;
  }
}
