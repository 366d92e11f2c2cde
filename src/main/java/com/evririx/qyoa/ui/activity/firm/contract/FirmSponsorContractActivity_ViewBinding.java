/*
 * Wires FirmSponsorContractActivity's layout by id. Eighteen views go into activity fields, and
 * six of them also get debounced click listeners. Four of those forward the clicked view to
 * onClick, which branches on the id. The fast and custom sign buttons instead call onFastSign and
 * onCustomSign directly, with no argument. The clickable views are also held here so unbind can
 * detach their listeners after clearing every field, and a second unbind throws.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.ui.view.sign_setting.AddExternalSignView;
import com.evririx.qyoa.ui.view.sign_setting.AddFileView;
import com.evririx.qyoa.ui.view.sign_setting.AddInternalNodeView;

/**
 * Binds the views of FirmSponsorContractActivity by id and routes its clicks; unbind reverses both.
 */
public class FirmSponsorContractActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private FirmSponsorContractActivity target;

  /**
   * Only the six views with listeners are kept; views bound as fields alone need no cleanup here
   * beyond nulling the activity field.
   */
  private View addSignAreaView;
  private View submitSignView;
  private View selectDefaultTimeView;
  private View selectCustomTimeView;
  private View fastSignView;
  private View customSignView;

  public FirmSponsorContractActivity_ViewBinding(FirmSponsorContractActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FirmSponsorContractActivity_ViewBinding(final FirmSponsorContractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. Either a missing id or a
    // view of another class throws IllegalStateException naming the field.
    target.mContractSubject = Utils.findRequiredViewAsType(source, R.id.contract_subject, "field 'mContractSubject'", TextView.class);
    target.mEdContactName = Utils.findRequiredViewAsType(source, R.id.edContactName, "field 'mEdContactName'", EditText.class);
    // The cast is to AddInternalNodeView, so the layout's view under initiatorView must be that
    // class or a subclass; the same holds for the external-sign and file views below.
    target.mInitiatorView = Utils.findRequiredViewAsType(source, R.id.initiatorView, "field 'mInitiatorView'", AddInternalNodeView.class);
    view = Utils.findRequiredView(source, R.id.addSignArea, "field 'mAddSignArea' and method 'onClick'");
    target.mAddSignArea = Utils.castView(view, R.id.addSignArea, "field 'mAddSignArea'", TextView.class);
    addSignAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four listeners of this kind pass the clicked view on, so onClick decides by id
        // between adding a sign area, submitting and the two time choices.
        target.onClick(p0);
      }
    });
    target.mAddExternalSignView = Utils.findRequiredViewAsType(source, R.id.addExternalSignView, "field 'mAddExternalSignView'", AddExternalSignView.class);
    target.mAddFileView = Utils.findRequiredViewAsType(source, R.id.addFileView, "field 'mAddFileView'", AddFileView.class);
    view = Utils.findRequiredView(source, R.id.submitSign, "field 'mSubmitSign' and method 'onClick'");
    target.mSubmitSign = Utils.castView(view, R.id.submitSign, "field 'mSubmitSign'", TextView.class);
    submitSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectDefaultTime, "field 'mSelectDefaultTime' and method 'onClick'");
    target.mSelectDefaultTime = Utils.castView(view, R.id.selectDefaultTime, "field 'mSelectDefaultTime'", TextView.class);
    selectDefaultTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCustomTime, "field 'mSelectCustomTime' and method 'onClick'");
    target.mSelectCustomTime = Utils.castView(view, R.id.selectCustomTime, "field 'mSelectCustomTime'", TextView.class);
    selectCustomTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The custom time field and its layout are bound as fields only; no click is routed from them
    // here.
    target.mEdCustomTime = Utils.findRequiredViewAsType(source, R.id.edCustomTime, "field 'mEdCustomTime'", EditText.class);
    target.mCustomTime = Utils.findRequiredViewAsType(source, R.id.customTime, "field 'mCustomTime'", LinearLayout.class);
    target.mEdRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'mEdRemark'", EditText.class);
    target.mRemarkNum = Utils.findRequiredViewAsType(source, R.id.remarkNum, "field 'mRemarkNum'", TextView.class);
    target.mSignType = Utils.findRequiredViewAsType(source, R.id.signType, "field 'mSignType'", LinearLayout.class);
    // The description names onFastSign, so a missing id is reported against both the field and
    // that handler.
    view = Utils.findRequiredView(source, R.id.fastSign, "field 'mFastSign' and method 'onFastSign'");
    target.mFastSign = Utils.castView(view, R.id.fastSign, "field 'mFastSign'", TextView.class);
    fastSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the onClick listeners, nothing is passed, so onFastSign acts without knowing
        // which view was tapped; onCustomSign below works the same way.
        target.onFastSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.customSign, "field 'mCustomSign' and method 'onCustomSign'");
    target.mCustomSign = Utils.castView(view, R.id.customSign, "field 'mCustomSign'", TextView.class);
    customSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomSign();
      }
    });
    // The last two layouts are fields only and get no listener.
    target.mCustomSignSponsorSignView = Utils.findRequiredViewAsType(source, R.id.customSponsorSignView, "field 'mCustomSignSponsorSignView'", LinearLayout.class);
    target.mSettingArea = Utils.findRequiredViewAsType(source, R.id.settingArea, "field 'mSettingArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirmSponsorContractActivity target = this.target;
    // The target is cleared before anything else, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled here, including those that never had a
    // listener.
    target.mContractSubject = null;
    target.mEdContactName = null;
    target.mInitiatorView = null;
    target.mAddSignArea = null;
    target.mAddExternalSignView = null;
    target.mAddFileView = null;
    target.mSubmitSign = null;
    target.mSelectDefaultTime = null;
    target.mSelectCustomTime = null;
    target.mEdCustomTime = null;
    target.mCustomTime = null;
    target.mEdRemark = null;
    target.mRemarkNum = null;
    target.mSignType = null;
    target.mFastSign = null;
    target.mCustomSign = null;
    target.mCustomSignSponsorSignView = null;
    target.mSettingArea = null;

    // Listeners come off the views held by this class, because the activity fields that pointed at
    // them were nulled above.
    addSignAreaView.setOnClickListener(null);
    addSignAreaView = null;
    submitSignView.setOnClickListener(null);
    submitSignView = null;
    selectDefaultTimeView.setOnClickListener(null);
    selectDefaultTimeView = null;
    selectCustomTimeView.setOnClickListener(null);
    selectCustomTimeView = null;
    fastSignView.setOnClickListener(null);
    fastSignView = null;
    customSignView.setOnClickListener(null);
    customSignView = null;
  }
}
