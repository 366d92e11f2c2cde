/*
 * Connects a common-contract row holder to its icon and name views and later releases them. The
 * constructor looks both up by id as required views of the stated types, and unbind clears them
 * and throws on a second call.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonContractAdapter$CommonHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  private CommonContractAdapter.CommonHolder target;

  public CommonContractAdapter$CommonHolder_ViewBinding(CommonContractAdapter.CommonHolder target,
      View source) {
    this.target = target;

    target.mCommonImage = Utils.findRequiredViewAsType(source, R.id.commonImage, "field 'mCommonImage'", ImageView.class);
    target.mCommonName = Utils.findRequiredViewAsType(source, R.id.commonName, "field 'mCommonName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonContractAdapter.CommonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonImage = null;
    target.mCommonName = null;
  }
}
