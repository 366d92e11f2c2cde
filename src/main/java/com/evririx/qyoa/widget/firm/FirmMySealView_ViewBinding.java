/*
 * Connects FirmMySealView's annotated fields and click handler to its inflated layout, as the
 * per-class binding that ButterKnife.bind locates. The constructor looks up each id in source,
 * casts the view to the field's type and stores it on the target. The four clickable rows also get
 * a debouncing listener that calls target.onClick. unbind reverses this by nulling every field and
 * listener, and it can run only once.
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

/**
 * Holds the target and the four clicked views so that unbind can detach their listeners later.
 */
public class FirmMySealView_ViewBinding implements Unbinder {
  private FirmMySealView target;

  private View cuFormClickView;
  private View checkRemarkClickView;
  private View clickSignTimeClickView;
  private View selectSealTypeClickView;

  /**
   * Used when the view binds itself: the view is both the object whose fields are filled and the
   * root searched for ids.
   */
  public FirmMySealView_ViewBinding(FirmMySealView target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the field, and the method where one applies, if the id
   * is missing from source or has the wrong type. The layout must therefore contain every bound
   * id.
   */
  public FirmMySealView_ViewBinding(final FirmMySealView target, View source) {
    this.target = target;

    View view;
    target.mCuFormIv = Utils.findRequiredViewAsType(source, R.id.cu_form_iv, "field 'mCuFormIv'", ImageView.class);
    target.mCcuFormTv = Utils.findRequiredViewAsType(source, R.id.cu_form_tv, "field 'mCcuFormTv'", TextView.class);
    // Ids that also carry a click handler are fetched first as plain views and kept for unbind,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.cu_form, "field 'mCuForm' and method 'onClick'");
    target.mCuForm = Utils.castView(view, R.id.cu_form, "field 'mCuForm'", LinearLayout.class);
    cuFormClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap normally
    // reaches onClick only once.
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
    checkRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSignTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'mSignTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickSignTime, "field 'mClickSignTime' and method 'onClick'");
    target.mClickSignTime = Utils.castView(view, R.id.clickSignTime, "field 'mClickSignTime'", LinearLayout.class);
    clickSignTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSignType = Utils.findRequiredViewAsType(source, R.id.sign_type, "field 'mSignType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_seal_type, "field 'mSelectSealType' and method 'onClick'");
    target.mSelectSealType = Utils.castView(view, R.id.select_seal_type, "field 'mSelectSealType'", LinearLayout.class);
    selectSealTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the type row get no click bindings; only their fields are set.
    target.mSealRecycler = Utils.findRequiredViewAsType(source, R.id.sealRecycler, "field 'mSealRecycler'", RecyclerView.class);
    target.mSealTypeView = Utils.findRequiredViewAsType(source, R.id.sealTypeView, "field 'mSealTypeView'", LinearLayout.class);
  }

  /**
   * Clears target first, so a second call throws instead of running twice. Afterwards every bound
   * field on the view is null, and view code that runs later cannot use those views.
   */
  @Override
  public void unbind() {
    FirmMySealView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCuFormIv = null;
    target.mCcuFormTv = null;
    target.mCuForm = null;
    target.mCheckRemarkIv = null;
    target.mCheckRemarkTv = null;
    target.mCheckRemark = null;
    target.mSignTime = null;
    target.mClickSignTime = null;
    target.mSignType = null;
    target.mSelectSealType = null;
    target.mSealRecycler = null;
    target.mSealTypeView = null;

    // Removing the debouncing listeners stops the detached views from calling back into the
    // target.
    cuFormClickView.setOnClickListener(null);
    cuFormClickView = null;
    checkRemarkClickView.setOnClickListener(null);
    checkRemarkClickView = null;
    clickSignTimeClickView.setOnClickListener(null);
    clickSignTimeClickView = null;
    selectSealTypeClickView.setOnClickListener(null);
    selectSealTypeClickView = null;
  }
}
