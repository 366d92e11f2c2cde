/*
 * Finds the views of a DomesticMineFragment's layout under a given root view, stores them in the
 * fragment's fields, and sends clicks on nine of them to the fragment's single onClick method. The
 * constructor does every lookup and attaches every listener in one pass. Each clickable view is
 * also kept in a private field so that unbind can detach its listener later. unbind may run once
 * after construction: it nulls the fragment's view fields and the kept views, and a second call
 * throws.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class DomesticMineFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled in. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private DomesticMineFragment target;

  /**
   * Each of the nine View fields below holds one clickable view so that unbind can remove its
   * listener. Views bound without a click handler are not kept here.
   */
  private View view7f090272;

  private View view7f0903ad;

  private View view7f09037f;

  private View view7f090447;

  private View view7f0904f1;

  private View view7f090565;

  private View view7f0905e3;

  private View view7f090163;

  private View view7f0902c5;

  /**
   * source is the root that is searched. Every lookup is required, so a layout missing any of
   * these ids makes the constructor throw partway through, leaving the fragment only partly bound.
   */
  public DomesticMineFragment_ViewBinding(final DomesticMineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, thrown when the id is absent
    // or, in castView, when the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.firm_message, "field 'mFirmMessage' and method 'onClick'");
    target.mFirmMessage = Utils.castView(view, R.id.firm_message, "field 'mFirmMessage'", LinearLayout.class);
    view7f090272 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap acts once. Every listener forwards to the same target.onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sign, "field 'mMySign' and method 'onClick'");
    target.mMySign = Utils.castView(view, R.id.my_sign, "field 'mMySign'", LinearLayout.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_inform, "field 'mMessageInform' and method 'onClick'");
    target.mMessageInform = Utils.castView(view, R.id.message_inform, "field 'mMessageInform'", LinearLayout.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_feedback, "field 'mQuestionFeedback' and method 'onClick'");
    target.mQuestionFeedback = Utils.castView(view, R.id.question_feedback, "field 'mQuestionFeedback'", LinearLayout.class);
    view7f090447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", LinearLayout.class);
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_identity, "field 'mSwitchIdentity' and method 'onClick'");
    // switch_identity is the only clickable view cast to TextView instead of LinearLayout.
    target.mSwitchIdentity = Utils.castView(view, R.id.switch_identity, "field 'mSwitchIdentity'", TextView.class);
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userMessage, "field 'mUserMessage' and method 'onClick'");
    target.mUserMessage = Utils.castView(view, R.id.userMessage, "field 'mUserMessage'", LinearLayout.class);
    view7f0905e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These five views only fill fields and get no listener, so unbind just nulls them and no View
    // field keeps them.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserStatus = Utils.findRequiredViewAsType(source, R.id.userStatus, "field 'mUserStatus'", ImageView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'mUserAccount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.contractSetMeal, "field 'mContractSetMeal' and method 'onClick'");
    target.mContractSetMeal = Utils.castView(view, R.id.contractSetMeal, "field 'mContractSetMeal'", LinearLayout.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // helpCenter has a click handler but no fragment field, so it is kept only in view7f0902c5 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.helpCenter, "method 'onClick'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared first, so a second call sees null and
    // throws instead of touching a released fragment.
    DomesticMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmMessage = null;
    target.mMySign = null;
    target.mMessageInform = null;
    target.mQuestionFeedback = null;
    target.mSetting = null;
    target.mSwitchIdentity = null;
    target.mUserMessage = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserStatus = null;
    target.mUserAccount = null;
    target.mRefreshLayout = null;
    target.mContractSetMeal = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, so a view that
    // outlives the fragment no longer keeps it reachable.
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f0905e3.setOnClickListener(null);
    view7f0905e3 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
