/*
 * Looks up a UseHolder's logo image, delete icon, name text and delete container by id in the item
 * view, assigns them to the holder, and nulls them on unbind. The lookup must finish before
 * UseHolder.setData runs. Calling unbind a second time throws, because the target was already
 * cleared.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DefaultUseAdapter$UseHolder_ViewBinding implements Unbinder {
  private DefaultUseAdapter.UseHolder target;

  public DefaultUseAdapter$UseHolder_ViewBinding(DefaultUseAdapter.UseHolder target, View source) {
    this.target = target;

    target.mUseLogo = Utils.findRequiredViewAsType(source, R.id.useLogo, "field 'mUseLogo'", ImageView.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'mDeleteIv'", ImageView.class);
    target.mUseName = Utils.findRequiredViewAsType(source, R.id.useName, "field 'mUseName'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DefaultUseAdapter.UseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseLogo = null;
    target.mDeleteIv = null;
    target.mUseName = null;
    target.mDelete = null;
  }
}
