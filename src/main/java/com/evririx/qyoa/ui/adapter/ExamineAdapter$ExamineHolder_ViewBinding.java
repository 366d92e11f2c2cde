/*
 * Binds the eleven view fields of an ExamineAdapter.ExamineHolder to views of its row layout and
 * later releases them. The lookups happen once per holder, when it is created.
 * ExamineHolder.setData then only reads the fields, and unbind sets them to null so the holder no
 * longer refers to the row views.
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

public class ExamineAdapter$ExamineHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards tells unbind that the
   * bindings are already cleared.
   */
  private ExamineAdapter.ExamineHolder target;

  @UiThread
  public ExamineAdapter$ExamineHolder_ViewBinding(ExamineAdapter.ExamineHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class. For example, examineView and layout_not_show in this layout must be
    // LinearLayout. The same layout_not_show id is bound as a plain View for contract rows, so the
    // two row layouts may use different view types for it.
    target.mMatterImage = Utils.findRequiredViewAsType(source, R.id.matter_image, "field 'mMatterImage'", ImageView.class);
    target.mFlowName = Utils.findRequiredViewAsType(source, R.id.flowName, "field 'mFlowName'", TextView.class);
    target.mFirstModule = Utils.findRequiredViewAsType(source, R.id.firstModule, "field 'mFirstModule'", TextView.class);
    target.mSponsorTime = Utils.findRequiredViewAsType(source, R.id.sponsorTime, "field 'mSponsorTime'", TextView.class);
    target.mSecondModule = Utils.findRequiredViewAsType(source, R.id.secondModule, "field 'mSecondModule'", TextView.class);
    target.mMatterStatus = Utils.findRequiredViewAsType(source, R.id.matterStatus, "field 'mMatterStatus'", TextView.class);
    target.mThirdlyModule = Utils.findRequiredViewAsType(source, R.id.thirdlyModule, "field 'mThirdlyModule'", TextView.class);
    target.mGoExperience = Utils.findRequiredViewAsType(source, R.id.goExperience, "field 'mGoExperience'", TextView.class);
    target.mExamineView = Utils.findRequiredViewAsType(source, R.id.examineView, "field 'mExamineView'", LinearLayout.class);
    target.mNotShow = Utils.findRequiredViewAsType(source, R.id.notShow, "field 'mNotShow'", TextView.class);
    target.mLayoutNotShow = Utils.findRequiredViewAsType(source, R.id.layout_not_show, "field 'mLayoutNotShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineAdapter.ExamineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatterImage = null;
    target.mFlowName = null;
    target.mFirstModule = null;
    target.mSponsorTime = null;
    target.mSecondModule = null;
    target.mMatterStatus = null;
    target.mThirdlyModule = null;
    target.mGoExperience = null;
    target.mExamineView = null;
    target.mNotShow = null;
    target.mLayoutNotShow = null;
  }
}
