/*
 * Fills SealTypeHolder's mSealType field with the sealType text view found in the row view,
 * failing if it is missing or not a TextView. unbind nulls that field after clearing the target
 * and throws IllegalStateException when the bindings were already cleared.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectSealTypeAdapter$SealTypeHolder_ViewBinding implements Unbinder {
  private SelectSealTypeAdapter.SealTypeHolder target;

  @UiThread
  public SelectSealTypeAdapter$SealTypeHolder_ViewBinding(
      SelectSealTypeAdapter.SealTypeHolder target, View source) {
    this.target = target;

    target.mSealType = Utils.findRequiredViewAsType(source, R.id.sealType, "field 'mSealType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSealTypeAdapter.SealTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSealType = null;
  }
}
