/*
 * Connects the views of a seal detail screen to fields of the given activity, then clears them
 * again. The constructor looks up each view by resource id under the source view, casts it to the
 * expected widget type and stores it straight into the activity's field. unbind reverses this by
 * nulling those same fields. The one-argument form searches the window's decor view, so it must
 * run after the activity's content view is set, and each binding can be unbound only once.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null here marks the bindings as already cleared.
   */
  private SealDetailActivity target;

  public SealDetailActivity_ViewBinding(SealDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public SealDetailActivity_ViewBinding(SealDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mForReferenceIv = Utils.findRequiredViewAsType(source, R.id.forReferenceIv, "field 'mForReferenceIv'", TextView.class);
    target.mSealImage = Utils.findRequiredViewAsType(source, R.id.sealImage, "field 'mSealImage'", ImageView.class);
    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    target.mSealSize = Utils.findRequiredViewAsType(source, R.id.sealSize, "field 'mSealSize'", TextView.class);
    target.mForReferenceOffice = Utils.findRequiredViewAsType(source, R.id.forReferenceOffice, "field 'mForReferenceOffice'", TextView.class);
    target.mSealForm = Utils.findRequiredViewAsType(source, R.id.sealForm, "field 'mSealForm'", TextView.class);
    target.mForReferenceTime = Utils.findRequiredViewAsType(source, R.id.forReferenceTime, "field 'mForReferenceTime'", TextView.class);
    target.mSealUseRecycler = Utils.findRequiredViewAsType(source, R.id.sealUseRecyclerView, "field 'mSealUseRecycler'", RecyclerView.class);
    target.mSealType = Utils.findRequiredViewAsType(source, R.id.sealType, "field 'mSealType'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'mCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SealDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails the check above.
    this.target = null;

    target.mForReferenceIv = null;
    target.mSealImage = null;
    target.mSealName = null;
    target.mSealSize = null;
    target.mForReferenceOffice = null;
    target.mSealForm = null;
    target.mForReferenceTime = null;
    target.mSealUseRecycler = null;
    target.mSealType = null;
    target.mCreateTime = null;
  }
}
