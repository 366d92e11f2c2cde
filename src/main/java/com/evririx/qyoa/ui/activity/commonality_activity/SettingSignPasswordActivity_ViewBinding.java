/*
 * Connects SettingSignPasswordActivity's five view fields to layout views by id and routes taps on
 * the code and submit views to its onClick. The two clicked views are kept so unbind can detach
 * their listeners. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.CountDownButton;

public class SettingSignPasswordActivity_ViewBinding implements Unbinder {
	private SettingSignPasswordActivity target;

	private View view2131296915;
	private View view2131297751;

	public SettingSignPasswordActivity_ViewBinding(SettingSignPasswordActivity target) {
		// Uses the window's decor view as the root searched for the views.
		this(target, target.getWindow().getDecorView());
	}

	public SettingSignPasswordActivity_ViewBinding(final SettingSignPasswordActivity target,
	                                               View source) {
		this.target = target;

		View view;
		target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'mUserAccount'", TextView.class);
		target.mEdOldPassword = Utils.findRequiredViewAsType(source, R.id.ed_old_password, "field 'mEdOldPassword'", EditText.class);
		// One lookup serves both the field and the click listener: findRequiredView, then castView
		// to the field type.
		view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onClick'");
		target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", CountDownButton.class);
		view2131296915 = view;
		// Forwards taps to onClick through a debouncing listener that filters rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mEdNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'mEdNewPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.update_password, "field 'mUpdatePassword' and method 'onClick'");
		target.mUpdatePassword = Utils.castView(view, R.id.update_password, "field 'mUpdatePassword'", TextView.class);
		view2131297751 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SettingSignPasswordActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mUserAccount = null;
		target.mEdOldPassword = null;
		target.mGetCode = null;
		target.mEdNewPassword = null;
		target.mUpdatePassword = null;

		// Clearing the listeners stops the views from referencing the activity.
		view2131296915.setOnClickListener(null);
		view2131296915 = null;
		view2131297751.setOnClickListener(null);
		view2131297751 = null;
	}
}
