/*
 * Connects a FirmAddressHolder's view fields to the views in its item layout, and later clears
 * them. The constructor looks up each view by id in the source view and casts it to the field's
 * type, failing if a view is missing. unbind drops the holder reference first, so a second call
 * finds null and throws.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmAddressAdapter$FirmAddressHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the bindings as already
     * cleared.
     */
    private FirmAddressAdapter.FirmAddressHolder target;

    @UiThread
    public FirmAddressAdapter$FirmAddressHolder_ViewBinding(FirmAddressAdapter.FirmAddressHolder target, View source) {
        this.target = target;

        target.mAddressName = Utils.findRequiredViewAsType(source,R.id.addressName,"field 'mAddressName'", TextView.class);
        target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mDetailAddress'", TextView.class);

        target.mMoreOperation = Utils.findRequiredViewAsType(source, R.id.moreOperation, "field 'mMoreOperation'", LinearLayout.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        FirmAddressAdapter.FirmAddressHolder temp = target;
        if (temp == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        target =null;
        temp.mAddressName =null;
        temp.mDetailAddress = null;
        temp.mMoreOperation = null;
    }

}
