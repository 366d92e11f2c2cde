/*
 * Wiring is done once, in the constructor, and undone once, in unbind. unbind also removes the
 * click listener, so the clear button no longer refers to the activity.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Binds the search field and result list of AddFirmActivity, and routes the clear button to its
 * onClick.
 */
public class AddFirmActivity_ViewBinding implements Unbinder {
  private AddFirmActivity target;

  /**
   * Held only so unbind can take the listener off the same view.
   */
  private View mDeleteView;

  public AddFirmActivity_ViewBinding(AddFirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFirmActivity_ViewBinding(final AddFirmActivity target, View source) {
    this.target = target;

    target.mEdFirmName = Utils.findRequiredViewAsType(source, R.id.edFirmName, "field 'mEdFirmName'", EditText.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    mDeleteView = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    // The listener is debounced, so quick repeated taps on the clear button are ignored.
    mDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFirmActivity target = this.target;
    // target is cleared by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdFirmName = null;
    target.mSearchRecycler = null;

    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
  }
}
