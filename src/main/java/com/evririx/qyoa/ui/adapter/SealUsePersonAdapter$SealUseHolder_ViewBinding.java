/*
 * Looks up the head image and name views of one seal-user row and stores them in the holder, then
 * nulls them on unbind. The constructor runs on the UI thread with the row view, and unbind is
 * allowed only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SealUsePersonAdapter$SealUseHolder_ViewBinding implements Unbinder {
  private SealUsePersonAdapter.SealUseHolder target;

  @UiThread
  public SealUsePersonAdapter$SealUseHolder_ViewBinding(
      SealUsePersonAdapter.SealUseHolder target, View source) {
    this.target = target;

    // The row layout uses the personHead and personName ids; a missing view or a wrong type fails
    // with an error naming the field.
    target.mUseHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mUseHead'", ImageView.class);
    target.mUseName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mUseName'", TextView.class);
  }

  @Override
  public void unbind() {
    SealUsePersonAdapter.SealUseHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseHead = null;
    target.mUseName = null;
  }
}
