/*
 * Connects the contact detail screen's layout to the activity: it looks up ten views by id, stores
 * each in a field of the target activity, and routes clicks on the compile, delete_friend and
 * disFriend views to the activity's single onClick through debounced listeners. The constructor
 * fills every field before any click can arrive, and unbind reverses all of it exactly once.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExternalLinkmanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private ExternalLinkmanDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners later.
   */
  private View compileClickView;

  private View deleteFriendClickView;

  private View disFriendClickView;

  public ExternalLinkmanDetailActivity_ViewBinding(ExternalLinkmanDetailActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set; a
    // missing required id throws during lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ExternalLinkmanDetailActivity_ViewBinding(final ExternalLinkmanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendStatus = Utils.findRequiredViewAsType(source, R.id.friendStatus, "field 'mFriendStatus'", ImageView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.departRecycler, "field 'mDepartRecycler'", RecyclerView.class);
    // Lookup and cast are separate steps because the same view is needed both as a typed field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.compile, "field 'mCompile' and method 'onClick'");
    target.mCompile = Utils.castView(view, R.id.compile, "field 'mCompile'", TextView.class);
    compileClickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_friend, "field 'mDeleteFriend' and method 'onClick'");
    target.mDeleteFriend = Utils.castView(view, R.id.delete_friend, "field 'mDeleteFriend'", TextView.class);
    deleteFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disFriend, "field 'mDisFriend' and method 'onClick'");
    target.mDisFriend = Utils.castView(view, R.id.disFriend, "field 'mDisFriend'", LinearLayout.class);
    disFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirm = Utils.findRequiredViewAsType(source, R.id.firm, "field 'mFirm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExternalLinkmanDetailActivity target = this.target;
    // A second call to unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendStatus = null;
    target.mFriendPhone = null;
    target.mUsername = null;
    target.mDepartRecycler = null;
    target.mCompile = null;
    target.mDeleteFriend = null;
    target.mDisFriend = null;
    target.mFirm = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    compileClickView.setOnClickListener(null);
    compileClickView = null;
    deleteFriendClickView.setOnClickListener(null);
    deleteFriendClickView = null;
    disFriendClickView.setOnClickListener(null);
    disFriendClickView = null;
  }
}
