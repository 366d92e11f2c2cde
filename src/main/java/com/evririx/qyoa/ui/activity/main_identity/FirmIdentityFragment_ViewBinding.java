/*
 * Finds the FrameLayout, BottomNavigationTabView and ConstraintLayout in source by id and assigns
 * them to the fragment's three bound fields. unbind nulls those fields and the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.main_identity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.BottomNavigationTabView;

public class FirmIdentityFragment_ViewBinding implements Unbinder {
  private FirmIdentityFragment target;

  public FirmIdentityFragment_ViewBinding(FirmIdentityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the requested class; the quoted
    // field name appears in that error.
    target.mMainFirmView = Utils.findRequiredViewAsType(source, R.id.mainFirmView, "field 'mMainFirmView'", FrameLayout.class);
    target.mFirmBottomView = Utils.findRequiredViewAsType(source, R.id.firm_bottom_view, "field 'mFirmBottomView'", BottomNavigationTabView.class);
    target.mBottomTag = Utils.findRequiredViewAsType(source, R.id.bottom_Tag, "field 'mBottomTag'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FirmIdentityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFirmView = null;
    target.mFirmBottomView = null;
    target.mBottomTag = null;
  }
}
