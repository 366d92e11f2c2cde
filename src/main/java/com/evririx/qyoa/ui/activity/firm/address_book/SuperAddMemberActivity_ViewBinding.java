/*
 * Binds SuperAddMemberActivity's views and click handling. The constructor looks up each required
 * view by id under source and stores it in the activity's fields. The add-department and submit
 * views also get click listeners that forward to the activity's onClick, and they are kept here so
 * unbind can detach those listeners. unbind clears every field and listener and may run only once.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SuperAddMemberActivity_ViewBinding implements Unbinder {
    private SuperAddMemberActivity target;

    private View viewAddDepart;
    private View viewSubmit;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    public SuperAddMemberActivity_ViewBinding(SuperAddMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SuperAddMemberActivity_ViewBinding(final SuperAddMemberActivity target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field description, if the view is missing or has another
        // type.
        target.mEdName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'mEdName'", EditText.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", EditText.class);
        target.mWorkNum = Utils.findRequiredViewAsType(source, R.id.workNum, "field 'mWorkNum'", TextView.class);
        target.mEdJobNum = Utils.findRequiredViewAsType(source, R.id.edJobNum, "field 'mEdJobNum'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
        target.mEdEmailBox = Utils.findRequiredViewAsType(source, R.id.edEmailBox, "field 'mEdEmailBox'", EditText.class);
        View view;
        // Looked up once and then cast, because the same view supplies both a field and a click
        // handler.
        view = Utils.findRequiredView(source, R.id.addDepart, "field 'mAddDepart' and method 'onClick'");
        target.mAddDepart = Utils.castView(view, R.id.addDepart, "field 'mAddDepart'", LinearLayout.class);
        viewAddDepart = view;
        // The debouncing listener ignores a click that comes too quickly after another, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.departRecycler, "field 'mDepartRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        SuperAddMemberActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEdName = null;
        target.mUserHead = null;
        target.mNickName = null;
        target.mUserName = null;
        target.mPhone = null;
        target.mUserPhone = null;
        target.mWorkNum = null;
        target.mEdJobNum = null;
        target.mEmail = null;
        target.mEdEmailBox = null;
        target.mAddDepart = null;
        target.mDepartRecycler = null;
        target.mSubmit = null;
        target.mScrollView = null;
        // Detaching the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        viewAddDepart.setOnClickListener(null);
        viewAddDepart = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
