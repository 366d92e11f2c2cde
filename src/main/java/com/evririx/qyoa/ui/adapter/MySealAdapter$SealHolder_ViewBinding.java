/*
 * Fills the seal row holder's seven view fields from its item view and clears them on unbind. The
 * constructor resolves each id inside the source view and casts it to the field's declared type,
 * so the ids and types here must match the fields MySealAdapter.SealHolder declares. unbind nulls
 * its own target before clearing the fields, so any repeated call throws IllegalStateException.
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

public class MySealAdapter$SealHolder_ViewBinding implements Unbinder {
  private MySealAdapter.SealHolder target;

  public MySealAdapter$SealHolder_ViewBinding(MySealAdapter.SealHolder target, View source) {
    this.target = target;

    target.mDefaultLogo = Utils.findRequiredViewAsType(source, R.id.default_logo, "field 'mDefaultLogo'", ImageView.class);
    target.mMoreOperation = Utils.findRequiredViewAsType(source, R.id.moreOperation, "field 'mMoreOperation'", LinearLayout.class);
    target.mSealImage = Utils.findRequiredViewAsType(source, R.id.sealImage, "field 'mSealImage'", ImageView.class);
    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'mCreateTime'", TextView.class);
    target.mSealType = Utils.findRequiredViewAsType(source, R.id.sealType, "field 'mSealType'", TextView.class);
    // Bound as a TextView to match the holder's field, so the view with this id in the layout must
    // be a TextView or the lookup fails.
    target.mForReferenceIv = Utils.findRequiredViewAsType(source, R.id.forReferenceIv, "field 'mForReferenceIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySealAdapter.SealHolder target = this.target;
    // Guards against a second unbind; the target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultLogo = null;
    target.mMoreOperation = null;
    target.mSealImage = null;
    target.mSealName = null;
    target.mCreateTime = null;
    target.mSealType = null;
    target.mForReferenceIv = null;
  }
}
