/*
 * Finds the company name text inside one list row and stores it in that row's holder, then nulls
 * it on unbind. The row view given as source is the root of the search, and a second unbind
 * throws.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AffirmCompanyAdapter$CompanyHolder_ViewBinding implements Unbinder {
  private AffirmCompanyAdapter.CompanyHolder target;

  public AffirmCompanyAdapter$CompanyHolder_ViewBinding(AffirmCompanyAdapter.CompanyHolder target,
      View source) {
    this.target = target;

    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'mCompanyName'", TextView.class);
  }

  @Override
  public void unbind() {
    AffirmCompanyAdapter.CompanyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;
  }
}
