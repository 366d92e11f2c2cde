/*
 * Finds the six views of a message row by id within the row's view and stores them in the holder,
 * and unbind sets them back to null. Every lookup is required, so a layout missing one of the ids
 * throws when the holder is constructed, naming the field in the message.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    target.mUnreadFlag = Utils.findRequiredViewAsType(source, R.id.unread_flag, "field 'mUnreadFlag'", ImageView.class);
    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.messageTitle, "field 'mMessageTitle'", TextView.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.messageTime, "field 'mMessageTime'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMessageContent = Utils.findRequiredViewAsType(source, R.id.messageContent, "field 'mMessageContent'", TextView.class);
    target.mLookDetail = Utils.findRequiredViewAsType(source, R.id.lookDetail, "field 'mLookDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    // Unbinding a second time throws, since the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnreadFlag = null;
    target.mMessageTitle = null;
    target.mMessageTime = null;
    target.mName = null;
    target.mMessageContent = null;
    target.mLookDetail = null;
  }
}
