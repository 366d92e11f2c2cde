/*
 * Looks up FirmApplySealActivity's seal name, creation time, administrator recycler and seal image
 * by id and assigns them to the activity's fields. No click listeners are attached here. unbind
 * nulls those four fields; a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmApplySealActivity_ViewBinding implements Unbinder {
  private FirmApplySealActivity target;

  public FirmApplySealActivity_ViewBinding(FirmApplySealActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmApplySealActivity_ViewBinding(FirmApplySealActivity target, View source) {
    this.target = target;

    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    target.mMakeSealTime = Utils.findRequiredViewAsType(source, R.id.make_seal_time, "field 'mMakeSealTime'", TextView.class);
    target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.administratorSealRecycler, "field 'mPersonRecycler'", RecyclerView.class);
    target.mSealImage = Utils.findRequiredViewAsType(source, R.id.sealImage, "field 'mSealImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FirmApplySealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mSealName = null;
    target.mMakeSealTime = null;
    target.mPersonRecycler = null;
    target.mSealImage = null;
  }
}
