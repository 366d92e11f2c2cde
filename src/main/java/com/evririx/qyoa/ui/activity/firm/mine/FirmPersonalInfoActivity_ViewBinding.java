/*
 * Binds FirmPersonalInfoActivity's layout through ButterKnife. Thirteen views are stored in
 * activity fields, and eight views get debounced listeners that all forward the clicked view to
 * onClick. Two of those, update_password and personalFile, are bound only for their clicks, so the
 * activity holds no reference to them and only this class keeps them. unbind clears the fields,
 * then detaches all eight listeners, and throws if it is called twice.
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

/**
 * Binds the views of FirmPersonalInfoActivity by id and routes its clicks; unbind reverses both.
 */
public class FirmPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private FirmPersonalInfoActivity target;

  private View userHeadView;
  private View superAdminTvView;
  private View certificationView;
  private View myCertificateView;
  private View myMailboxView;
  private View myQrCodeView;
  private View updatePasswordView;
  private View personalFileView;

  public FirmPersonalInfoActivity_ViewBinding(FirmPersonalInfoActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs, or a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FirmPersonalInfoActivity_ViewBinding(final FirmPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click target; the cast to ImageView throws at bind time
    // if the layout holds another view type under userHead.
    view = Utils.findRequiredView(source, R.id.userHead, "field 'mUserHead' and method 'onClick'");
    target.mUserHead = Utils.castView(view, R.id.userHead, "field 'mUserHead'", ImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account, nickname, status and rose views are display-only fields and get no listener.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mCertificationStatus = Utils.findRequiredViewAsType(source, R.id.certification_status, "field 'mCertificationStatus'", TextView.class);
    target.mRoseIv = Utils.findRequiredViewAsType(source, R.id.rose_iv, "field 'mRoseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.super_admin_tv, "field 'mSuperAdminTv' and method 'onClick'");
    target.mSuperAdminTv = Utils.castView(view, R.id.super_admin_tv, "field 'mSuperAdminTv'", TextView.class);
    superAdminTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNextGo = Utils.findRequiredViewAsType(source, R.id.next_go, "field 'mNextGo'", ImageView.class);
    // The id certification fills the field mCertificate, and the description names that field, so
    // a bind error points to mCertificate.
    view = Utils.findRequiredView(source, R.id.certification, "field 'mCertificate' and method 'onClick'");
    target.mCertificate = Utils.castView(view, R.id.certification, "field 'mCertificate'", LinearLayout.class);
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_certificate, "field 'mMyCertificate' and method 'onClick'");
    target.mMyCertificate = Utils.castView(view, R.id.my_certificate, "field 'mMyCertificate'", LinearLayout.class);
    myCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mailbox, "field 'mMyMailbox' and method 'onClick'");
    target.mMyMailbox = Utils.castView(view, R.id.my_mailbox, "field 'mMyMailbox'", LinearLayout.class);
    myMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mailbox text and QR image below are fields only; their rows above carry the clicks.
    target.mMyMailboxTv = Utils.findRequiredViewAsType(source, R.id.my_mailbox_tv, "field 'mMyMailboxTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_qr_code, "field 'mMyQrCode' and method 'onClick'");
    target.mMyQrCode = Utils.castView(view, R.id.my_qr_code, "field 'mMyQrCode'", LinearLayout.class);
    myQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyQrCodeIv = Utils.findRequiredViewAsType(source, R.id.my_qr_code_iv, "field 'mMyQrCodeIv'", ImageView.class);
    // Only a method is named in the description and there is no cast, so any view type under
    // update_password is accepted.
    view = Utils.findRequiredView(source, R.id.update_password, "method 'onClick'");
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like update_password, this view is known only to this binding, which keeps it solely to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.personalFile, "method 'onClick'");
    personalFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmPersonalInfoActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field is nulled, so activity code that runs after unbind must not use them.
    target.mUserHead = null;
    target.mAccount = null;
    target.mNickname = null;
    target.mCertificationStatus = null;
    target.mRoseIv = null;
    target.mSuperAdminTv = null;
    target.mNextGo = null;
    target.mCertificate = null;
    target.mMyCertificate = null;
    target.mMyMailbox = null;
    target.mMyMailboxTv = null;
    target.mMyQrCode = null;
    target.mMyQrCodeIv = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    superAdminTvView.setOnClickListener(null);
    superAdminTvView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    myCertificateView.setOnClickListener(null);
    myCertificateView = null;
    myMailboxView.setOnClickListener(null);
    myMailboxView = null;
    myQrCodeView.setOnClickListener(null);
    myQrCodeView = null;
    // These two views have no activity field, so this is the only place their listeners are
    // removed.
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    personalFileView.setOnClickListener(null);
    personalFileView = null;
  }
}
