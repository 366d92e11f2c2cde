/*
 * Binds the company list and hint text into the activity and wires the claim-login button to its
 * onClick. The button is not stored on the activity; it is kept only here, so unbind can remove
 * its listener. unbind nulls the two fields and detaches the listener, and a second call throws.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AffirmCompanyActivity_ViewBinding implements Unbinder {
  private AffirmCompanyActivity target;

  private View companyLoginView;

  public AffirmCompanyActivity_ViewBinding(AffirmCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AffirmCompanyActivity_ViewBinding(final AffirmCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mCompanyRecycler = Utils.findRequiredViewAsType(source, R.id.companyRecycler, "field 'mCompanyRecycler'", RecyclerView.class);
    target.mAffirmHint = Utils.findRequiredViewAsType(source, R.id.affirmHint, "field 'mAffirmHint'", TextView.class);
    // The message names only the method, since no field takes this view.
    view = Utils.findRequiredView(source, R.id.companyLogin, "method 'onClick'");
    companyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AffirmCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyRecycler = null;
    target.mAffirmHint = null;

    // Removing the listener drops the button's hold on the activity through target.
    companyLoginView.setOnClickListener(null);
    companyLoginView = null;
  }
}
