/*
 * Binds the activity's RecyclerView field to the view with id messageRecycler and clears it again
 * on unbind. The one-argument constructor searches the window's decor view. unbind can succeed
 * only once; a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class PersonalFileActivity_ViewBinding implements Unbinder {
    private PersonalFileActivity target;

    public PersonalFileActivity_ViewBinding(PersonalFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalFileActivity_ViewBinding(PersonalFileActivity target, View source) {
        this.target = target;

        target.mMessageRecycler = Utils.findRequiredViewAsType(source, R.id.messageRecycler, "field 'mMessageRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageRecycler = null;
    }
}
