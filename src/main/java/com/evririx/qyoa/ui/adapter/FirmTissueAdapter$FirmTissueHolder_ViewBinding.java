/*
 * Connects the single tissue-name TextView of a FirmTissueHolder to its row layout and releases it
 * again. The constructor looks up R.id.tissueName in the source view, checks that it is a
 * TextView, and stores it in the holder. unbind() clears both the stored target and that field.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmTissueAdapter$FirmTissueHolder_ViewBinding implements Unbinder {
  private FirmTissueAdapter.FirmTissueHolder target;

  @UiThread
  public FirmTissueAdapter$FirmTissueHolder_ViewBinding(FirmTissueAdapter.FirmTissueHolder target,
      View source) {
    this.target = target;

    target.mTissueName = Utils.findRequiredViewAsType(source, R.id.tissueName, "field 'mTissueName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmTissueAdapter.FirmTissueHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTissueName = null;
  }
}
