/*
 * Connects MySealFragment to its layout. The constructor finds the recycler, the audit text and
 * the add-seal layout in the given root view, assigns them to the fragment, and sends clicks on
 * the last two to onClick through debouncing listeners. unbind clears those fields and listeners
 * so the fragment no longer holds the views.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MySealFragment_ViewBinding implements Unbinder {
  private MySealFragment target;

  /**
   * Kept so that unbind can remove the click listeners it set.
   */
  private View viewAuditSeal;
  private View viewAddNewSeal;

  public MySealFragment_ViewBinding(final MySealFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type.
    target.mSealRecycler = Utils.findRequiredViewAsType(source, R.id.sealRecycler, "field 'mSealRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.auditSeal, "field 'mAuditSeal' and method 'onClick'");
    target.mAuditSeal = Utils.castView(view, R.id.auditSeal, "field 'mAuditSeal'", TextView.class);
    viewAuditSeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewSeal, "field 'mAddNewSeal' and method 'onClick'");
    target.mAddNewSeal = Utils.castView(view, R.id.addNewSeal, "field 'mAddNewSeal'", LinearLayout.class);
    viewAddNewSeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySealFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSealRecycler = null;
    target.mAuditSeal = null;
    target.mAddNewSeal = null;

    viewAuditSeal.setOnClickListener(null);
    viewAuditSeal = null;
    viewAddNewSeal.setOnClickListener(null);
    viewAddNewSeal = null;
  }
}
