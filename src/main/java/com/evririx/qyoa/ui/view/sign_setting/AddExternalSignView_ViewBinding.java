/*
 * Binds the annotated views of AddExternalSignView by looking each one up in a source view and
 * assigning it to its field. Clicks on the four buttons are routed to the view's onClick through
 * debouncing listeners. unbind clears those fields and listeners and can run only once; a second
 * call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.view.sign_setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Keeps the target and the four clickable views so that unbind can detach their listeners.
 */
public class AddExternalSignView_ViewBinding implements Unbinder {
    private AddExternalSignView target;
    private View view7f0905d0;
    private View view7f0903fe;
    private View view7f090082;
    private View view7f09007d;

    /**
     * Uses the target itself as the root to search, which matches a custom view binding itself.
     */
    public AddExternalSignView_ViewBinding(AddExternalSignView target) {
        this(target, target);
    }

    /**
     * A required lookup throws if the id is missing from the layout, so construction either sets
     * every field or fails.
     */
    public AddExternalSignView_ViewBinding(final AddExternalSignView target, View source) {
        this.target = target;

        View view;
        target.mSignRecycler = Utils.findRequiredViewAsType(source, R.id.sign_recycler, "field 'mSignRecycler'", RecyclerView.class);
        // Each clickable view is kept in its own field so unbind can remove its listener, and the
        // debouncing listener suppresses rapid repeat clicks before calling onClick.
        view = Utils.findRequiredView(source, R.id.unordered_sign, "field 'mUnorderedSign' and method 'onClick'");
        target.mUnorderedSign = Utils.castView(view, R.id.unordered_sign, "field 'mUnorderedSign'", TextView.class);
        view7f0905d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderly_sign, "field 'mOrderlySign' and method 'onClick'");
        target.mOrderlySign = Utils.castView(view, R.id.orderly_sign, "field 'mOrderlySign'", TextView.class);
        view7f0903fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_person_sign, "field 'mAddPersonSign' and method 'onClick'");
        target.mAddPersonSign = Utils.castView(view, R.id.add_person_sign, "field 'mAddPersonSign'", LinearLayout.class);
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_firm_sign, "field 'mAddFirmSign' and method 'onClick'");
        target.mAddFirmSign = Utils.castView(view, R.id.add_firm_sign, "field 'mAddFirmSign'", LinearLayout.class);
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views take no clicks here and are only looked up and cast to their field
        // types.
        target.mAddSign = Utils.findRequiredViewAsType(source, R.id.addSign, "field 'mAddSign'", LinearLayout.class);
        target.mSignSide = Utils.findRequiredViewAsType(source, R.id.sign_side, "field 'mSignSide'", TextView.class);
        target.mSignSerial = Utils.findRequiredViewAsType(source, R.id.sign_serial, "field 'mSignSerial'", TextView.class);
        target.mDeleteHint = Utils.findRequiredViewAsType(source, R.id.deleteHint, "field 'mDeleteHint'", TextView.class);
        target.mSignLl = Utils.findRequiredViewAsType(source, R.id.signLl, "field 'mSignLl'", LinearLayout.class);
        target.mSignatorySetting = Utils.findRequiredViewAsType(source, R.id.signatorySetting, "field 'mSignatorySetting'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second call fails on the null check.
        AddExternalSignView view = target;
        if (view == null) { throw new IllegalStateException("Bindings already cleared."); }
        target = null;

        view.mSignRecycler = null;
        view.mUnorderedSign = null;
        view.mOrderlySign = null;
        view.mAddPersonSign = null;
        view.mAddFirmSign = null;
        view.mAddSign = null;
        view.mSignSide = null;
        view.mSignSerial = null;
        view.mDeleteHint = null;
        view.mSignLl = null;
        view.mSignatorySetting = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listener classes.
        view7f0905d0.setOnClickListener(null);
        view7f0905d0 = null;
        view7f0903fe.setOnClickListener(null);
        view7f0903fe = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
    }
}
