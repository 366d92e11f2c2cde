/*
 * Binds each view of one row in the abandon-flow list to the matching field of an AbandonHolder,
 * and clears those fields again on unbind. The constructor looks up each id under the source view
 * through ButterKnife's required-view helpers. These throw when an id is missing or the view has
 * the wrong type. The unbind method nulls the same nine fields and may run only once per instance.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractAbandonInternalFlowAdapter$AbandonHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected and
   * rejected.
   */
  private ContractAbandonInternalFlowAdapter.AbandonHolder target;

  public ContractAbandonInternalFlowAdapter$AbandonHolder_ViewBinding(
      ContractAbandonInternalFlowAdapter.AbandonHolder target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
    // The quoted text names the field in the exception raised when status_tag is absent under
    // source or is not an ImageView.
    target.mStatusTag = Utils.findRequiredViewAsType(source, R.id.status_tag, "field 'mStatusTag'", ImageView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mNodeName = Utils.findRequiredViewAsType(source, R.id.nodeName, "field 'mNodeName'", TextView.class);
    target.mNodeStatus = Utils.findRequiredViewAsType(source, R.id.node_status, "field 'mNodeStatus'", TextView.class);
    target.mNodeTime = Utils.findRequiredViewAsType(source, R.id.node_time, "field 'mNodeTime'", TextView.class);
    target.mPersonHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mPersonHead'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
    target.mSignRemark = Utils.findRequiredViewAsType(source, R.id.signRemark, "field 'mSignRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractAbandonInternalFlowAdapter.AbandonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mStatusTag = null;
    target.mBottomView = null;
    target.mNodeName = null;
    target.mNodeStatus = null;
    target.mNodeTime = null;
    target.mPersonHead = null;
    target.mPersonName = null;
    target.mSignRemark = null;
  }
}
