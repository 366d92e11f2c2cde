/*
 * Connects FirmCopyLinkActivity to its layout. It stores the four views found by id in the
 * activity's fields, and it sends clicks on the copy and share views to the activity's onClick.
 * unbind reverses both steps, and it may be called only once.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmCopyLinkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live, and cleared by unbind so that a second unbind can be
   * detected.
   */
  private FirmCopyLinkActivity target;

  /**
   * The two click views are kept only so that unbind can detach their listeners.
   */
  private View copyClickView;

  private View shareClickView;

  public FirmCopyLinkActivity_ViewBinding(FirmCopyLinkActivity target) {
    // With no root view given, views are searched in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmCopyLinkActivity_ViewBinding(final FirmCopyLinkActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type. The quoted text names the
    // field in that error.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mHttpUrl = Utils.findRequiredViewAsType(source, R.id.httpUrl, "field 'mHttpUrl'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    copyClickView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread's next
    // loop pass, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmCopyLinkActivity target = this.target;
    // A second unbind fails loudly rather than failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
    target.mFirmName = null;
    target.mHttpUrl = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
