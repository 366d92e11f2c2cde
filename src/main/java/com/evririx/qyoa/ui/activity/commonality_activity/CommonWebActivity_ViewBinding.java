/*
 * Fills CommonWebActivity's progress bar, bridge web view, back layout and title fields by
 * resource ID. unbind nulls them and clears the stored target; calling it a second time throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evririx.qyoa.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view is not of the requested class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mGoBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'mGoBack'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mGoBack = null;
    target.mTitle = null;
  }
}
