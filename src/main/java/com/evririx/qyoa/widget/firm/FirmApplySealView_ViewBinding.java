/*
 * Connects each view field of FirmApplySealView to the view with the matching id under a source
 * root. It fails with an error naming the field if a view is missing or has the wrong type. The
 * five clickable views get a debouncing click listener that forwards to target.onClick. unbind
 * reverses all of this exactly once, clearing the fields and removing the listeners.
 */
package com.evririx.qyoa.widget.firm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmApplySealView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FirmApplySealView target;

  /**
   * Clickable views are kept so that unbind can remove their listeners after the target's fields
   * are already cleared.
   */
  private View applySealView;

  private View selectSealTypeView;

  private View cuFormView;

  private View checkRemarkView;

  private View clickSignTimeView;

  /**
   * Uses the target view itself as the root to search, which fits a view that inflates its layout
   * into itself.
   */
  public FirmApplySealView_ViewBinding(FirmApplySealView target) {
    this(target, target);
  }

  public FirmApplySealView_ViewBinding(final FirmApplySealView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.applySeal, "field 'mApplySeal' and method 'onClick'");
    target.mApplySeal = Utils.castView(view, R.id.applySeal, "field 'mApplySeal'", LinearLayout.class);
    applySealView = view;
    // The debouncing listener drops clicks that come in rapid succession before forwarding one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds the view and checks it against the given class in one step.
    target.mSignType = Utils.findRequiredViewAsType(source, R.id.sign_type, "field 'mSignType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_seal_type, "field 'mSelectSealType' and method 'onClick'");
    target.mSelectSealType = Utils.castView(view, R.id.select_seal_type, "field 'mSelectSealType'", LinearLayout.class);
    selectSealTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApplyRecycler = Utils.findRequiredViewAsType(source, R.id.applyRecycler, "field 'mApplyRecycler'", RecyclerView.class);
    target.mCuFormIv = Utils.findRequiredViewAsType(source, R.id.cu_form_iv, "field 'mCuFormIv'", ImageView.class);
    target.mCuFormTv = Utils.findRequiredViewAsType(source, R.id.cu_form_tv, "field 'mCuFormTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cu_form, "field 'mCuForm' and method 'onClick'");
    target.mCuForm = Utils.castView(view, R.id.cu_form, "field 'mCuForm'", LinearLayout.class);
    cuFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckRemarkIv = Utils.findRequiredViewAsType(source, R.id.check_remark_iv, "field 'mCheckRemarkIv'", ImageView.class);
    target.mCheckRemarkTv = Utils.findRequiredViewAsType(source, R.id.check_remark_tv, "field 'mCheckRemarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_remark, "field 'mCheckRemark' and method 'onClick'");
    target.mCheckRemark = Utils.castView(view, R.id.check_remark, "field 'mCheckRemark'", LinearLayout.class);
    checkRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSealTypeView = Utils.findRequiredViewAsType(source, R.id.sealTypeView, "field 'mSealTypeView'", LinearLayout.class);
    target.mSignTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'mSignTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickSignTime, "field 'mClickSignTime' and method 'onClick'");
    target.mClickSignTime = Utils.castView(view, R.id.clickSignTime, "field 'mClickSignTime'", LinearLayout.class);
    clickSignTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmApplySealView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the view from holding onto the inflated children after unbinding.
    target.mApplySeal = null;
    target.mSignType = null;
    target.mSelectSealType = null;
    target.mApplyRecycler = null;
    target.mCuFormIv = null;
    target.mCuFormTv = null;
    target.mCuForm = null;
    target.mCheckRemarkIv = null;
    target.mCheckRemarkTv = null;
    target.mCheckRemark = null;
    target.mSealTypeView = null;
    target.mSignTime = null;
    target.mClickSignTime = null;

    // Removing the listeners drops the anonymous listeners, and with them their captured reference
    // to the target.
    applySealView.setOnClickListener(null);
    applySealView = null;
    selectSealTypeView.setOnClickListener(null);
    selectSealTypeView = null;
    cuFormView.setOnClickListener(null);
    cuFormView = null;
    checkRemarkView.setOnClickListener(null);
    checkRemarkView = null;
    clickSignTimeView.setOnClickListener(null);
    clickSignTimeView = null;
  }
}
