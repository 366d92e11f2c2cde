/*
 * Binds AddFileView's four views by id and sends clicks on the add button to its onClick().
 * ButterKnife.bind(this) in AddFileView creates this binding. unbind clears every assigned field
 * and detaches the click listener, and calling it a second time throws IllegalStateException.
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

public class AddFileView_ViewBinding implements Unbinder {

    private AddFileView target;
    private View addFileClickView;

    public AddFileView_ViewBinding(AddFileView target) {
        // The one-argument form uses the view itself as the root to search.
        this(target, target);
    }

    public AddFileView_ViewBinding(AddFileView target, View source) {
        this.target = target;
        // A required lookup throws if the id is missing from the inflated layout, and the message
        // names the field.
        target.mFileRecycler = Utils.findRequiredViewAsType(source, R.id.fileRecycler, "field 'mFileRecycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.addFile, "field 'mAddFile' and method 'onClick'");
        target.mAddFile = Utils.castView(view, R.id.addFile, "field 'mAddFile'", LinearLayout.class);
        addFileClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens
        // the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mAddFileView = Utils.findRequiredViewAsType(source, R.id.test, "field 'mAddFileView'", LinearLayout.class);
        target.mDeleteHint = Utils.findRequiredViewAsType(source, R.id.deleteHint, "field 'mDeleteHint'", TextView.class);
    }

    @Override
    public void unbind() {
        AddFileView target = this.target;
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFileRecycler = null;
        target.mAddFile = null;
        target.mAddFileView = null;
        target.mDeleteHint = null;
        // The listener is cleared before the reference is dropped, so the view no longer calls
        // into the released target.
        addFileClickView.setOnClickListener(null);
        addFileClickView = null;
    }
}
