/*
 * Looks up the required FrameLayout and BottomNavigationTabView in source by their ids and stores
 * them in the fragment's bound fields. unbind clears both fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.main_identity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.BottomNavigationTabView;

public class DomesticIdentityFragment_ViewBinding implements Unbinder {
  private DomesticIdentityFragment target;

  public DomesticIdentityFragment_ViewBinding(DomesticIdentityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the quoted field
    // in the error.
    target.mDomesticView = Utils.findRequiredViewAsType(source, R.id.domesticView, "field 'mDomesticView'", FrameLayout.class);
    target.mDomesticBottomView = Utils.findRequiredViewAsType(source, R.id.domestic_bottom_view, "field 'mDomesticBottomView'", BottomNavigationTabView.class);
  }

  @Override
  public void unbind() {
    DomesticIdentityFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDomesticView = null;
    target.mDomesticBottomView = null;
  }
}
