/*
 * Fills a SealHolder's five view fields (seal image, name, creation time, approver name and the
 * approver row) by looking up each id in the item view and casting it to the field's type, failing
 * if one is missing. unbind clears the holder reference before the fields, so a second call sees
 * null and throws IllegalStateException instead of clearing twice.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmSealAdapter$SealHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the value that the check at the top of unbind tests.
     */
    private FirmSealAdapter.SealHolder target;

    @UiThread
    public FirmSealAdapter$SealHolder_ViewBinding(FirmSealAdapter.SealHolder target, View source) {
        this.target = target;
        target.mSealImage = Utils.findRequiredViewAsType(source, R.id.sealImage, "field 'mSealImage'", ImageView.class);
        target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
        target.mMakeSealTime = Utils.findRequiredViewAsType(source, R.id.make_seal_time, "field 'mMakeSealTime'", TextView.class);
        target.mProverPerson = Utils.findRequiredViewAsType(source, R.id.approver_person, "field 'mProverPerson'", TextView.class);
        target.mAppRover = Utils.findRequiredViewAsType(source, R.id.approver, "field 'mAppRover'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FirmSealAdapter.SealHolder temp = target;
        if (temp == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        target =null;
        temp.mSealImage = null;
        temp.mSealName = null;
        temp.mMakeSealTime = null;
        temp.mProverPerson = null;
        temp.mAppRover = null;
    }

}
