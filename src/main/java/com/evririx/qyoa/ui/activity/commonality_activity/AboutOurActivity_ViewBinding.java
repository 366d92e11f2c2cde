/*
 * Sets AboutOurActivity's version label from the view with that id and clears it in unbind. The
 * lookup is required, so a missing view or one of another type throws IllegalStateException while
 * binding.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AboutOurActivity_ViewBinding implements Unbinder {
  private AboutOurActivity target;

  public AboutOurActivity_ViewBinding(AboutOurActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutOurActivity_ViewBinding(AboutOurActivity target, View source) {
    this.target = target;

    target.mAboutVersion = Utils.findRequiredViewAsType(source, R.id.aboutVersion, "field 'mAboutVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutOurActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutVersion = null;
  }
}
