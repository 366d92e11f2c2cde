/*
 * Binds the eleven SponsorSubjectView fields to their ids in sponsor_subject_view and releases
 * them on unbind. The lookups run against the children inflated into the view before
 * ButterKnife.bind is called there. Each lookup fails at once, with a message naming the field, if
 * its id is absent or not the declared widget class. Any layout change must therefore keep every
 * id and its widget type.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sponsor_subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SponsorSubjectView_ViewBinding implements Unbinder {

  private SponsorSubjectView target;

  public SponsorSubjectView_ViewBinding(
      SponsorSubjectView target) {
    // The view searches itself, because its layout was inflated directly into it.
    this(target, target);
  }

  public SponsorSubjectView_ViewBinding(SponsorSubjectView target,
      View source) {
    this.target = target;

    // The quoted text appears only in the error raised when the id cannot be found or cast.
    target.mStarName = Utils
        .findRequiredViewAsType(source, R.id.star_name, "field 'mStarName'", TextView.class);
    target.mStarSection = Utils
        .findRequiredViewAsType(source, R.id.star_section, "field 'mStarSection'",
            TextView.class);
    target.mStarTheme = Utils
        .findRequiredViewAsType(source, R.id.star_theme, "field 'mStarTheme'", TextView.class);
    target.mInternalSubject = Utils
        .findRequiredViewAsType(source, R.id.internalSubject, "field 'mInternalSubject'",
            LinearLayout.class);
    target.mBusinessNum = Utils
        .findRequiredViewAsType(source, R.id.businessNum, "field 'mBusinessNum'", TextView.class);
    target.mStartTime = Utils
        .findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils
        .findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mRemarkNote = Utils
        .findRequiredViewAsType(source, R.id.remark_note, "field 'mRemarkNote'", TextView.class);
    target.mSponsorSubject = Utils
        .findRequiredViewAsType(source, R.id.sponsorSubject, "field 'mSponsorSubject'",
            LinearLayout.class);
    target.mAbandonTimeLl = Utils
        .findRequiredViewAsType(source, R.id.abandonTimeLl, "field 'mAbandonTimeLl'",
            LinearLayout.class);
    target.mAbandonTimeTv = Utils
        .findRequiredViewAsType(source, R.id.abandonTimeTv, "field 'mAbandonTimeTv'",
            TextView.class);
  }

  @Override
  public void unbind() {
    SponsorSubjectView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    // From here the view's bound fields are null, so setContractDetail must not be called on an
    // unbound view.
    target.mStarName = null;
    target.mStarSection = null;
    target.mStarTheme = null;
    target.mInternalSubject = null;
    target.mBusinessNum = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mRemarkNote = null;
    target.mSponsorSubject = null;
    target.mAbandonTimeLl = null;
    target.mAbandonTimeTv = null;
  }
}
