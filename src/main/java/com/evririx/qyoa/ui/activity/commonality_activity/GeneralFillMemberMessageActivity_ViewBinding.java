/*
 * Connects GeneralFillMemberMessageActivity to its layout: each annotated view is found under a
 * root view and stored in the activity's field, and taps on addLinkman, addLocal and addDepart are
 * forwarded to the activity's single onClick, which tells them apart by id. unbind reverses this
 * by nulling every field and removing the three click listeners, and it may be called only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class GeneralFillMemberMessageActivity_ViewBinding implements Unbinder {
  private GeneralFillMemberMessageActivity target;

  private View addLinkmanView;

  private View addLocalView;

  private View addDepartView;

  @UiThread
  public GeneralFillMemberMessageActivity_ViewBinding(GeneralFillMemberMessageActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralFillMemberMessageActivity_ViewBinding(
      final GeneralFillMemberMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.addLinkman, "field 'mAddLinkman' and method 'onClick'");
    target.mAddLinkman = Utils.castView(view, R.id.addLinkman, "field 'mAddLinkman'", TextView.class);
    // Stored only so that unbind can remove this listener.
    addLinkmanView = view;
    // The debouncing listener ignores repeat taps until a runnable posted after the accepted tap
    // has run, so a quick double tap on addLinkman makes one onClick call and sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLocal, "field 'mAddLocal' and method 'onClick'");
    target.mAddLocal = Utils.castView(view, R.id.addLocal, "field 'mAddLocal'", ImageView.class);
    addLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", EditText.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addDepart, "field 'mAddDepart' and method 'onClick'");
    target.mAddDepart = Utils.castView(view, R.id.addDepart, "field 'mAddDepart'", LinearLayout.class);
    addDepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.departRecycler, "field 'mDepartRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralFillMemberMessageActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddLinkman = null;
    target.mAddLocal = null;
    target.mPhone = null;
    target.mUserPhone = null;
    target.mNickName = null;
    target.mUserName = null;
    target.mAddDepart = null;
    target.mDepartRecycler = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    addLinkmanView.setOnClickListener(null);
    addLinkmanView = null;
    addLocalView.setOnClickListener(null);
    addLocalView = null;
    addDepartView.setOnClickListener(null);
    addDepartView = null;
  }
}
