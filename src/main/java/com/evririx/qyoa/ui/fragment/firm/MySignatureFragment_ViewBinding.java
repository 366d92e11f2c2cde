/*
 * Connects MySignatureFragment to its layout. The constructor finds the recycler and the
 * add-signature layout, assigns both fields, and sends clicks on the add layout to the no-argument
 * onClick through a debouncing listener. unbind clears the fields and the listener, and throws if
 * it is called a second time.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MySignatureFragment_ViewBinding implements Unbinder {
  private MySignatureFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View viewAddNewSign;

  public MySignatureFragment_ViewBinding(final MySignatureFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type.
    target.mSealRecycler = Utils.findRequiredViewAsType(source, R.id.sealRecycler, "field 'mSealRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addNewSign, "field 'mAddNewSign' and method 'onClick'");
    target.mAddNewSign = Utils.castView(view, R.id.addNewSign, "field 'mAddNewSign'", LinearLayout.class);
    viewAddNewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MySignatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSealRecycler = null;
    target.mAddNewSign = null;

    viewAddNewSign.setOnClickListener(null);
    viewAddNewSign = null;
  }
}
