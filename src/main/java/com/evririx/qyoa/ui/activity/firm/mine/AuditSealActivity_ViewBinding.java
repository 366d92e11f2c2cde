/*
 * Finds the auditSealRecycler view under a root view and assigns it to AuditSealActivity's
 * recycler field, throwing if it is absent or not a RecyclerView. unbind clears that field and
 * throws on a second call.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AuditSealActivity_ViewBinding implements Unbinder {
  private AuditSealActivity target;

  @UiThread
  public AuditSealActivity_ViewBinding(AuditSealActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditSealActivity_ViewBinding(AuditSealActivity target, View source) {
    this.target = target;

    target.mAuditSealRecycler = Utils.findRequiredViewAsType(source, R.id.auditSealRecycler, "field 'mAuditSealRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditSealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuditSealRecycler = null;
  }
}
