/*
 * Looks up the four views that the sign-flow fragment declares with BindView and assigns them
 * straight to its package-visible fields. Utils.findRequiredViewAsType fails if an id is missing
 * or the view has another type. unbind may be called only once: it drops the fragment reference
 * first, so a repeat call throws, and then nulls each bound field.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractDetailSignFlowFragment_ViewBinding implements Unbinder {

    private ContractDetailSignFlowFragment target;

    public ContractDetailSignFlowFragment_ViewBinding(ContractDetailSignFlowFragment target, View source) {
        this.target = target;

        target.mSponsorSubject = Utils.findRequiredViewAsType(source, R.id.sponsorSubject, "field 'mSponsorSubject'", FrameLayout.class);
        target.mExternalLabel = Utils.findRequiredViewAsType(source, R.id.externalLabel, "field 'mExternalLabel'", LinearLayout.class);
        target.mExternalRecycler = Utils.findRequiredViewAsType(source, R.id.external_recycler, "field 'mExternalRecycler'", RecyclerView.class);
        target.mSignSerial = Utils.findRequiredViewAsType(source, R.id.signSerial, "field 'mSignSerial'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept so the fields can still be cleared after this.target is set to
        // null.
        ContractDetailSignFlowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSponsorSubject = null;
        target.mExternalLabel = null;
        target.mExternalRecycler = null;
        target.mSignSerial = null;
    }
}
