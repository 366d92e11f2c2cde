/*
 * Connects FirmContractFragment's annotated fields and click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, failing if
 * one is missing or of the wrong type. Clicks on the sign button reach target.onClick through a
 * debouncing listener that drops rapid repeat clicks. unbind clears the fields and that listener
 * and may run only once.
 */
package com.evririx.qyoa.ui.fragment.firm.contract;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FirmContractFragment_ViewBinding implements Unbinder {
  private FirmContractFragment target;

  private View initiateSignView;

  @UiThread
  public FirmContractFragment_ViewBinding(final FirmContractFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.initiate_sign, "field 'mInitiateSign' and method 'onClick'");
    target.mInitiateSign = Utils.castView(view, R.id.initiate_sign, "field 'mInitiateSign'", LinearLayout.class);
    // Kept so unbind can detach the click listener from this same view.
    initiateSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mNewbieCommonContract = Utils.findRequiredView(source, R.id.newbie_common_contract, "field 'mNewbieCommonContract'");
    target.mCommonContractRecycler = Utils.findRequiredViewAsType(source, R.id.commonContractRecycler, "field 'mCommonContractRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FirmContractFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInitiateSign = null;
    target.mNewbieCommonContract = null;
    target.mCommonContractRecycler = null;
    target.mRefreshLayout = null;

    initiateSignView.setOnClickListener(null);
    initiateSignView = null;
  }
}
