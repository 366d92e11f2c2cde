/*
 * Attaches the role adapter's holder to the single text view in its row by id. unbind clears that
 * field.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AlreadySelectRoleAdapter$AlreadySelectPersonHolder_ViewBinding implements Unbinder {
  private AlreadySelectRoleAdapter.AlreadySelectPersonHolder target;

  public AlreadySelectRoleAdapter$AlreadySelectPersonHolder_ViewBinding(
      AlreadySelectRoleAdapter.AlreadySelectPersonHolder target, View source) {
    this.target = target;

    target.mAlreadySelectPerson = Utils.findRequiredViewAsType(source, R.id.alreadySelectPerson, "field 'mAlreadySelectPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    AlreadySelectRoleAdapter.AlreadySelectPersonHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlreadySelectPerson = null;
  }
}
