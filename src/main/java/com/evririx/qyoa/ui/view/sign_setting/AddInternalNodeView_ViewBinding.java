/*
 * Binds AddInternalNodeView's ten views by id. The department and approval-process views are wired
 * to its shared onClick(View), which branches on the view id. The raw views of those two click
 * targets are kept so unbind can detach their listeners. unbind nulls every bound field, and a
 * second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.view.sign_setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AddInternalNodeView_ViewBinding implements Unbinder {

    private AddInternalNodeView target;

    private View selectDepartView;

    private View settingApprovalProcessView;

    /**
     * The one-argument form uses the view itself as the root to search.
     */
    public AddInternalNodeView_ViewBinding(AddInternalNodeView target) {
        this(target, target);
    }

    public AddInternalNodeView_ViewBinding(AddInternalNodeView target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent from the inflated layout, and the
        // message names the field.
        target.mInitiatorTv = Utils.findRequiredViewAsType(source, R.id.initiator_tv, "field 'mInitiatorTv'", TextView.class);
        target.mEdInitiatorName = Utils.findRequiredViewAsType(source, R.id.ed_initiator_name, "field 'mEdInitiatorName'", EditText.class);
        target.mDepartmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'mDepartmentTv'", TextView.class);
        // select_depart is both a field and a click target, so its raw View is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.select_depart, "field 'mSelectDepart' and method 'onClick'");
        target.mSelectDepart = Utils.castView(view, R.id.select_depart, "field 'mSelectDepart'", TextView.class);
        selectDepartView = view;
        // Both click targets call the same onClick(View), passing the clicked view. Debouncing
        // drops rapid repeat taps, so one tap opens the dialog or starts the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSignPersonTv = Utils.findRequiredViewAsType(source, R.id.sign_person_tv, "field 'mSignPersonTv'", TextView.class);
        // ed_sign_person_name is cast to TextView, which matches the field's declared type even
        // though the name suggests an input.
        target.mEdSignPersonName = Utils.findRequiredViewAsType(source, R.id.ed_sign_person_name, "field 'mEdSignPersonName'", TextView.class);
        target.mApprovalProcessTv = Utils.findRequiredViewAsType(source, R.id.approval_process_tv, "field 'mApprovalProcessTv'", TextView.class);
        // The approval-process view is handled like select_depart: it is bound as a field, kept
        // for unbind, and wired to onClick.
        View view1 = Utils.findRequiredView(source, R.id.setting_approval_process, "field 'mSettingApprovalProcess' and method 'onClick'");
        target.mSettingApprovalProcess = Utils.castView(view1, R.id.setting_approval_process, "field 'mSettingApprovalProcess'", TextView.class);
        settingApprovalProcessView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSwitchReal = Utils.findRequiredViewAsType(source, R.id.switch_real, "field 'mSwitchReal'", Switch.class);
        target.mSelectDepartIv = Utils.findRequiredViewAsType(source, R.id.selectDepartIv, "field 'mSelectDepartIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddInternalNodeView target = this.target;
        // A second unbind finds target already null and throws.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mInitiatorTv = null;
        target.mEdInitiatorName = null;
        target.mDepartmentTv = null;
        target.mSelectDepart = null;
        target.mSignPersonTv = null;
        target.mEdSignPersonName = null;
        target.mApprovalProcessTv = null;
        target.mSettingApprovalProcess = null;
        target.mSwitchReal = null;
        target.mSelectDepartIv = null;
        // Listeners are detached before the references are dropped, so a late click cannot reach
        // the released view.
        selectDepartView.setOnClickListener(null);
        selectDepartView = null;
        settingApprovalProcessView.setOnClickListener(null);
        settingApprovalProcessView = null;
    }
}
