/*
 * Binds EditSealMessageActivity's views by id into its fields, and sends clicks on the clear and
 * confirm views to the activity's onClick. unbind undoes the binding once and nulls the fields and
 * listeners.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * 编辑印章
 */
public class EditSealMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditSealMessageActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View deleteEdView;
  private View confirmView;

  public EditSealMessageActivity_ViewBinding(EditSealMessageActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditSealMessageActivity_ViewBinding(final EditSealMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mEdSealName = Utils.findRequiredViewAsType(source, R.id.edSealName, "field 'mEdSealName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_ed, "field 'mDeleteEd' and method 'onClick'");
    target.mDeleteEd = Utils.castView(view, R.id.delete_ed, "field 'mDeleteEd'", LinearLayout.class);
    deleteEdView = view;
    // DebouncingOnClickListener ignores taps that come too close together, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSealRecycler = Utils.findRequiredViewAsType(source, R.id.sealRecycler, "field 'mSealRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSealMessageActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSealName = null;
    target.mDeleteEd = null;
    target.mSealRecycler = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    deleteEdView.setOnClickListener(null);
    deleteEdView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
