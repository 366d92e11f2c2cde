/*
 * Connects ten FlowPandectHolder fields to the views of one flow-list row and releases them again.
 * The constructor looks up each id in the source view and checks its type for every field except
 * layout_not_show. unbind() drops the target reference and nulls every field, and a second call
 * throws IllegalStateException.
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

public class FlowPandectAdapter$FlowPandectHolder_ViewBinding implements Unbinder {
  private FlowPandectAdapter.FlowPandectHolder target;

  @UiThread
  public FlowPandectAdapter$FlowPandectHolder_ViewBinding(
      FlowPandectAdapter.FlowPandectHolder target, View source) {
    this.target = target;

    target.mContractType = Utils.findRequiredViewAsType(source, R.id.contract_type, "field 'mContractType'", ImageView.class);
    target.mSignStatus = Utils.findRequiredViewAsType(source, R.id.sign_status, "field 'mSignStatus'", TextView.class);
    target.mInitiatorTime = Utils.findRequiredViewAsType(source, R.id.initiator_time, "field 'mInitiatorTime'", TextView.class);
    target.mInitiatorName = Utils.findRequiredViewAsType(source, R.id.initiator_name, "field 'mInitiatorName'", TextView.class);
    target.mDeadlineTime = Utils.findRequiredViewAsType(source, R.id.deadline_time, "field 'mDeadlineTime'", TextView.class);
    target.mSignatoryName = Utils.findRequiredViewAsType(source, R.id.signatory_name, "field 'mSignatoryName'", TextView.class);
    target.mContractName = Utils.findRequiredViewAsType(source, R.id.contract_Name, "field 'mContractName'", TextView.class);
    target.mGoExperience = Utils.findRequiredViewAsType(source, R.id.goExperience, "field 'mGoExperience'", TextView.class);
    target.mContractView = Utils.findRequiredViewAsType(source, R.id.contractView, "field 'mContractView'", LinearLayout.class);
    // This is the only lookup without a type check, because the holder declares this field as a
    // plain View.
    target.mLayoutNotShow = Utils.findRequiredView(source, R.id.layout_not_show, "field 'mLayoutNotShow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowPandectAdapter.FlowPandectHolder target = this.target;
    // A null target means the bindings were already cleared. The guard makes a repeated unbind
    // fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContractType = null;
    target.mSignStatus = null;
    target.mInitiatorTime = null;
    target.mInitiatorName = null;
    target.mDeadlineTime = null;
    target.mSignatoryName = null;
    target.mContractName = null;
    target.mGoExperience = null;
    target.mContractView = null;
    target.mLayoutNotShow = null;
  }
}
