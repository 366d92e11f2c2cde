/*
 * Sets DomesticCompileUserActivity's view fields from views found in its window by id. Clicks on
 * addDepart and submit are connected to the activity's onClick through debouncing listeners. Those
 * two views are also held here so unbind can remove their listeners. unbind nulls every bound
 * field on the activity and throws if called twice. Every lookup is required, so each listed id
 * must exist in the layout.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DomesticCompileUserActivity_ViewBinding implements Unbinder {
    private DomesticCompileUserActivity target;

    private View view2131296365;
    private View view2131297626;

    @UiThread
    public DomesticCompileUserActivity_ViewBinding(DomesticCompileUserActivity target) {
        // When the activity is bound directly, its decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DomesticCompileUserActivity_ViewBinding(final DomesticCompileUserActivity target, View source) {
        this.target = target;

        View view;
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", EditText.class);
        // addDepart is both a field and a click target. It is looked up once, cast to LinearLayout
        // for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.addDepart, "field 'mAddDepart' and method 'onClick'");
        target.mAddDepart = Utils.castView(view, R.id.addDepart, "field 'mAddDepart'", LinearLayout.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mDepartRecycler and mGoBack are bound as fields only; the activity attaches goBack's
        // click listener itself in initData.
        target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.departRecycler, "field 'mDepartRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
        view2131297626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGoBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'mGoBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled after the guard.
        DomesticCompileUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views, so any later use of them in
        // the activity sees null.
        target.mUserHead = null;
        target.mNickName = null;
        target.mUserName = null;
        target.mPhone = null;
        target.mUserPhone = null;
        target.mAddDepart = null;
        target.mDepartRecycler = null;
        target.mSubmit = null;
        target.mGoBack = null;

        // The listeners are removed so these views stop calling onClick on the released activity.
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131297626.setOnClickListener(null);
        view2131297626 = null;
    }
}
