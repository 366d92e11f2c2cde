/*
 * Connects RecordVideoActivity's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each view by id in the source view. It keeps the record and
 * cancel buttons in fields so that unbind can detach their listeners. Unbind also clears the
 * target, so it can run only once.
 */
package com.evririx.qyoa.widget.custom_video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Binds the timer and the two buttons of RecordVideoActivity; both buttons go to its onClick.
 */
public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  private View mRecordVideoView;
  private View mRecordCancelView;

  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    // With only the activity given, views are looked up in its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, "field 'mRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recordVideo, "field 'mRecordVideo' and method 'onClick'");
    target.mRecordVideo = Utils.castView(view, R.id.recordVideo, "field 'mRecordVideo'", TextView.class);
    mRecordVideoView = view;
    // A debouncing listener, so a quick double tap cannot both start and stop a take.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordCancel, "method 'onClick'");
    mRecordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVideoActivity target = this.target;
    // A second unbind throws here rather than failing on the fields it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordTime = null;
    target.mRecordVideo = null;

    mRecordVideoView.setOnClickListener(null);
    mRecordVideoView = null;
    mRecordCancelView.setOnClickListener(null);
    mRecordCancelView = null;
  }
}
