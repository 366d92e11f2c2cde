/*
 * Attaches a UseHolder to its row views and releases them again. The constructor finds the group
 * title text and the nested grid list by id and stores them in the holder. unbind clears both
 * fields so the holder no longer refers to the views.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AllUseAdapter$UseHolder_ViewBinding implements Unbinder {
  private AllUseAdapter.UseHolder target;

  public AllUseAdapter$UseHolder_ViewBinding(AllUseAdapter.UseHolder target, View source) {
    this.target = target;

    target.mUseType = Utils.findRequiredViewAsType(source, R.id.useType, "field 'mUseType'", TextView.class);
    target.mAllUseRecycler = Utils.findRequiredViewAsType(source, R.id.allUseRecycler, "field 'mAllUseRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllUseAdapter.UseHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseType = null;
    target.mAllUseRecycler = null;
  }
}
