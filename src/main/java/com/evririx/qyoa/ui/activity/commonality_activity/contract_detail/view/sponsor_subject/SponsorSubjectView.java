/*
 * Shows the initiating party of a contract detail. setContractDetail stores the
 * ContractDetailInfo, shows or hides two sections, and then fills every text field from it in one
 * pass. Both constructors inflate sponsor_subject_view into this layout and bind it with
 * ButterKnife, so the fields exist before any setter runs. Date strings are cut at the first
 * space, so only their leading part is shown.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sponsor_subject;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.UserInfo;

/**
 * 发起责任主体View
 */
public class SponsorSubjectView extends LinearLayout {

  @BindView(R.id.star_name)
  TextView mStarName;
  @BindView(R.id.star_section)
  TextView mStarSection;
  @BindView(R.id.star_theme)
  TextView mStarTheme;
  @BindView(R.id.internalSubject)
  LinearLayout mInternalSubject;
  @BindView(R.id.businessNum)
  TextView mBusinessNum;
  @BindView(R.id.start_time)
  TextView mStartTime;
  @BindView(R.id.end_time)
  TextView mEndTime;
  @BindView(R.id.remark_note)
  TextView mRemarkNote;
  @BindView(R.id.sponsorSubject)
  LinearLayout mSponsorSubject;
  @BindView(R.id.abandonTimeLl)
  LinearLayout mAbandonTimeLl;
  @BindView(R.id.abandonTimeTv)
  TextView mAbandonTimeTv;
  /**
   * Kept because inflate needs a Context before ButterKnife.bind can find the children.
   */
  private Context mContext;
  /**
   * The last detail passed to setContractDetail; setSponsorData reads only this field, so it must
   * be set first.
   */
  private ContractDetailInfo mDetailInfo;

  public SponsorSubjectView(Context context) {
    super(context);
    this.mContext = context;
    onCreateView();
  }

  public SponsorSubjectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    onCreateView();
  }

  private void onCreateView() {
    // Attaches the inflated layout as children of this view, which is where ButterKnife.bind then
    // looks up the annotated ids.
    inflate(mContext, R.layout.sponsor_subject_view, this);
    ButterKnife.bind(this);
  }


  public void setContractDetail(ContractDetailInfo detailInfo) {
    this.mDetailInfo = detailInfo;
    // The internal section shows only when isIssuerCompanyLogin is true, the same condition that
    // lets setSponsorData fill the name and theme.
    mInternalSubject.setVisibility(
        mDetailInfo.isIssuerCompanyLogin() ? View.VISIBLE : View.GONE);
    // A null or empty companyId hides the sponsor section.
    mSponsorSubject
        .setVisibility(TextUtils.isEmpty(mDetailInfo.getCompanyId()) ? View.GONE : View.VISIBLE);
    // mStarName and mStarTheme are written only when a match is found; otherwise they keep
    // whatever text they already had.
    setSponsorData();
  }

  /**
   * 设置发起
   */
  private void setSponsorData() {
    // Only the first internal node is read, and an empty node list skips the whole name block.
    if (mDetailInfo.isIssuerCompanyLogin() && mDetailInfo.getInternalNodeList().size() >= 1) {
      InternalNodeInfo internalNodeInfo = mDetailInfo.getInternalNodeList().get(0);
      // Every participant whose joinFunction is "issue" is checked, so when there are several
      // matches the last one found in userInfoMap sets the name.
      for (JoinUserInfo userInfo : internalNodeInfo.getJoinUserList()) {
        if (userInfo.getJoinFunction().equals("issue")) {
          UserInfo userInfo1 = mDetailInfo.getUserInfoMap().get(userInfo.getUserId());
          if (userInfo1 != null) {
            // The nickname wins over userName; if both are empty the name text is left unchanged.
            if (!TextUtils.isEmpty(userInfo1.getNickname())) {
              mStarName.setText(userInfo1.getNickname());
            } else if (!TextUtils.isEmpty(userInfo1.getUserName())) {
              mStarName.setText(userInfo1.getUserName());
            }
          }
        }
      }
      if (!TextUtils.isEmpty(mDetailInfo.getCompanyId())) {
        // The first node's subject id is looked up in the same userInfoMap used for the
        // participants.
        UserInfo subjectInfo = mDetailInfo.getUserInfoMap().get(internalNodeInfo.getSubjectId());
        if (subjectInfo != null) {
          if (!TextUtils.isEmpty(subjectInfo.getUserName())) {
            mStarTheme.setText(subjectInfo.getUserName());
          }
        }
      }
    }

    //合同编号
    mBusinessNum.setText(
        TextUtils.isEmpty(mDetailInfo.getBusinessNum()) ? "" : mDetailInfo.getBusinessNum());

    if (!TextUtils.isEmpty(mDetailInfo.getCreateDate())) {
      if (mDetailInfo.getCreateDate().contains(" ")) {
        // Only index 0 of the split is used, so a value "A B" displays as "A".
        String[] createYear = mDetailInfo.getCreateDate().split(" ");
        mStartTime.setText(createYear[0]);
      } else {
        mStartTime.setText(mDetailInfo.getCreateDate());
      }
    } else {
      mStartTime.setText("");
    }

    if (!TextUtils.isEmpty(mDetailInfo.getSignEndDate())) {
      if (mDetailInfo.getSignEndDate().contains(" ")) {
        String[] endYear = mDetailInfo.getSignEndDate().split(" ");
        mEndTime.setText(endYear[0]);
      } else {
        mEndTime.setText(mDetailInfo.getSignEndDate());
      }
    } else {
      mEndTime.setText("");
    }

    mRemarkNote.setText(TextUtils.isEmpty(mDetailInfo.getRemark()) ? "" : mDetailInfo.getRemark());

    // The abandon time row is visible only for status "abandon", yet its text below is filled for
    // every status.
    mAbandonTimeLl
        .setVisibility(mDetailInfo.getStatus().equals("abandon") ? View.VISIBLE : View.GONE);
    // Uses the same first-token trimming as the create and sign-end dates.
    if (!TextUtils.isEmpty(mDetailInfo.getCurrentStatusDate())) {
      if (mDetailInfo.getCurrentStatusDate().contains(" ")) {
        String[] times = mDetailInfo.getCurrentStatusDate().split(" ");
        mAbandonTimeTv.setText(times[0]);
      } else {
        mAbandonTimeTv.setText(mDetailInfo.getCurrentStatusDate());
      }
    } else {
      mAbandonTimeTv.setText("");
    }
  }
}
