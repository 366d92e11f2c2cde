/*
 * Puts the views of a use-item row into a UseAdapter.UseHolder and later lets them go. The
 * constructor fills the holder's four view fields from the row view, and unbind sets them back to
 * null so the holder stops holding those views.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UseAdapter$UseHolder_ViewBinding implements Unbinder {
  private UseAdapter.UseHolder target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
   * name goes into that error. Calling unbind a second time throws, because the first call already
   * cleared target.
   */
  public UseAdapter$UseHolder_ViewBinding(UseAdapter.UseHolder target, View source) {
    this.target = target;

    target.mUseLogo = Utils.findRequiredViewAsType(source, R.id.useLogo, "field 'mUseLogo'", ImageView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'mDeleteIv'", ImageView.class);
    target.mUseName = Utils.findRequiredViewAsType(source, R.id.useName, "field 'mUseName'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UseAdapter.UseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseLogo = null;
    target.mDeleteIv = null;
    target.mUseName = null;
    target.mDelete = null;
  }
}
