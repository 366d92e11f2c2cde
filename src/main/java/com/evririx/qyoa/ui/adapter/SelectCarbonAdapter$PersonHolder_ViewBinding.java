/*
 * Binds the delete button, avatar and name views of a SelectCarbonAdapter person row to the
 * holder's fields, and clears them again. ButterKnife.bind, called in the holder's constructor,
 * finds this class by the holder's class name plus _ViewBinding and runs the constructor against
 * the inflated row. After that, unbind may be called once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectCarbonAdapter$PersonHolder_ViewBinding implements Unbinder {
  private SelectCarbonAdapter.PersonHolder target;

  @UiThread
  public SelectCarbonAdapter$PersonHolder_ViewBinding(SelectCarbonAdapter.PersonHolder target,
      View source) {
    this.target = target;

    // If the row layout lacks any of these ids, the lookup fails here with an exception that names
    // the field.
    target.mDeleteNodePerson = Utils.findRequiredViewAsType(source, R.id.delete_node_person, "field 'mDeleteNodePerson'", LinearLayout.class);
    target.mPersonHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mPersonHead'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCarbonAdapter.PersonHolder target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteNodePerson = null;
    target.mPersonHead = null;
    target.mPersonName = null;
  }
}
