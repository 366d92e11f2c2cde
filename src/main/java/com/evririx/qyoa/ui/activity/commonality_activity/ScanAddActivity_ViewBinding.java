/*
 * Connects ScanAddActivity's annotated fields to the views in its layout and routes taps on the
 * add-contact view to the activity's onClick. unbind clears the fields and removes that listener.
 * The one-argument constructor searches from the window's decor view.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ScanAddActivity_ViewBinding implements Unbinder {
  private ScanAddActivity target;

  /**
   * Held so that unbind can remove the click listener from the add-contact view.
   */
  private View view7f09007f;

  public ScanAddActivity_ViewBinding(ScanAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanAddActivity_ViewBinding(final ScanAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the stated type, and the message names the field
    // that failed.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", TextView.class);
    target.mEdRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'mEdRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_linkman, "field 'mAddLinkman' and method 'onClick'");
    target.mAddLinkman = Utils.castView(view, R.id.add_linkman, "field 'mAddLinkman'", TextView.class);
    view7f09007f = view;
    // Repeat taps that arrive before the current one is handled are dropped, which limits
    // duplicate add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mStatusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'mStatusImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanAddActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mEdRemark = null;
    target.mAddLinkman = null;
    target.mStatusImage = null;

    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
