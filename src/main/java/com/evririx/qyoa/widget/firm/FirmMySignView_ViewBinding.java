/*
 * Binds FirmMySignView's date text, date row, add button and list to the inflated layout for
 * ButterKnife. Clicks on the date row and the add button go through debouncing listeners to
 * target.onClick. unbind nulls those fields, detaches both listeners, and throws if called a
 * second time.
 */
package com.evririx.qyoa.widget.firm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Keeps the two clicked views so that unbind can remove their listeners.
 */
public class FirmMySignView_ViewBinding implements Unbinder {
  private FirmMySignView target;

  private View clickSignTimeClickView;
  private View addSignClickView;

  public FirmMySignView_ViewBinding(FirmMySignView target) {
    this(target, target);
  }

  /**
   * Every id is required; a missing or mistyped view throws during construction with a message
   * naming the field.
   */
  public FirmMySignView_ViewBinding(final FirmMySignView target, View source) {
    this.target = target;

    View view;
    target.mSignTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'mSignTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickSignTime, "field 'mClickSignTime' and method 'onClick'");
    target.mClickSignTime = Utils.castView(view, R.id.clickSignTime, "field 'mClickSignTime'", LinearLayout.class);
    clickSignTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSign, "field 'mAddSign' and method 'onClick'");
    target.mAddSign = Utils.castView(view, R.id.addSign, "field 'mAddSign'", LinearLayout.class);
    addSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSignRecycler = Utils.findRequiredViewAsType(source, R.id.signRecycler, "field 'mSignRecycler'", RecyclerView.class);
  }

  /**
   * Afterwards the view's bound fields are null, so a call such as setCurrentTime would throw a
   * NullPointerException on mSignTime.
   */
  @Override
  public void unbind() {
    FirmMySignView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignTime = null;
    target.mClickSignTime = null;
    target.mAddSign = null;
    target.mSignRecycler = null;

    clickSignTimeClickView.setOnClickListener(null);
    clickSignTimeClickView = null;
    addSignClickView.setOnClickListener(null);
    addSignClickView = null;
  }
}
