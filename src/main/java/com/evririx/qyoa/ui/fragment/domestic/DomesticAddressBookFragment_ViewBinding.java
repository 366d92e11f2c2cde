/*
 * Puts the contact list and refresh layout into the fragment's fields and sends taps on the
 * search, add-friend and own-QR-code entries to the fragment's single onClick, which tells them
 * apart by view id. The constructor needs the fragment's inflated view as source. unbind undoes
 * all of this once, and a second call throws.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

/**
 * Binds the contact list and refresh layout of DomesticAddressBookFragment and routes the three
 * header entries to its onClick.
 */
public class DomesticAddressBookFragment_ViewBinding implements Unbinder {
  private DomesticAddressBookFragment target;

  /**
   * The three clickable views are not fields of the fragment, so they are kept here only so that
   * unbind can remove their listeners.
   */
  private View mSearchView;
  private View mAddFriendView;
  private View mMeQrCodeView;

  public DomesticAddressBookFragment_ViewBinding(final DomesticAddressBookFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mLinkmanRecycler = Utils.findRequiredViewAsType(source, R.id.linkmanRecycler, "field 'mLinkmanRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend, "method 'onClick'");
    mAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_qr_code, "method 'onClick'");
    mMeQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DomesticAddressBookFragment target = this.target;
    // target is nulled just below, so calling unbind again fails here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkmanRecycler = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the anonymous class's reference to the fragment along with the
    // stored view.
    mSearchView.setOnClickListener(null);
    mSearchView = null;
    mAddFriendView.setOnClickListener(null);
    mAddFriendView = null;
    mMeQrCodeView.setOnClickListener(null);
    mMeQrCodeView = null;
  }
}
