/*
 * Connects FirmInfoActivity's annotated fields and its click handler to views in a layout, and
 * undoes that in unbind. The constructor finds each id under the given root view and casts it to
 * the field's type. For the eight clickable ids it also keeps the view and installs a debouncing
 * listener that forwards to target.onClick. unbind clears the target, nulls every field and
 * detaches each stored listener.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Its null value afterwards is the guard against a second
   * unbind.
   */
  private FirmInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * have been cleared.
   */
  private View backClickView;
  private View firmCertificateClickView;
  private View firmAddressClickView;
  private View firmOfficialAddressClickView;
  private View loginOutFirmClickView;
  private View lookMoreClickView;
  private View createNewFirmClickView;
  private View addNewFirmClickView;

  public FirmInfoActivity_ViewBinding(FirmInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmInfoActivity_ViewBinding(final FirmInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks. Every clickable
    // view forwards to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are found and cast in one step, and no reference to them is kept
    // here.
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mAttestationLogo = Utils.findRequiredViewAsType(source, R.id.attestationLogo, "field 'mAttestationLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.firm_certificate, "field 'mFirmCertificate' and method 'onClick'");
    target.mFirmCertificate = Utils.castView(view, R.id.firm_certificate, "field 'mFirmCertificate'", LinearLayout.class);
    firmCertificateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firm_address, "field 'mFirmAddress' and method 'onClick'");
    target.mFirmAddress = Utils.castView(view, R.id.firm_address, "field 'mFirmAddress'", LinearLayout.class);
    firmAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firm_official_address, "field 'mFirmOfficialAddress' and method 'onClick'");
    target.mFirmOfficialAddress = Utils.castView(view, R.id.firm_official_address, "field 'mFirmOfficialAddress'", LinearLayout.class);
    firmOfficialAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOutFirm, "field 'mLoginOutFirm' and method 'onClick'");
    target.mLoginOutFirm = Utils.castView(view, R.id.loginOutFirm, "field 'mLoginOutFirm'", LinearLayout.class);
    loginOutFirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirmSynopsis = Utils.findRequiredViewAsType(source, R.id.firm_synopsis, "field 'mFirmSynopsis'", TextView.class);
    // lookMore gets a forwarding listener like the others, even though its click lands in the
    // handler's default branch.
    view = Utils.findRequiredView(source, R.id.lookMore, "field 'mLookMore' and method 'onClick'");
    target.mLookMore = Utils.castView(view, R.id.lookMore, "field 'mLookMore'", TextView.class);
    lookMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createNewFirm, "field 'mCreateNewFirm' and method 'onClick'");
    target.mCreateNewFirm = Utils.castView(view, R.id.createNewFirm, "field 'mCreateNewFirm'", TextView.class);
    createNewFirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewFirm, "field 'mAddNewFirm' and method 'onClick'");
    target.mAddNewFirm = Utils.castView(view, R.id.addNewFirm, "field 'mAddNewFirm'", TextView.class);
    addNewFirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmSynopsisTitle = Utils.findRequiredViewAsType(source, R.id.firm_synopsis_title, "field 'mFirmSynopsisTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmInfoActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mBack = null;
    target.mFirmName = null;
    target.mAttestationLogo = null;
    target.mFirmCertificate = null;
    target.mFirmAddress = null;
    target.mFirmOfficialAddress = null;
    target.mLoginOutFirm = null;
    target.mFirmSynopsis = null;
    target.mLookMore = null;
    target.mCreateNewFirm = null;
    target.mAddNewFirm = null;
    target.mFirmLogo = null;
    target.mFirmSynopsisTitle = null;

    // Each listener is detached before its reference is dropped. Otherwise the view would keep an
    // anonymous listener that still holds the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    firmCertificateClickView.setOnClickListener(null);
    firmCertificateClickView = null;
    firmAddressClickView.setOnClickListener(null);
    firmAddressClickView = null;
    firmOfficialAddressClickView.setOnClickListener(null);
    firmOfficialAddressClickView = null;
    loginOutFirmClickView.setOnClickListener(null);
    loginOutFirmClickView = null;
    lookMoreClickView.setOnClickListener(null);
    lookMoreClickView = null;
    createNewFirmClickView.setOnClickListener(null);
    createNewFirmClickView = null;
    addNewFirmClickView.setOnClickListener(null);
    addNewFirmClickView = null;
  }
}
