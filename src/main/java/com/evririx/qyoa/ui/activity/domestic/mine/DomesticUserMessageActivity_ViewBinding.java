/*
 * Connects the activity's annotated fields to views found under a root view, and sends clicks on
 * the avatar, certification, QR-code and mailbox rows to target.onClick. The one-argument
 * constructor uses the window's decor view as the root. The four clickable views are also kept in
 * fields so that unbind can detach their listeners. unbind clears every reference and may run only
 * once.
 */
package com.evririx.qyoa.ui.activity.domestic.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DomesticUserMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are gone.
   */
  private DomesticUserMessageActivity target;

  /**
   * view7f0905e0, view7f090106, view7f0903ab and view7f0903a9 keep the userHead, certification,
   * my_qr_code and my_mailbox views, so unbind can still reach them after the target fields are
   * cleared.
   */
  private View view7f0905e0;

  private View view7f090106;

  private View view7f0903ab;

  private View view7f0903a9;

  public DomesticUserMessageActivity_ViewBinding(DomesticUserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DomesticUserMessageActivity_ViewBinding(final DomesticUserMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The found view is both cast into the field and given a debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.userHead, "field 'mUserHead' and method 'onClick'");
    target.mUserHead = Utils.castView(view, R.id.userHead, "field 'mUserHead'", ImageView.class);
    view7f0905e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.userNickname, "field 'mUserNickname'", LinearLayout.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'mUserAccount'", LinearLayout.class);
    target.mSuperAdminTv = Utils.findRequiredViewAsType(source, R.id.super_admin_tv, "field 'mSuperAdminTv'", TextView.class);
    target.mCertificationStatus = Utils.findRequiredViewAsType(source, R.id.certification_status, "field 'mCertificationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certification, "field 'mCertification' and method 'onClick'");
    target.mCertification = Utils.castView(view, R.id.certification, "field 'mCertification'", LinearLayout.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpdatePassword = Utils.findRequiredViewAsType(source, R.id.update_password, "field 'mUpdatePassword'", LinearLayout.class);
    target.mMyQrCodeIv = Utils.findRequiredViewAsType(source, R.id.my_qr_code_iv, "field 'mMyQrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_qr_code, "field 'myQrCode' and method 'onClick'");
    target.myQrCode = Utils.castView(view, R.id.my_qr_code, "field 'myQrCode'", LinearLayout.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyMailboxTv = Utils.findRequiredViewAsType(source, R.id.my_mailbox_tv, "field 'mMyMailboxTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_mailbox, "field 'mMyMailbox' and method 'onClick'");
    target.mMyMailbox = Utils.castView(view, R.id.my_mailbox, "field 'mMyMailbox'", LinearLayout.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNextGo = Utils.findRequiredViewAsType(source, R.id.next_go, "field 'mNextGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DomesticUserMessageActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mNickname = null;
    target.mUserNickname = null;
    target.mAccount = null;
    target.mUserAccount = null;
    target.mSuperAdminTv = null;
    target.mCertificationStatus = null;
    target.mCertification = null;
    target.mUpdatePassword = null;
    target.mMyQrCodeIv = null;
    target.myQrCode = null;
    target.mMyMailboxTv = null;
    target.mMyMailbox = null;
    target.mNextGo = null;

    // Detaching the listeners breaks the link from each view back to the activity's onClick.
    view7f0905e0.setOnClickListener(null);
    view7f0905e0 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
  }
}
