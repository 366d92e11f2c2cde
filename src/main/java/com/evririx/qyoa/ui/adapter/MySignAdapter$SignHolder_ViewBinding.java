/*
 * Fills the signature row holder's five view fields from its item view and clears them again on
 * unbind. Each id is resolved inside the source view and cast to the field's type, and
 * construction fails when the view is missing or of another type. unbind drops its target before
 * nulling the fields, so calling it twice throws IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MySignAdapter$SignHolder_ViewBinding implements Unbinder {
  private MySignAdapter.SignHolder target;

  public MySignAdapter$SignHolder_ViewBinding(MySignAdapter.SignHolder target, View source) {
    this.target = target;

    target.mDefaultLogo = Utils.findRequiredViewAsType(source, R.id.default_logo, "field 'mDefaultLogo'", ImageView.class);
    // Bound as a LinearLayout to match the holder's field type.
    target.mMoreOperation = Utils.findRequiredViewAsType(source, R.id.moreOperation, "field 'mMoreOperation'", LinearLayout.class);
    target.mSealImage = Utils.findRequiredViewAsType(source, R.id.sealImage, "field 'mSealImage'", ImageView.class);
    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'mCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySignAdapter.SignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultLogo = null;
    target.mMoreOperation = null;
    target.mSealImage = null;
    target.mSealName = null;
    target.mCreateTime = null;
  }
}
