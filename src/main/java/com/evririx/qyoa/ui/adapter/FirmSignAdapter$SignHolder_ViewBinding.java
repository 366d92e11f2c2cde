/*
 * Connects a SignHolder's signature image, name, upload time and add-sign fields to the views with
 * those ids in its row, checking both the presence and the type of each view. unbind releases the
 * holder and its four fields, and throws if it is called a second time.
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

public class FirmSignAdapter$SignHolder_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; the null check there depends on it.
     */
    private FirmSignAdapter.SignHolder target;

    @UiThread
    public FirmSignAdapter$SignHolder_ViewBinding(FirmSignAdapter.SignHolder target, View source) {
        this.target = target;
        target.mSignImage = Utils.findRequiredViewAsType(source, R.id.signImage, "field 'mSignImage'", ImageView.class);
        target.mSignName = Utils.findRequiredViewAsType(source, R.id.signName, "field 'mSignName'", TextView.class);
        target.mUploadTime = Utils.findRequiredViewAsType(source, R.id.uploadTime, "field 'mUploadTime'", TextView.class);
        target.mAddSign = Utils.findRequiredViewAsType(source, R.id.addSign, "field 'mAddSign'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FirmSignAdapter.SignHolder temp = target;
        if (temp == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        target =null;
        temp.mSignImage = null;
        temp.mSignName = null;
        temp.mUploadTime = null;
        temp.mAddSign = null;
    }

}
