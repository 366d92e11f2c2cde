/*
 * Fills the image and name fields of a CommonUseApproveAdapter.CommonUseHolder from its row view
 * and clears them on unbind; ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonUseApproveAdapter$CommonUseHolder_ViewBinding implements Unbinder {
  private CommonUseApproveAdapter.CommonUseHolder target;

  public CommonUseApproveAdapter$CommonUseHolder_ViewBinding(
      CommonUseApproveAdapter.CommonUseHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an error that names the
    // quoted field.
    target.mFunctionImage = Utils.findRequiredViewAsType(source, R.id.function_image, "field 'mFunctionImage'", ImageView.class);
    target.mFunctionName = Utils.findRequiredViewAsType(source, R.id.function_name, "field 'mFunctionName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonUseApproveAdapter.CommonUseHolder target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunctionImage = null;
    target.mFunctionName = null;
  }
}
