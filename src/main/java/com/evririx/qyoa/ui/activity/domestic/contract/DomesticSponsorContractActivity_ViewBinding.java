/*
 * Connects the contract-sponsoring activity's layout to its fields and sends clicks on six of
 * those views to the activity's one onClick method. The constructor looks up each view by id under
 * source, stores it in the activity, and for clickable views also keeps it in a private field and
 * attaches a debounced listener. unbind reverses this: it clears every field it set, removes each
 * listener and forgets the stored views. It can run once per binding, because a second call
 * throws.
 */
package com.evririx.qyoa.ui.activity.domestic.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.ui.view.sign_setting.AddExternalSignView;
import com.evririx.qyoa.ui.view.sign_setting.AddFileView;

public class DomesticSponsorContractActivity_ViewBinding implements Unbinder {
    private DomesticSponsorContractActivity target;

    /**
     * Each of these holds one view that got a click listener, so unbind can detach exactly those
     * listeners later.
     */
    private View view233, view234, view235, view137, view239, view240;

    public DomesticSponsorContractActivity_ViewBinding(DomesticSponsorContractActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DomesticSponsorContractActivity_ViewBinding(DomesticSponsorContractActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view has another type, and the quoted description goes into the message.
        target.mContractSubject = Utils.findRequiredViewAsType(source, R.id.contract_subject, "field 'mContractSubject'", TextView.class);
        target.mEdContactName = Utils.findRequiredViewAsType(source, R.id.edContactName, "field 'mEdContactName'", EditText.class);
        target.mAddExternalSignView = Utils.findRequiredViewAsType(source, R.id.addExternalSignView, "field 'mAddExternalSignView'", AddExternalSignView.class);
        // The lookup and the cast are separate steps because the same view is stored in a field
        // and also given a listener. The description therefore names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.selectDefaultTime, "field 'mSelectDefaultTime' and method 'onClick'");
        target.mSelectDefaultTime = Utils.castView(view, R.id.selectDefaultTime, "field 'mSelectDefaultTime'", TextView.class);
        view233 = view;
        // Every listener forwards the clicked view to the same target.onClick, so the activity
        // must tell the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectCustomTime, "field 'mSelectCustomTime' and method 'onClick'");
        target.mSelectCustomTime = Utils.castView(view, R.id.selectCustomTime, "field 'mSelectCustomTime'", TextView.class);
        view234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields with no click handling are looked up and cast in one call.
        target.mEdCustomTime = Utils.findRequiredViewAsType(source, R.id.edCustomTime, "field 'mEdCustomTime'", EditText.class);
        target.mCustomTime = Utils.findRequiredViewAsType(source, R.id.customTime, "field 'mCustomTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addSignArea, "field 'mAddSignArea' and method 'onClick'");
        target.mAddSignArea = Utils.castView(view, R.id.addSignArea, "field 'mAddSignArea'", TextView.class);
        view235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitSign, "field 'mSubmitSign' and method 'onClick'");
        target.mSubmitSign = Utils.castView(view, R.id.submitSign, "field 'mSubmitSign'", TextView.class);
        // view137 is the submit button's view, even though its name differs in pattern from its
        // neighbours.
        view137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAddFileView = Utils.findRequiredViewAsType(source, R.id.addFileView, "field 'mAddFileView'", AddFileView.class);
        view = Utils.findRequiredView(source, R.id.signContract, "field 'mSignContract' and method 'onClick'");
        target.mSignContract = Utils.castView(view, R.id.signContract, "field 'mSignContract'", TextView.class);
        view239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sponsorContract, "field 'mSponsorContract' and method 'onClick'");
        target.mSponsorContract = Utils.castView(view, R.id.sponsorContract, "field 'mSponsorContract'", TextView.class);
        view240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remark input and its counter are bound last, and neither gets a listener.
        target.mEdRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'mEdRemark'", EditText.class);
        target.mRemarkNum = Utils.findRequiredViewAsType(source, R.id.remarkNum, "field 'mRemarkNum'", TextView.class);
    }

    @Override
    public void unbind() {
        DomesticSponsorContractActivity target = this.target;
        // A second unbind, or an unbind after a failed construction left target null, fails fast
        // instead of clearing half-set state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.mContractSubject = null;
        target.mEdContactName = null;
        target.mAddExternalSignView = null;
        target.mSelectDefaultTime = null;
        target.mSelectCustomTime = null;
        target.mEdCustomTime = null;
        target.mCustomTime = null;
        target.mAddSignArea = null;
        target.mSubmitSign = null;
        target.mAddFileView = null;
        target.mSignContract = null;
        target.mSponsorContract = null;
        target.mEdRemark = null;
        target.mRemarkNum = null;

        // Removing the listeners drops the anonymous listener objects, which each keep the
        // activity reachable through the captured target.
        view233.setOnClickListener(null);
        view233 = null;
        view234.setOnClickListener(null);
        view234 = null;
        view235.setOnClickListener(null);
        view235 = null;
        view137.setOnClickListener(null);
        view137 = null;
        view239.setOnClickListener(null);
        view239 = null;
        view240.setOnClickListener(null);
        view240 = null;
    }
}
