/*
 * Binds SettingInternalNodeActivity's ButterKnife fields to views found in the given root and
 * routes clicks on add_new_node and addCarbon to target.onClick through debouncing listeners.
 * unbind() clears the same fields and listeners and may run only once.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SettingInternalNodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which lets a second unbind call be detected.
   */
  private SettingInternalNodeActivity target;

  /**
   * Kept so unbind can detach the click listener set on the add_new_node view.
   */
  private View view7f090081;

  /**
   * Kept so unbind can detach the click listener set on the addCarbon view.
   */
  private View view7f09006b;

  public SettingInternalNodeActivity_ViewBinding(SettingInternalNodeActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SettingInternalNodeActivity_ViewBinding(final SettingInternalNodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.add_new_node, "field 'mAddNewNode' and method 'onClick'");
    target.mAddNewNode = Utils.castView(view, R.id.add_new_node, "field 'mAddNewNode'", LinearLayout.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNodeRecycler = Utils.findRequiredViewAsType(source, R.id.nodeRecycler, "field 'mNodeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addCarbon, "field 'mAddCarbon' and method 'onClick'");
    target.mAddCarbon = Utils.castView(view, R.id.addCarbon, "field 'mAddCarbon'", LinearLayout.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarbonRecycler = Utils.findRequiredViewAsType(source, R.id.carbonRecycler, "field 'mCarbonRecycler'", RecyclerView.class);
    target.mNodeLayout = Utils.findRequiredViewAsType(source, R.id.nodeLayout, "field 'mNodeLayout'", LinearLayout.class);
    target.mInstantiation = Utils.findRequiredViewAsType(source, R.id.instantiation, "field 'mInstantiation'", ImageView.class);
    target.mAddNode = Utils.findRequiredViewAsType(source, R.id.addNode, "field 'mAddNode'", LinearLayout.class);
    target.mAddCopy = Utils.findRequiredViewAsType(source, R.id.addCopy, "field 'mAddCopy'", LinearLayout.class);
    target.mShowCopyPerson = Utils.findRequiredViewAsType(source, R.id.showCopyPerson, "field 'mShowCopyPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingInternalNodeActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddNewNode = null;
    target.mNodeRecycler = null;
    target.mAddCarbon = null;
    target.mCarbonRecycler = null;
    target.mNodeLayout = null;
    target.mInstantiation = null;
    target.mAddNode = null;
    target.mAddCopy = null;
    target.mShowCopyPerson = null;

    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
