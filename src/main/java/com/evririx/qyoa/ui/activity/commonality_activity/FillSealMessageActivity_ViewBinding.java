/*
 * Connects FillSealMessageActivity to its layout: it finds each annotated view under a root view,
 * stores it in the activity's field, and forwards taps on the seal image, pleaseSelect and confirm
 * views to the activity's single onClick. unbind reverses this by clearing the fields and removing
 * the three click listeners, and it can run only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FillSealMessageActivity_ViewBinding implements Unbinder {
  private FillSealMessageActivity target;

  private View sealImageView;

  private View pleaseSelectView;

  private View confirmView;

  @UiThread
  public FillSealMessageActivity_ViewBinding(FillSealMessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillSealMessageActivity_ViewBinding(final FillSealMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sealImage, "field 'mSealImage' and method 'onClick'");
    target.mSealImage = Utils.castView(view, R.id.sealImage, "field 'mSealImage'", ImageView.class);
    // Kept only so that unbind can remove the listener.
    sealImageView = view;
    // DebouncingOnClickListener drops further taps until a runnable posted after the accepted tap
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    target.mEedSealName = Utils.findRequiredViewAsType(source, R.id.edSealName, "field 'mEedSealName'", EditText.class);
    target.mSealType = Utils.findRequiredViewAsType(source, R.id.sealType, "field 'mSealType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pleaseSelect, "field 'mPleaseSelect' and method 'onClick'");
    target.mPleaseSelect = Utils.castView(view, R.id.pleaseSelect, "field 'mPleaseSelect'", TextView.class);
    pleaseSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillSealMessageActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSealImage = null;
    target.mSealName = null;
    target.mEedSealName = null;
    target.mSealType = null;
    target.mPleaseSelect = null;
    target.mConfirm = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    sealImageView.setOnClickListener(null);
    sealImageView = null;
    pleaseSelectView.setOnClickListener(null);
    pleaseSelectView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
