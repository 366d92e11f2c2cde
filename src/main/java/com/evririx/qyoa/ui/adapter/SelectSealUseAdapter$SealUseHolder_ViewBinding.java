/*
 * Connects a SealUseHolder to the five views of a person row: the select icon and its clickable
 * layout, the avatar image, the name text and the phone text. The constructor looks each one up by
 * id as a required view of the stated type, and unbind nulls them all after clearing the target.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectSealUseAdapter$SealUseHolder_ViewBinding implements Unbinder {
  private SelectSealUseAdapter.SealUseHolder target;

  @UiThread
  public SelectSealUseAdapter$SealUseHolder_ViewBinding(SelectSealUseAdapter.SealUseHolder target,
      View source) {
    this.target = target;

    target.mSelectPersonIv = Utils.findRequiredViewAsType(source, R.id.select_person_iv, "field 'mSelectPersonIv'", ImageView.class);
    target.mSelectPerson = Utils.findRequiredViewAsType(source, R.id.select_person, "field 'mSelectPerson'", LinearLayout.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSealUseAdapter.SealUseHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectPersonIv = null;
    target.mSelectPerson = null;
    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
  }
}
