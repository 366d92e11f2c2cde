/*
 * Fills the dialog's tab layout, sign frame and close-row fields from its view tree and sends
 * close-row clicks to the dialog's onClick. unbind undoes both steps and can run only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class MySealDialog_ViewBinding implements Unbinder {
  private MySealDialog target;

  private View view7f090130;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  @UiThread
  public MySealDialog_ViewBinding(MySealDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySealDialog_ViewBinding(final MySealDialog target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming the field, if the id is absent or the view has the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSignFrameLayout = Utils.findRequiredViewAsType(source, R.id.signFrameLayout, "field 'mSignFrameLayout'", FrameLayout.class);
    // The close row is both a bound field and a click source, so it is looked up once, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'mCloseDialog' and method 'onClick'");
    target.mCloseDialog = Utils.castView(view, R.id.close_dialog, "field 'mCloseDialog'", LinearLayout.class);
    view7f090130 = view;
    // The debouncing listener makes a quick double tap call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySealDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mSignFrameLayout = null;
    target.mCloseDialog = null;

    // Removes the listener so the close row no longer holds a reference to the dialog.
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
  }
}
