/*
 * Looks up a SignCopyHolder's avatar image and name text by id and stores them in its fields;
 * unbind nulls them again and can run only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SignCopyPersonAdapter$SignCopyHolder_ViewBinding implements Unbinder {
  private SignCopyPersonAdapter.SignCopyHolder target;

  public SignCopyPersonAdapter$SignCopyHolder_ViewBinding(SignCopyPersonAdapter.SignCopyHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing or the view has a different type, naming the quoted field.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    SignCopyPersonAdapter.SignCopyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
  }
}
