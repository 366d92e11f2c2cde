/*
 * Connects the activity's annotated fields to views found under a root view and forwards taps on
 * the delete view to target.onClick. The constructor fills the fields. unbind nulls them and
 * detaches the click listener, and it may run only once.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AddCompanyActivity_ViewBinding implements Unbinder {
  private AddCompanyActivity target;

  private View deleteView;

  @UiThread
  public AddCompanyActivity_ViewBinding(AddCompanyActivity target) {
    // The window's decor view is the root, so every id is looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyActivity_ViewBinding(final AddCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type.
    target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.edCompanyName, "field 'mEdCompanyName'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mEdFirmName = Utils.findRequiredViewAsType(source, R.id.edFirmName, "field 'mEdFirmName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", LinearLayout.class);
    // The view is kept here so unbind can remove its listener after the target's field has been
    // nulled.
    deleteView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdCompanyName = null;
    target.mSubmit = null;
    target.mEdFirmName = null;
    target.mDelete = null;
    target.mSearchRecycler = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
