/*
 * Finds each view the activity needs by id and stores it in the matching field. The searchSeal and
 * back views also get click listeners that pass the clicked view to the activity's onClick. unbind
 * undoes all of this: it clears the fields and removes the two listeners.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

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

public class DomesticSearchMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  private DomesticSearchMemberActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View mSearchSealView;
  private View mBackView;

  public DomesticSearchMemberActivity_ViewBinding(DomesticSearchMemberActivity target) {
    // Binds against the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DomesticSearchMemberActivity_ViewBinding(final DomesticSearchMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.searchSeal, "field 'mSearchSeal' and method 'onClick'");
    target.mSearchSeal = Utils.castView(view, R.id.searchSeal, "field 'mSearchSeal'", LinearLayout.class);
    mSearchSealView = view;
    // The debouncing listener suppresses repeated rapid clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchSealRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mEdSealName = Utils.findRequiredViewAsType(source, R.id.edSealName, "field 'mEdSealName'", EditText.class);
    target.mAllPersonRecycler = Utils.findRequiredViewAsType(source, R.id.allPersonRecycler, "field 'mAllPersonRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DomesticSearchMemberActivity target = this.target;
    // Unbinding a second time fails here instead of dereferencing the removed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSeal = null;
    target.mSearchRecycler = null;
    target.mEdSealName = null;
    target.mAllPersonRecycler = null;
    target.mBack = null;
    target.mTitle = null;

    mSearchSealView.setOnClickListener(null);
    mSearchSealView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
