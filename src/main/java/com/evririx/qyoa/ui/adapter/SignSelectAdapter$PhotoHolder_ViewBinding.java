/*
 * Looks up a sign-select PhotoHolder's sign image, select icon and select container by id and
 * stores them in the holder; unbind nulls the same three fields.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SignSelectAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private SignSelectAdapter.PhotoHolder target;

  public SignSelectAdapter$PhotoHolder_ViewBinding(SignSelectAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message.
    target.mSignPhoto = Utils.findRequiredViewAsType(source, R.id.signPhoto, "field 'mSignPhoto'", ImageView.class);
    target.mSelectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignSelectAdapter.PhotoHolder target = this.target;
    // A second unbind stops here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignPhoto = null;
    target.mSelectImg = null;
    target.mSelect = null;
  }
}
