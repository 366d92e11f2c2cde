/*
 * Connects AllUseActivity's @BindView fields and its onClick handler to the views of a layout, and
 * detaches them again in unbind. The one-argument constructor looks the views up under the
 * activity window's decor view; the two-argument one looks them up under any given root.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AllUseActivity_ViewBinding implements Unbinder {
  private AllUseActivity target;

  private View backView;

  private View rightTextView;

  public AllUseActivity_ViewBinding(AllUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllUseActivity_ViewBinding(final AllUseActivity target, View source) {
    this.target = target;

    View view;
    // The back and rightText views are kept in fields so unbind can remove the click listeners
    // installed here. Each listener forwards the clicked view to target.onClick, which switches on
    // its id.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.rightText, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDefaultUseRecycler = Utils.findRequiredViewAsType(source, R.id.DefaultUseRecycler, "field 'mDefaultUseRecycler'", RecyclerView.class);
    target.mAllUseRecycler = Utils.findRequiredViewAsType(source, R.id.allUseRecycler, "field 'mAllUseRecycler'", RecyclerView.class);
    target.mGetData = Utils.findRequiredViewAsType(source, R.id.getData, "field 'mGetData'", TextView.class);
  }

  @Override
  public void unbind() {
    AllUseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mDefaultUseRecycler = null;
    target.mAllUseRecycler = null;
    target.mGetData = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
