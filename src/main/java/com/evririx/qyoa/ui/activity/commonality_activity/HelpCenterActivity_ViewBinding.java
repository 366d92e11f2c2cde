/*
 * Connects HelpCenterActivity's annotated fields to views in its layout and routes clicks on the
 * back and clear views to its onClick. The constructor looks up each view by id and assigns it
 * straight into the activity's fields. unbind clears those fields and detaches both click
 * listeners, and it may be called only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.MyGridView;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view7f0900c9;

  /**
   * Keeps the clear view so that unbind can remove its click listener.
   */
  private View view7f09011b;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // With only the activity, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.mSearchQuestion = Utils.findRequiredViewAsType(source, R.id.searchQuestion, "field 'mSearchQuestion'", EditText.class);
    target.mCategoryGridView = Utils.findRequiredViewAsType(source, R.id.categoryGridView, "field 'mCategoryGridView'", MyGridView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'mSearchResult'", TextView.class);
    target.mSearchResultView = Utils.findRequiredViewAsType(source, R.id.searchResultView, "field 'mSearchResultView'", LinearLayout.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mGoBack' and method 'onClick'");
    target.mGoBack = Utils.castView(view, R.id.back, "field 'mGoBack'", RelativeLayout.class);
    view7f0900c9 = view;
    // The debouncing listener filters rapid repeat taps before calling the activity's onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHelloIntoHelpCenter = Utils.findRequiredViewAsType(source, R.id.helloIntoHelpCenter, "field 'mHelloIntoHelpCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearEd, "field 'mClearEd' and method 'onClick'");
    target.mClearEd = Utils.castView(view, R.id.clearEd, "field 'mClearEd'", LinearLayout.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchQuestion = null;
    target.mCategoryGridView = null;
    target.mSearchResult = null;
    target.mSearchResultView = null;
    target.mSearchRecycler = null;
    target.mGoBack = null;
    target.mTitle = null;
    target.mHelloIntoHelpCenter = null;
    target.mClearEd = null;

    // Removing the listeners drops their references to the activity.
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
