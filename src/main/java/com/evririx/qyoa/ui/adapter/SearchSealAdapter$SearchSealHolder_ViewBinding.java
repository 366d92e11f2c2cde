/*
 * Wires the name, creation-time, apply-button, image and apply-state views of one
 * SearchSealAdapter row into its SearchSealHolder, and clears them in unbind. Each lookup throws
 * if its id is absent from the row layout or has another widget type. unbind works once; a second
 * call throws because the target is already null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SearchSealAdapter$SearchSealHolder_ViewBinding implements Unbinder {
  private SearchSealAdapter.SearchSealHolder target;

  public SearchSealAdapter$SearchSealHolder_ViewBinding(SearchSealAdapter.SearchSealHolder target,
      View source) {
    this.target = target;

    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    target.mMakeSealTime = Utils.findRequiredViewAsType(source, R.id.make_seal_time, "field 'mMakeSealTime'", TextView.class);
    target.mApplySeal = Utils.findRequiredViewAsType(source, R.id.applySeal, "field 'mApplySeal'", LinearLayout.class);
    target.mSealImg = Utils.findRequiredViewAsType(source, R.id.sealImg, "field 'mSealImg'", ImageView.class);
    target.tv_apply_state = Utils.findRequiredViewAsType(source, R.id.tv_apply_state, "field 'tv_apply_state'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSealAdapter.SearchSealHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated call fail instead of passing
    // silently.
    this.target = null;

    target.mSealName = null;
    target.mMakeSealTime = null;
    target.mApplySeal = null;
    target.mSealImg = null;
    target.tv_apply_state = null;
  }
}
