/*
 * Connects FirmCompileFriendActivity to its layout. The two-argument constructor finds each
 * required view by id under the source view, casts it and stores it on the activity's fields. It
 * also attaches debounced click listeners on submit and addDepart, both calling the activity's
 * onClick. The one-argument constructor uses the window's decor view as the source. unbind clears
 * the fields and listeners and throws if called a second time.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmCompileFriendActivity_ViewBinding implements Unbinder {
  private FirmCompileFriendActivity target;

  private View view7f09055a;

  private View view7f09006d;

  public FirmCompileFriendActivity_ViewBinding(FirmCompileFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmCompileFriendActivity_ViewBinding(final FirmCompileFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    // The view is kept so unbind can remove its listener later.
    view7f09055a = view;
    // Debounced, so a rapid double tap on submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUsername'", EditText.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", EditText.class);
    target.mWorkNum = Utils.findRequiredViewAsType(source, R.id.workNum, "field 'mWorkNum'", TextView.class);
    target.mEdJobNum = Utils.findRequiredViewAsType(source, R.id.edJobNum, "field 'mEdJobNum'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mEdEmailBox = Utils.findRequiredViewAsType(source, R.id.edEmailBox, "field 'mEdEmailBox'", EditText.class);
    target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.departRecycler, "field 'mDepartRecycler'", RecyclerView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
    // addDepart has no field on the activity; only its click is bound, and the view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.addDepart, "method 'onClick'");
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmCompileFriendActivity target = this.target;
    // Guards against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.mUsername = null;
    target.mUserPhone = null;
    target.mWorkNum = null;
    target.mEdJobNum = null;
    target.mEmail = null;
    target.mEdEmailBox = null;
    target.mDepartRecycler = null;
    target.mUserHead = null;
    target.mPhone = null;
    target.mScrollView = null;
    target.mNickName = null;

    // Removing the listeners drops their references to the activity held by the views.
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
  }
}
