/*
 * Connects FirmMineFragment to its inflated layout. The constructor finds each required view by
 * id, stores the typed ones in the fragment's fields, and gives twelve views a click listener that
 * forwards to the fragment's single onClick. Each clickable view is also kept in a field here,
 * including the four that have no fragment field, so unbind can detach their listeners. unbind
 * clears the fragment's fields and these listeners, and it can run only once.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FirmMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private FirmMineFragment target;

  /**
   * Kept only so unbind can remove the listeners; the last four have no matching field in the
   * fragment.
   */
  private View mUserMessageView;
  private View mFirmMessageView;
  private View mFirmDocumentView;
  private View mMySingView;
  private View mMessageInformView;
  private View mQuestionFeedbackView;
  private View mSettingView;
  private View mSwitchIdentityView;
  private View mHelpCenterView;
  private View mContractSetMealView;
  private View mApprovalSealView;
  private View mImplicitClockView;

  /**
   * findRequiredView throws as soon as an id is missing from source, and the message names the
   * field or method that needed it.
   */
  public FirmMineFragment_ViewBinding(final FirmMineFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in a single call.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'mUserAccount'", TextView.class);
    // Clickable views are found first and cast separately, so one lookup serves both the fragment
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.user_message, "field 'mUserMessage' and method 'onClick'");
    target.mUserMessage = Utils.castView(view, R.id.user_message, "field 'mUserMessage'", LinearLayout.class);
    mUserMessageView = view;
    // The debouncing listener ignores a repeat click until its reset runs on the main thread, so a
    // quick double tap calls onClick once. The clicked view is passed through, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firm_message, "field 'mFirmMessage' and method 'onClick'");
    target.mFirmMessage = Utils.castView(view, R.id.firm_message, "field 'mFirmMessage'", LinearLayout.class);
    mFirmMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firm_document, "field 'mFirmDocument' and method 'onClick'");
    target.mFirmDocument = Utils.castView(view, R.id.firm_document, "field 'mFirmDocument'", LinearLayout.class);
    mFirmDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sign, "field 'mMySing' and method 'onClick'");
    target.mMySing = Utils.castView(view, R.id.my_sign, "field 'mMySing'", LinearLayout.class);
    mMySingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_inform, "field 'mMessageInform' and method 'onClick'");
    target.mMessageInform = Utils.castView(view, R.id.message_inform, "field 'mMessageInform'", LinearLayout.class);
    mMessageInformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_feedback, "field 'mQuestionFeedback' and method 'onClick'");
    target.mQuestionFeedback = Utils.castView(view, R.id.question_feedback, "field 'mQuestionFeedback'", LinearLayout.class);
    mQuestionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", LinearLayout.class);
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_identity, "field 'mSwitchIdentity' and method 'onClick'");
    target.mSwitchIdentity = Utils.castView(view, R.id.switch_identity, "field 'mSwitchIdentity'", TextView.class);
    mSwitchIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAttestationLogo = Utils.findRequiredViewAsType(source, R.id.attestationLogo, "field 'mAttestationLogo'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // These four ids are bound only for clicks; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.helpCenter, "method 'onClick'");
    mHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contractSetMeal, "method 'onClick'");
    mContractSetMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approvalSeal, "method 'onClick'");
    mApprovalSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.implicitClock, "method 'onClick'");
    mImplicitClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once, after the view hierarchy is no longer in use.
   */
  @Override
  public void unbind() {
    FirmMineFragment target = this.target;
    // A second call throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so it keeps no reference to the destroyed view hierarchy.
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserAccount = null;
    target.mUserMessage = null;
    target.mFirmMessage = null;
    target.mFirmDocument = null;
    target.mMySing = null;
    target.mMessageInform = null;
    target.mQuestionFeedback = null;
    target.mSetting = null;
    target.mSwitchIdentity = null;
    target.mAttestationLogo = null;
    target.mRefreshLayout = null;

    // Detaches each listener so the views stop calling into the fragment, then drops the
    // reference.
    mUserMessageView.setOnClickListener(null);
    mUserMessageView = null;
    mFirmMessageView.setOnClickListener(null);
    mFirmMessageView = null;
    mFirmDocumentView.setOnClickListener(null);
    mFirmDocumentView = null;
    mMySingView.setOnClickListener(null);
    mMySingView = null;
    mMessageInformView.setOnClickListener(null);
    mMessageInformView = null;
    mQuestionFeedbackView.setOnClickListener(null);
    mQuestionFeedbackView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mSwitchIdentityView.setOnClickListener(null);
    mSwitchIdentityView = null;
    mHelpCenterView.setOnClickListener(null);
    mHelpCenterView = null;
    mContractSetMealView.setOnClickListener(null);
    mContractSetMealView = null;
    mApprovalSealView.setOnClickListener(null);
    mApprovalSealView = null;
    mImplicitClockView.setOnClickListener(null);
    mImplicitClockView = null;
  }
}
