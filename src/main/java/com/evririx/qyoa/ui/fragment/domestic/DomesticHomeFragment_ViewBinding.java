/*
 * Binds the home fragment's views from an inflated layout into its fields with Butter Knife, and
 * sends taps on the clickable ones to the fragment's single onClick handler. The constructor does
 * every lookup at once. Each found view goes into a fragment field, and each clickable view is
 * also kept in a private field here. unbind later nulls the fragment's fields and detaches every
 * listener through those private references. The constructor must run before the fragment reads
 * any bound field, and unbind may run only once per binding, since a second call throws.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

/**
 * Keeps its own references to the eight click-bound views because unbind clears the fragment's
 * matching fields before it removes the listeners.
 */
public class DomesticHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a repeated
     * call.
     */
    private DomesticHomeFragment target;

    /**
     * One reference per view that gets a click listener; unbind reads these after the fragment's
     * own fields are already null.
     */
    private View mFirmNameView;
    private View mRemindMessageView;
    private View mSponsorContractView;
    private View mWaitForMeView;
    private View mWaitForOtherView;
    private View mPerformView;
    private View mAllContractView;
    private View mGoRealNameView;

    /**
     * Butter Knife's findRequiredView throws when an id is absent from source, and castView throws
     * when the view has another type, with the quoted description naming the field in the error. A
     * layout missing any of these ids therefore fails here rather than later through a null field.
     */
    public DomesticHomeFragment_ViewBinding(DomesticHomeFragment target, View source) {
        this.target = target;

        // Bound as a plain View with no cast, so any view type under this id is accepted; the
        // common-use layout and the message hint below are bound the same way.
        target.mLayoutFirmName = Utils.findRequiredView(source, R.id.layout_firmName, "field 'mLayoutFirmName'");
        View view;
        view = Utils.findRequiredView(source, R.id.firmName, "field 'mFirmName' and method 'onClick'");
        target.mFirmName = Utils.castView(view, R.id.firmName, "field 'mFirmName'", TextView.class);
        mFirmNameView = view;
        // The debouncing listener drops a tap that arrives before the previous tap's reset has run
        // on the main thread. The anonymous class captures the fragment, which is why unbind must
        // remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same steps as the firm name: look up, cast, store on the fragment and here, then route
        // taps to onClick. Every later clickable view repeats this pattern.
        view = Utils.findRequiredView(source, R.id.remind_message, "field 'mRemindMessage' and method 'onClick'");
        target.mRemindMessage = Utils.castView(view, R.id.remind_message, "field 'mRemindMessage'", ImageView.class);
        mRemindMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that only need a typed field and no listener.
        target.mSurplusCopies = Utils.findRequiredViewAsType(source, R.id.surplus_copies, "field 'mSurplusCopies'", TextView.class);
        target.mSurplusDays = Utils.findRequiredViewAsType(source, R.id.surplus_days, "field 'mSurplusDays'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sponsorContract, "field 'mSponsorContract' and method 'onClick'");
        target.mSponsorContract = Utils.castView(view, R.id.sponsorContract, "field 'mSponsorContract'", LinearLayout.class);
        mSponsorContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLayoutCommonUse = Utils.findRequiredView(source, R.id.layout_common_use, "field 'mLayoutCommonUse'");
        view = Utils.findRequiredView(source, R.id.waitForMe, "field 'mWaitForMe' and method 'onClick'");
        target.mWaitForMe = Utils.castView(view, R.id.waitForMe, "field 'mWaitForMe'", LinearLayout.class);
        mWaitForMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.waitForOther, "field 'mWaitForOther' and method 'onClick'");
        target.mWaitForOther = Utils.castView(view, R.id.waitForOther, "field 'mWaitForOther'", LinearLayout.class);
        mWaitForOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perform, "field 'mPerform' and method 'onClick'");
        target.mPerform = Utils.castView(view, R.id.perform, "field 'mPerform'", LinearLayout.class);
        mPerformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.allContract, "field 'mAllContract' and method 'onClick'");
        target.mAllContract = Utils.castView(view, R.id.allContract, "field 'mAllContract'", LinearLayout.class);
        mAllContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and its pull-to-refresh container are only stored on the fragment; this class
        // attaches no listeners to them.
        target.mContractRecycler = Utils.findRequiredViewAsType(source, R.id.contractRecycler, "field 'mContractRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.go_real_name, "field 'mGoRealName' and method 'onClick'");
        target.mGoRealName = Utils.castView(view, R.id.go_real_name, "field 'mGoRealName'", TextView.class);
        mGoRealNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNotRealName = Utils.findRequiredViewAsType(source, R.id.not_real_name, "field 'mNotRealName'", LinearLayout.class);
        target.mNotReal = Utils.findRequiredViewAsType(source, R.id.not_real, "field 'mNotReal'", TextView.class);
        target.mMessageHint = Utils.findRequiredView(source, R.id.messageHint, "field 'mMessageHint'");
    }

    /**
     * The local copy keeps the fragment reachable for clearing its fields after the binding's own
     * reference has been dropped.
     */
    @Override
    public void unbind() {
        DomesticHomeFragment target = this.target;
        // A second call to unbind ends here with an exception, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view hierarchy be collected while the
        // fragment object itself lives on.
        target.mLayoutFirmName = null;
        target.mFirmName = null;
        target.mRemindMessage = null;
        target.mSurplusCopies = null;
        target.mSurplusDays = null;
        target.mSponsorContract = null;
        target.mLayoutCommonUse = null;
        target.mWaitForMe = null;
        target.mWaitForOther = null;
        target.mPerform = null;
        target.mAllContract = null;
        target.mContractRecycler = null;
        target.mRefreshLayout = null;
        target.mGoRealName = null;
        target.mNotRealName = null;
        target.mNotReal = null;
        target.mMessageHint = null;

        // Removing each listener cuts the link from the views to the anonymous listeners that hold
        // the fragment; the private reference is then dropped as well.
        mFirmNameView.setOnClickListener(null);
        mFirmNameView = null;
        mRemindMessageView.setOnClickListener(null);
        mRemindMessageView = null;
        mSponsorContractView.setOnClickListener(null);
        mSponsorContractView = null;
        mWaitForMeView.setOnClickListener(null);
        mWaitForMeView = null;
        mWaitForOtherView.setOnClickListener(null);
        mWaitForOtherView = null;
        mPerformView.setOnClickListener(null);
        mPerformView = null;
        mAllContractView.setOnClickListener(null);
        mAllContractView = null;
        mGoRealNameView.setOnClickListener(null);
        mGoRealNameView = null;
    }
}
