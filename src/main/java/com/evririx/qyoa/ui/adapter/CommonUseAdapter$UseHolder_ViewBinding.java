/*
 * Fills the four view fields of a CommonUseAdapter.UseHolder from its row view and clears them
 * again on unbind; ButterKnife.bind finds this class by the holder's binary class name plus
 * _ViewBinding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonUseAdapter$UseHolder_ViewBinding implements Unbinder {
  private CommonUseAdapter.UseHolder target;

  public CommonUseAdapter$UseHolder_ViewBinding(CommonUseAdapter.UseHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view has another type, and
    // the quoted field name labels that error.
    target.mUseLogo = Utils.findRequiredViewAsType(source, R.id.useLogo, "field 'mUseLogo'", ImageView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'mDeleteIv'", ImageView.class);
    target.mUseName = Utils.findRequiredViewAsType(source, R.id.useName, "field 'mUseName'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonUseAdapter.UseHolder target = this.target;
    // Because target is nulled first, any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseLogo = null;
    target.mDeleteIv = null;
    target.mUseName = null;
    target.mDelete = null;
  }
}
