/*
 * Connects ProblemFeedbackActivity's annotated fields to the views in its layout and routes taps
 * on the submit view to the activity's onClick. unbind clears those fields and removes the
 * listener. The one-argument constructor searches from the window's decor view.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.MyGridView;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
  private ProblemFeedbackActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit view.
   */
  private View view7f09055a;

  public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the description string names the
    // field in the error raised otherwise.
    target.mLabelGrid = Utils.findRequiredViewAsType(source, R.id.labelGrid, "field 'mLabelGrid'", MyGridView.class);
    target.mEdProblem = Utils.findRequiredViewAsType(source, R.id.ed_problem, "field 'mEdProblem'", EditText.class);
    target.mWordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCount'", TextView.class);
    target.mPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.photoRecycler, "field 'mPhotoRecycler'", RecyclerView.class);
    target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCount'", TextView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'mEdPhone'", EditText.class);
    // The submit view is looked up once and used for both the mSubmit field and the click handler.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view7f09055a = view;
    // The debouncing listener drops repeat taps that arrive before the current one has been
    // handled, which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProblemFeedbackActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelGrid = null;
    target.mEdProblem = null;
    target.mWordCount = null;
    target.mPhotoRecycler = null;
    target.mPhotoCount = null;
    target.mEdPhone = null;
    target.mSubmit = null;

    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
  }
}
