/*
 * Attaches a FirmSearchMemberAdapter.FirmMemberHolder's head image, name and phone fields to the
 * views with the same ids in its row; each lookup fails if the view is absent or has another type.
 * unbind forgets the holder and nulls those fields, throwing if the bindings were already cleared.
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

public class FirmSearchMemberAdapter$FirmMemberHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind clears it, which is why a repeat call throws.
     */
    private FirmSearchMemberAdapter.FirmMemberHolder target;

    @UiThread
    public FirmSearchMemberAdapter$FirmMemberHolder_ViewBinding(FirmSearchMemberAdapter.FirmMemberHolder target, View source) {
        this.target = target;

        target.mFriendHead = Utils.findRequiredViewAsType(source,R.id.friendHead,"field 'mFriendHead'", ImageView.class);
        target.mFriendName = Utils.findRequiredViewAsType(source,R.id.friendName,"field 'mFriendName'", TextView.class);
        target.mFriendPhone = Utils.findRequiredViewAsType(source,R.id.friendPhone,"field 'mFriendPhone'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        FirmSearchMemberAdapter.FirmMemberHolder temp = target;
        if (temp == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        target =null;
        temp.mFriendHead = null;
        temp.mFriendName = null;
        temp.mFriendPhone = null;
    }

}
