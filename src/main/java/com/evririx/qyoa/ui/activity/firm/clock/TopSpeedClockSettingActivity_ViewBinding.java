/*
 * Connects the activity's annotated fields to views in its layout, routes clicks on the two window
 * labels to the activity's onClick, and undoes all of it in unbind. The one-argument constructor
 * looks views up under the activity window's decor view. The two-argument constructor does the
 * lookups, and each lookup fails if a required view is missing or has the wrong type. The two
 * label views are kept in view2131296949 and view2131297262 so that unbind can remove their click
 * listeners.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class TopSpeedClockSettingActivity_ViewBinding implements Unbinder {
  private TopSpeedClockSettingActivity target;

  private View view2131297262;

  private View view2131296949;

  public TopSpeedClockSettingActivity_ViewBinding(TopSpeedClockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopSpeedClockSettingActivity_ViewBinding(final TopSpeedClockSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGoWorkSwitch = Utils.findRequiredViewAsType(source, R.id.goWorkSwitch, "field 'mGoWorkSwitch'", Switch.class);
    target.mGoWorkView = Utils.findRequiredView(source, R.id.goWorkView, "field 'mGoWorkView'");
    // One lookup serves both the field and the click handler, which is why its description names
    // field and method.
    view = Utils.findRequiredView(source, R.id.goWorkTopSpeedText, "field 'mGoWorkTopSpeedText' and method 'onClick'");
    target.mGoWorkTopSpeedText = Utils.castView(view, R.id.goWorkTopSpeedText, "field 'mGoWorkTopSpeedText'", TextView.class);
    view2131296949 = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a fast double
    // tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoWorkTopSpeed = Utils.findRequiredViewAsType(source, R.id.goWorkTopSpeed, "field 'mGoWorkTopSpeed'", LinearLayout.class);
    target.mOffWorkSwitch = Utils.findRequiredViewAsType(source, R.id.offWorkSwitch, "field 'mOffWorkSwitch'", Switch.class);
    target.mOffWorkView = Utils.findRequiredView(source, R.id.offWorkView, "field 'mOffWorkView'");
    view = Utils.findRequiredView(source, R.id.offWorkTopSpeedText, "field 'mOffWorkTopSpeedText' and method 'onClick'");
    target.mOffWorkTopSpeedText = Utils.castView(view, R.id.offWorkTopSpeedText, "field 'mOffWorkTopSpeedText'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOffWorkTopSpeed = Utils.findRequiredViewAsType(source, R.id.offWorkTopSpeed, "field 'mOffWorkTopSpeed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopSpeedClockSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call. Fields are then nulled
    // and click listeners removed so that the views keep no path back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoWorkSwitch = null;
    target.mGoWorkView = null;
    target.mGoWorkTopSpeedText = null;
    target.mGoWorkTopSpeed = null;
    target.mOffWorkSwitch = null;
    target.mOffWorkView = null;
    target.mOffWorkTopSpeedText = null;
    target.mOffWorkTopSpeed = null;

    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
  }
}
