/*
 * Fills FirmMemberDetailActivity's fields from its layout views and sends clicks on the edit and
 * delete views to the activity's onClick, which switches on the view id. Both clickable views are
 * kept in fields, so unbind can remove their listeners as well as set every bound field on the
 * target to null. unbind may run only once.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmMemberDetailActivity_ViewBinding implements Unbinder {
  private FirmMemberDetailActivity target;

  private View compileView;

  private View deleteFriendView;

  public FirmMemberDetailActivity_ViewBinding(FirmMemberDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmMemberDetailActivity_ViewBinding(final FirmMemberDetailActivity target,
      View source) {
    this.target = target;

    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendStatus = Utils.findRequiredViewAsType(source, R.id.friendStatus, "field 'mFriendStatus'", ImageView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    target.mJobNum = Utils.findRequiredViewAsType(source, R.id.jobNum, "field 'mJobNum'", TextView.class);
    target.mEmailBox = Utils.findRequiredViewAsType(source, R.id.emailBox, "field 'mEmailBox'", TextView.class);
    target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.departRecycler, "field 'mDepartRecycler'", RecyclerView.class);
    View view;
    // Finds the view and casts it in two steps; the description strings name both the field and
    // the click method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.compile, "field 'mCompile' and method 'onClick'");
    target.mCompile = Utils.castView(view, R.id.compile, "field 'mCompile'", TextView.class);
    compileView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow an accepted one too
    // closely, so a double tap does not open two edit screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_friend, "field 'mDeleteFriend' and method 'onClick'");
    target.mDeleteFriend = Utils.castView(view, R.id.delete_friend, "field 'mDeleteFriend'", TextView.class);
    deleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mDisFriend is bound without a click handler; only its visibility is changed by the activity.
    target.mDisFriend = Utils.findRequiredViewAsType(source, R.id.disFriend, "field 'mDisFriend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirmMemberDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendStatus = null;
    target.mFriendPhone = null;
    target.mJobNum = null;
    target.mEmailBox = null;
    target.mDepartRecycler = null;
    target.mCompile = null;
    target.mDeleteFriend = null;
    target.mDisFriend = null;

    // Removing the listeners means the views no longer reach the unbound activity through onClick.
    compileView.setOnClickListener(null);
    compileView = null;
    deleteFriendView.setOnClickListener(null);
    deleteFriendView = null;
  }
}
