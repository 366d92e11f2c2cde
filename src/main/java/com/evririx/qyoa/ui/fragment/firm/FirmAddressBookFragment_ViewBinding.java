/*
 * Fills the address-book fragment's fields from its inflated view and wires five LinearLayout
 * entries to the fragment's onClick: firm framework, external contact, add friend, search and own
 * QR code. Those five are both stored on the fragment and kept in private fields here, so that
 * unbind can later remove their listeners. unbind nulls every field the constructor set and
 * detaches every listener, and it works only once because it clears target first.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.SideLetterBar;

/**
 * Binds the views of FirmAddressBookFragment by id and routes its clicks; unbind reverses both.
 */
public class FirmAddressBookFragment_ViewBinding implements Unbinder {
  private FirmAddressBookFragment target;

  /**
   * Private copies of the clickable views, needed because unbind must reach them to remove
   * listeners even after the fragment's own fields are nulled.
   */
  private View firmFrameworkView;
  private View externalContactView;
  private View addFriendView;
  private View searchView;
  private View meQrCodeView;

  public FirmAddressBookFragment_ViewBinding(final FirmAddressBookFragment target, View source) {
    this.target = target;

    View view;
    target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.personRecycler, "field 'mPersonRecycler'", RecyclerView.class);
    target.mSidLetterBar = Utils.findRequiredViewAsType(source, R.id.sideLetterBar, "field 'mSidLetterBar'", SideLetterBar.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'mLetterBar'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener, so the error text names both uses, and
    // the field and the listener always point at the same view.
    view = Utils.findRequiredView(source, R.id.firm_framework, "field 'mFirmFramework' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws with the field name if the
    // layout uses another type.
    target.mFirmFramework = Utils.castView(view, R.id.firm_framework, "field 'mFirmFramework'", LinearLayout.class);
    firmFrameworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.external_contact, "field 'mExternalContact' and method 'onClick'");
    target.mExternalContact = Utils.castView(view, R.id.external_contact, "field 'mExternalContact'", LinearLayout.class);
    externalContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'mAddFriend' and method 'onClick'");
    target.mAddFriend = Utils.castView(view, R.id.add_friend, "field 'mAddFriend'", LinearLayout.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icons inside the entries are bound only as fields and get no listener, so a tap on them
    // reaches onClick only through the enclosing LinearLayout.
    target.mIvAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'mIvAddFriend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_qr_code, "field 'mMeQrCode' and method 'onClick'");
    target.mMeQrCode = Utils.castView(view, R.id.me_qr_code, "field 'mMeQrCode'", LinearLayout.class);
    meQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMeQrCode = Utils.findRequiredViewAsType(source, R.id.iv_me_qr_code, "field 'mIvMeQrCode'", ImageView.class);
    // mLayoutContact is kept as a plain View, so no type check is made.
    target.mLayoutContact = Utils.findRequiredView(source, R.id.layout_contact, "field 'mLayoutContact'");
  }

  @Override
  public void unbind() {
    FirmAddressBookFragment target = this.target;
    // Because target is set to null right after this check, a repeated unbind throws instead of
    // dereferencing the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonRecycler = null;
    target.mSidLetterBar = null;
    target.mLetterBar = null;
    target.mNestedScrollView = null;
    target.mRefreshLayout = null;
    target.mFirmFramework = null;
    target.mExternalContact = null;
    target.mAddFriend = null;
    target.mSearch = null;
    target.mIvAddFriend = null;
    target.mMeQrCode = null;
    target.mIvMeQrCode = null;
    target.mLayoutContact = null;

    // The listeners are removed after the fragment fields are cleared, which works because the
    // views were stored separately here.
    firmFrameworkView.setOnClickListener(null);
    firmFrameworkView = null;
    externalContactView.setOnClickListener(null);
    externalContactView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    meQrCodeView.setOnClickListener(null);
    meQrCodeView = null;
  }
}
