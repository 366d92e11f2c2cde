/*
 * Connects DefaultUseDialog to its views. It finds the list and the cancel button in the window's
 * decor view, stores them in the dialog's fields, and routes debounced cancel clicks to the
 * dialog's no-argument onClick(). unbind() clears both fields and the cancel listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DefaultUseDialog_ViewBinding implements Unbinder {
  private DefaultUseDialog target;

  private View view7f0900f1;

  public DefaultUseDialog_ViewBinding(DefaultUseDialog target) {
    // The decor view must already contain the dialog layout, because both lookups are required and
    // throw when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultUseDialog_ViewBinding(final DefaultUseDialog target, View source) {
    this.target = target;

    View view;
    target.mDefaultUseRecycler = Utils.findRequiredViewAsType(source, R.id.DefaultUseRecycler, "field 'mDefaultUseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DefaultUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultUseRecycler = null;
    target.mCancel = null;

    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
  }
}
