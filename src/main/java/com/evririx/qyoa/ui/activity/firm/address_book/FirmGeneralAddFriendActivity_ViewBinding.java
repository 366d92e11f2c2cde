/*
 * Connects FirmGeneralAddFriendActivity to its layout. For each of the four rows it stores the row
 * in the activity's field and sends clicks to the activity's onClick. unbind clears the fields,
 * detaches the listeners and may be called only once.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmGeneralAddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live, and cleared by unbind so that a repeated call can be
   * detected.
   */
  private FirmGeneralAddFriendActivity target;

  /**
   * The four click views are kept only so that unbind can remove their listeners.
   */
  private View copyLinkShareClickView;

  private View qrCodeShareClickView;

  private View scanQrCodeClickView;

  private View fillSansMemberMessageClickView;

  public FirmGeneralAddFriendActivity_ViewBinding(FirmGeneralAddFriendActivity target) {
    // Looks up the views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmGeneralAddFriendActivity_ViewBinding(final FirmGeneralAddFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // Each row is found once and then cast. findRequiredView throws if the id is absent, and
    // castView throws if the view is not a LinearLayout. The quoted text names both the field and
    // the method in those errors.
    view = Utils.findRequiredView(source, R.id.copyLinkShare, "field 'copyLinkShare' and method 'onClick'");
    target.copyLinkShare = Utils.castView(view, R.id.copyLinkShare, "field 'copyLinkShare'", LinearLayout.class);
    copyLinkShareClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread's next loop
    // pass, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for the QR-share row.
    view = Utils.findRequiredView(source, R.id.qrCodeShare, "field 'qrCodeShare' and method 'onClick'");
    target.qrCodeShare = Utils.castView(view, R.id.qrCodeShare, "field 'qrCodeShare'", LinearLayout.class);
    qrCodeShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same steps repeat for the scan row.
    view = Utils.findRequiredView(source, R.id.scanQrCode, "field 'scanQrCode' and method 'onClick'");
    target.scanQrCode = Utils.castView(view, R.id.scanQrCode, "field 'scanQrCode'", LinearLayout.class);
    scanQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same steps repeat for the manual-entry row.
    view = Utils.findRequiredView(source, R.id.fillSansMemberMessage, "field 'fillSansMemberMessage' and method 'onClick'");
    target.fillSansMemberMessage = Utils.castView(view, R.id.fillSansMemberMessage, "field 'fillSansMemberMessage'", LinearLayout.class);
    fillSansMemberMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmGeneralAddFriendActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyLinkShare = null;
    target.qrCodeShare = null;
    target.scanQrCode = null;
    target.fillSansMemberMessage = null;

    // Removing the listeners stops each row from keeping the activity reachable after unbind.
    copyLinkShareClickView.setOnClickListener(null);
    copyLinkShareClickView = null;
    qrCodeShareClickView.setOnClickListener(null);
    qrCodeShareClickView = null;
    scanQrCodeClickView.setOnClickListener(null);
    scanQrCodeClickView = null;
    fillSansMemberMessageClickView.setOnClickListener(null);
    fillSansMemberMessageClickView = null;
  }
}
