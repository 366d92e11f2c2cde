/*
 * Wires each view field of a ClockViewAdapter.ClockViewHolder to its view inside a row layout, and
 * later clears those fields, as a ButterKnife Unbinder. The constructor looks up every id under
 * the given root view and writes each result straight into the holder's package-visible fields.
 * unbind() nulls the same fields, and it may run only once per binding. The lookup list and the
 * clearing list must stay in step with the holder's fields, and every id must exist in the layout
 * passed as source.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * One instance belongs to one holder, from the holder's constructor until unbind is called.
 */
public class ClockViewAdapter$ClockViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is non-null from construction until unbind, and null afterwards,
     * which is how unbind spots a second call.
     */
    private ClockViewAdapter.ClockViewHolder target;

    /**
     * Each findRequiredView call throws if its id is not found under source, so a missing view
     * fails at bind time instead of as a later NullPointerException. The AsType variants also fail
     * when the view is not of the given class. The quoted field name is only used in that error
     * message.
     */
    public ClockViewAdapter$ClockViewHolder_ViewBinding(ClockViewAdapter.ClockViewHolder target, View source) {
        this.target = target;

        // The connector lines and dots are looked up as plain View because the holder only changes
        // their backgrounds.
        target.mGoWorkTopView = Utils.findRequiredView(source, R.id.goWorkTopView, "field 'mGoWorkTopView'");
        target.mGoWorkBottomView = Utils.findRequiredView(source, R.id.goWorkBottomView, "field 'mGoWorkBottomView'");
        target.mOffWorkTopView = Utils.findRequiredView(source, R.id.offWorkTopView, "field 'mOffWorkTopView'");
        target.mOffWorkDot = Utils.findRequiredView(source, R.id.offWorkDot, "field 'mOffWorkDot'");
        target.mOffWorkBottomView = Utils.findRequiredView(source, R.id.offWorkBottomView, "field 'mOffWorkBottomView'");
        target.mGoWorkStipulateTime = Utils.findRequiredViewAsType(source, R.id.goWorkStipulateTime, "field 'mGoWorkStipulateTime'", TextView.class);
        target.mGoWorkAgainLocation = Utils.findRequiredViewAsType(source, R.id.goWorkAgainLocation, "field 'mGoWorkAgainLocation'", LinearLayout.class);
        target.mGoWorkCurrentTime = Utils.findRequiredViewAsType(source, R.id.goWorkCurrentTime, "field 'mGoWorkCurrentTime'", TextView.class);
        target.mGoWorkClockAddress = Utils.findRequiredViewAsType(source, R.id.goWorkClockAddress, "field 'mGoWorkClockAddress'", TextView.class);
        target.mGoWorkClockScope = Utils.findRequiredViewAsType(source, R.id.goWorkClockScope, "field 'mGoWorkClockScope'", TextView.class);
        target.mGoWorkClockView = Utils.findRequiredViewAsType(source, R.id.goWorkClockView, "field 'mGoWorkClockView'", FrameLayout.class);
        target.mGoWorkClockTime = Utils.findRequiredViewAsType(source, R.id.goWorkClockTime, "field 'mGoWorkClockTime'", TextView.class);
        target.mGoWorkClockStatus = Utils.findRequiredViewAsType(source, R.id.goWorkClockStatus, "field 'mGoWorkClockStatus'", TextView.class);
        target.mGoWorkUpdateClock = Utils.findRequiredViewAsType(source, R.id.goWorkUpdateClock, "field 'mGoWorkUpdateClock'", TextView.class);
        target.mGoWorkLocationAddress = Utils.findRequiredViewAsType(source, R.id.goWorkLocationAddress, "field 'mGoWorkLocationAddress'", TextView.class);
        target.mGoWorkAlreadyClock = Utils.findRequiredViewAsType(source, R.id.goWorkAlreadyClock, "field 'mGoWorkAlreadyClock'", LinearLayout.class);
        target.mOffWorkStipulateTime = Utils.findRequiredViewAsType(source, R.id.offWorkStipulateTime, "field 'mOffWorkStipulateTime'", TextView.class);
        target.mOffWorkAgainLocation = Utils.findRequiredViewAsType(source, R.id.offWorkAgainLocation, "field 'mOffWorkAgainLocation'", LinearLayout.class);
        target.mOffWorkCurrentTime = Utils.findRequiredViewAsType(source, R.id.offWorkCurrentTime, "field 'mOffWorkCurrentTime'", TextView.class);
        target.mOffWorCurrentAddress = Utils.findRequiredViewAsType(source, R.id.offWorCurrentAddress, "field 'mOffWorCurrentAddress'", TextView.class);
        target.mOffWorkClockScope = Utils.findRequiredViewAsType(source, R.id.offWorkClockScope, "field 'mOffWorkClockScope'", TextView.class);
        target.mOffWorkClock = Utils.findRequiredViewAsType(source, R.id.offWorkClock, "field 'mOffWorkClock'", FrameLayout.class);
        target.mOffWorkClockTime = Utils.findRequiredViewAsType(source, R.id.offWorkClockTime, "field 'mOffWorkClockTime'", TextView.class);
        target.mOffWorkClockStatus = Utils.findRequiredViewAsType(source, R.id.offWorkClockStatus, "field 'mOffWorkClockStatus'", TextView.class);
        target.mOffWorkUpdateClock = Utils.findRequiredViewAsType(source, R.id.offWorkUpdateClock, "field 'mOffWorkUpdateClock'", TextView.class);
        target.mOffWorkClockAddress = Utils.findRequiredViewAsType(source, R.id.offWorkClockAddress, "field 'mOffWorkClockAddress'", TextView.class);
        target.mOffWorkAlreadyClock = Utils.findRequiredViewAsType(source, R.id.offWorkAlreadyClock, "field 'mOffWorkAlreadyClock'", LinearLayout.class);
        // This field is bound to the offClockView id, so its name and its id differ. Renaming
        // either one means changing this line and the holder's annotation together.
        target.mOffWorkView = Utils.findRequiredViewAsType(source, R.id.offClockView, "field 'mOffWorkView'", LinearLayout.class);
        target.mGoWorkClockText = Utils.findRequiredViewAsType(source, R.id.goWorkClockText, "field 'mGoWorkClockText'", TextView.class);
        target.mOffWorkClockText = Utils.findRequiredViewAsType(source, R.id.offWorkClockText, "field 'mOffWorkClockText'", TextView.class);
        // The status dot is looked up last although the holder declares it earlier. Order does not
        // matter here because each lookup stands alone.
        target.mGoWorkStatusDot = Utils.findRequiredView(source, R.id.goWorkStatusDot, "field 'mGoWorkStatusDot'");
    }

    @Override
    public void unbind() {
        // Copying the holder into a local first lets the member be cleared before the fields are
        // nulled through the local.
        ClockViewAdapter.ClockViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the holder stops referencing
        // the row's views. A field added to the holder needs an entry in both places.
        target.mGoWorkTopView = null;
        target.mGoWorkBottomView = null;
        target.mOffWorkTopView = null;
        target.mOffWorkDot = null;
        target.mOffWorkBottomView = null;
        target.mGoWorkStipulateTime = null;
        target.mGoWorkAgainLocation = null;
        target.mGoWorkCurrentTime = null;
        target.mGoWorkClockAddress = null;
        target.mGoWorkClockScope = null;
        target.mGoWorkClockView = null;
        target.mGoWorkClockTime = null;
        target.mGoWorkClockStatus = null;
        target.mGoWorkUpdateClock = null;
        target.mGoWorkLocationAddress = null;
        target.mGoWorkAlreadyClock = null;
        target.mOffWorkStipulateTime = null;
        target.mOffWorkAgainLocation = null;
        target.mOffWorkCurrentTime = null;
        target.mOffWorCurrentAddress = null;
        target.mOffWorkClockScope = null;
        target.mOffWorkClock = null;
        target.mOffWorkClockTime = null;
        target.mOffWorkClockStatus = null;
        target.mOffWorkUpdateClock = null;
        target.mOffWorkClockAddress = null;
        target.mOffWorkAlreadyClock = null;
        target.mOffWorkView = null;
        target.mGoWorkClockText = null;
        target.mOffWorkClockText = null;
        target.mGoWorkStatusDot = null;
    }
}
