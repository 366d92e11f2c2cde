/*
 * Fills the name and delete fields of a CompanyNameAdapter.CompanyNameHolder from its row view and
 * clears them on unbind; ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CompanyNameAdapter$CompanyNameHolder_ViewBinding implements Unbinder {
  private CompanyNameAdapter.CompanyNameHolder target;

  public CompanyNameAdapter$CompanyNameHolder_ViewBinding(CompanyNameAdapter.CompanyNameHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'mCompanyName'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyNameAdapter.CompanyNameHolder target = this.target;
    // A repeated unbind fails here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;
    target.mDelete = null;
  }
}
