/*
 * Binds the frame, bottom navigation and bottom tag views of ClockInActivity by id, and drops them
 * on unbind. The bottom view must be a BottomNavigationTabView, or binding fails.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.BottomNavigationTabView;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    // The default source is the window decor view, so the activity's content must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target, View source) {
    this.target = target;

    target.mMainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mMainView'", FrameLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", BottomNavigationTabView.class);
    target.mBottomTag = Utils.findRequiredViewAsType(source, R.id.bottom_Tag, "field 'mBottomTag'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInActivity target = this.target;
    // Unbind works only once: after the first call, target is null and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainView = null;
    target.mBottomView = null;
    target.mBottomTag = null;
  }
}
