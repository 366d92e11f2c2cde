/*
 * Binds the five sign-flow widgets of an InternalLookSignFlowView to its fields by resource id,
 * and clears them again on unbind. The one-argument constructor searches the view's own hierarchy,
 * while the two-argument one accepts any source view. Utils.findRequiredViewAsType fails at bind
 * time if an id is missing or holds a different widget type. unbind may run only once per binding;
 * a second call throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sign_flow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class InternalLookSignFlowView_ViewBinding implements Unbinder {

  private InternalLookSignFlowView target;

  public InternalLookSignFlowView_ViewBinding(
      InternalLookSignFlowView target) {
    // The target is also the View that is searched, so its children must already be inflated into
    // it when this runs.
    this(target, target);
  }

  public InternalLookSignFlowView_ViewBinding(InternalLookSignFlowView target,
      View source) {
    this.target = target;

    target.mInternalRecycler = Utils
        .findRequiredViewAsType(source, R.id.internal_recycler, "field 'mInternalRecycler'",
            RecyclerView.class);
    target.mInternalLabel = Utils
        .findRequiredViewAsType(source, R.id.internalLabel, "field 'mInternalLabel'",
            LinearLayout.class);
    target.mCopyLabel = Utils
        .findRequiredViewAsType(source, R.id.copyLabel, "field 'mCopyLabel'", LinearLayout.class);
    target.mCopyRecycler = Utils
        .findRequiredViewAsType(source, R.id.copyRecycler, "field 'mCopyRecycler'",
            RecyclerView.class);
    target.mInternalHint = Utils
        .findRequiredViewAsType(source, R.id.internalHint, "field 'mInternalHint'", TextView.class);
  }

  @Override
  public void unbind() {
    InternalLookSignFlowView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a repeated unbind reach the IllegalStateException above.
    this.target = null;

    target.mInternalRecycler = null;
    target.mInternalLabel = null;
    target.mCopyLabel = null;
    target.mCopyRecycler = null;
    target.mInternalHint = null;
  }
}
