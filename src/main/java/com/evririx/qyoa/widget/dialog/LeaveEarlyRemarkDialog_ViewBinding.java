/*
 * Fills the dialog's five view fields from its layout and routes clicks on cancel and submit,
 * through debounced listeners, to the dialog's onClick, which branches on the view id. The edit
 * box, title and label get no listener here; the dialog adds the edit box's text watcher itself in
 * initView. unbind nulls all five fields, removes the two listeners and may run only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class LeaveEarlyRemarkDialog_ViewBinding implements Unbinder {
    private LeaveEarlyRemarkDialog target;

    private View view7f0900f1;

    private View view7f09055a;

    /**
     * Searches the dialog window's decor view, so the dialog's layout must already hold every id
     * looked up below.
     */
    public LeaveEarlyRemarkDialog_ViewBinding(LeaveEarlyRemarkDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeaveEarlyRemarkDialog_ViewBinding(final LeaveEarlyRemarkDialog target, View source) {
        this.target = target;

        View view;
        target.mEdBeLateRemark = Utils.findRequiredViewAsType(source, R.id.ed_beLateRemark, "field 'mEdBeLateRemark'", EditText.class);
        // Cancel and submit are each used as both a field and a click source, so each is found
        // once and then cast. A missing id or a view that is not a TextView throws here.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'MCancel' and method 'onClick'");
        target.MCancel = Utils.castView(view, R.id.cancel, "field 'MCancel'", TextView.class);
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
        view7f09055a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRemarkTitle = Utils.findRequiredViewAsType(source, R.id.remarkTitle, "field 'mRemarkTitle'", TextView.class);
        target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkText'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaveEarlyRemarkDialog target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdBeLateRemark = null;
        target.MCancel = null;
        target.mSubmit = null;
        target.mRemarkTitle = null;
        target.mRemarkText = null;

        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
        view7f09055a.setOnClickListener(null);
        view7f09055a = null;
    }
}
