/*
 * Binds the statistics fragment's progress bar, bridge web view, back button and title from the
 * given root view, and nulls those fields on unbind.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evririx.qyoa.R;

public class ClockStatisticsFragment_ViewBinding implements Unbinder {
  private ClockStatisticsFragment target;

  @UiThread
  public ClockStatisticsFragment_ViewBinding(ClockStatisticsFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The lookup expects the bridge subclass, so a plain WebView in the layout would make it
    // throw.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mGoBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mGoBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockStatisticsFragment target = this.target;
    // Throws on a second call. The target is cleared before the fields, so the binding keeps no
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mGoBack = null;
    target.mTitle = null;
  }
}
