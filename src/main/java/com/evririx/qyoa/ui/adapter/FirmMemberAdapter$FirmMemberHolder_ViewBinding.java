/*
 * Binds a FirmMemberHolder's avatar, name and phone fields to the views with matching ids in the
 * item layout, failing fast if any view is absent or of another type. unbind nulls the holder
 * reference and then the three fields; calling it twice throws because the reference is already
 * null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmMemberAdapter$FirmMemberHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private FirmMemberAdapter.FirmMemberHolder target;

    @UiThread
    public FirmMemberAdapter$FirmMemberHolder_ViewBinding(FirmMemberAdapter.FirmMemberHolder target, View source) {
        this.target = target;
        target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
        target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
        target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FirmMemberAdapter.FirmMemberHolder temp = target;
        if (temp == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        target =null;
        temp.mFriendHead = null;
        temp.mFriendName = null;
        temp.mFriendPhone = null;
    }

}
