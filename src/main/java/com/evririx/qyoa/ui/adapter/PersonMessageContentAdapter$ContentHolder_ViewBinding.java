/*
 * Looks up the name and content text views of one message-content row inside the given row view
 * and stores them in the holder's fields, then nulls them again on unbind. The constructor runs on
 * the UI thread with the inflated row, and unbind may be called only once per binding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class PersonMessageContentAdapter$ContentHolder_ViewBinding implements Unbinder {
  private PersonMessageContentAdapter.ContentHolder target;

  @UiThread
  public PersonMessageContentAdapter$ContentHolder_ViewBinding(
      PersonMessageContentAdapter.ContentHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is absent from the row or the
    // view is not a TextView, so a layout change surfaces at bind time.
    target.mMessageContentName = Utils.findRequiredViewAsType(source, R.id.messageContentName, "field 'mMessageContentName'", TextView.class);
    target.mMessageContent = Utils.findRequiredViewAsType(source, R.id.messageContent, "field 'mMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonMessageContentAdapter.ContentHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageContentName = null;
    target.mMessageContent = null;
  }
}
