/*
 * Binds the ten view fields of an ExamineAdapter.ContractHolder to the views of its row and clears
 * them again in unbind. The constructor runs when the holder calls ButterKnife.bind, so the fields
 * are filled before setContractData reads them.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExamineAdapter$ContractHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ExamineAdapter.ContractHolder target;

  @UiThread
  public ExamineAdapter$ContractHolder_ViewBinding(ExamineAdapter.ContractHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and throws IllegalStateException naming the field if the
    // view is absent, so a layout missing one of these ids fails when the row is created rather
    // than on first use. contractView and layout_not_show are kept as plain View, and the rest are
    // checked to be TextView.
    target.mContractView = Utils.findRequiredView(source, R.id.contractView, "field 'mContractView'");
    target.mContractName = Utils.findRequiredViewAsType(source, R.id.contract_Name, "field 'mContractName'", TextView.class);
    target.mInitiatorTime = Utils.findRequiredViewAsType(source, R.id.initiator_time, "field 'mInitiatorTime'", TextView.class);
    target.mInitiatorName = Utils.findRequiredViewAsType(source, R.id.initiator_name, "field 'mInitiatorName'", TextView.class);
    target.mDeadlineTime = Utils.findRequiredViewAsType(source, R.id.deadline_time, "field 'mDeadlineTime'", TextView.class);
    target.mSignatoryName = Utils.findRequiredViewAsType(source, R.id.signatory_name, "field 'mSignatoryName'", TextView.class);
    target.mSignStatus = Utils.findRequiredViewAsType(source, R.id.sign_status, "field 'mSignStatus'", TextView.class);
    target.mGoExperience = Utils.findRequiredViewAsType(source, R.id.goExperience, "field 'mGoExperience'", TextView.class);
    target.mLayoutNotShow = Utils.findRequiredView(source, R.id.layout_not_show, "field 'mLayoutNotShow'");
    target.mNotShowDemo = Utils.findRequiredViewAsType(source, R.id.notShowDemo, "field 'mNotShowDemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineAdapter.ContractHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContractView = null;
    target.mContractName = null;
    target.mInitiatorTime = null;
    target.mInitiatorName = null;
    target.mDeadlineTime = null;
    target.mSignatoryName = null;
    target.mSignStatus = null;
    target.mGoExperience = null;
    target.mLayoutNotShow = null;
    target.mNotShowDemo = null;
  }
}
