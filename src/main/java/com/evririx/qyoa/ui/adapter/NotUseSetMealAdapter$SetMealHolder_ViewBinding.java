/*
 * Finds the four text views of an unused set meal row, stores them in the SetMealHolder fields,
 * and clears them on unbind. ButterKnife.bind in the holder reaches this class through its name.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class NotUseSetMealAdapter$SetMealHolder_ViewBinding implements Unbinder {
    private NotUseSetMealAdapter.SetMealHolder target;

    public NotUseSetMealAdapter$SetMealHolder_ViewBinding(NotUseSetMealAdapter.SetMealHolder setMealHolder, View view) {
        this.target = setMealHolder;
        // Each lookup fails at once, naming the field, if the layout lacks that id.
        setMealHolder.mResidueCopies = (TextView) Utils.findRequiredViewAsType(view, R.id.residueCopies, "field 'mResidueCopies'", TextView.class);
        setMealHolder.mResidueDay = (TextView) Utils.findRequiredViewAsType(view, R.id.residueDay, "field 'mResidueDay'", TextView.class);
        setMealHolder.mSetMealName = (TextView) Utils.findRequiredViewAsType(view, R.id.setMealName, "field 'mSetMealName'", TextView.class);
        setMealHolder.mSetMealDetail = (TextView) Utils.findRequiredViewAsType(view, R.id.setMealDetail, "field 'mSetMealDetail'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Only the first unbind clears the fields; a second call finds the target null and throws.
        NotUseSetMealAdapter.SetMealHolder setMealHolder = this.target;
        if (setMealHolder != null) {
            this.target = null;
            setMealHolder.mResidueCopies = null;
            setMealHolder.mResidueDay = null;
            setMealHolder.mSetMealName = null;
            setMealHolder.mSetMealDetail = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
