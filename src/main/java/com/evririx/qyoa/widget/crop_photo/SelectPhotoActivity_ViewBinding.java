/*
 * Binds SelectPhotoActivity's views. The activity's three view fields are filled from the source
 * view, and both buttons send their clicks to the activity's onClick. unbind reverses this: it
 * nulls the fields and detaches the listeners, and it may run only once.
 */
package com.evririx.qyoa.widget.crop_photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View closeSelectView;
  private View nextGoView;

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.close_select, "field 'mCloseSelect' and method 'onClick'");
    target.mCloseSelect = Utils.castView(view, R.id.close_select, "field 'mCloseSelect'", LinearLayout.class);
    closeSelectView = view;
    // The debouncing listener drops repeated taps in quick succession, so finish or setResult is
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_go, "field 'mNextGo' and method 'onClick'");
    target.mNextGo = Utils.castView(view, R.id.next_go, "field 'mNextGo'", TextView.class);
    nextGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSignRecycler = Utils.findRequiredViewAsType(source, R.id.signRecycler, "field 'mSignRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseSelect = null;
    target.mNextGo = null;
    target.mSignRecycler = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    closeSelectView.setOnClickListener(null);
    closeSelectView = null;
    nextGoView.setOnClickListener(null);
    nextGoView = null;
  }
}
