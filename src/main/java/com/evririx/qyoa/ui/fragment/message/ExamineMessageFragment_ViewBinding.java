/*
 * Connects the fragment's two @BindView fields to views in the inflated layout and releases them
 * again. The constructor looks up each view by id and casts it, failing with an error that names
 * the field if the view is missing or of another type. unbind clears both fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.fragment.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class ExamineMessageFragment_ViewBinding implements Unbinder {
  private ExamineMessageFragment target;

  public ExamineMessageFragment_ViewBinding(ExamineMessageFragment target, View source) {
    this.target = target;

    target.mProcessRecycler = Utils.findRequiredViewAsType(source, R.id.process_recycler, "field 'mProcessRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExamineMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessRecycler = null;
    target.mRefreshLayout = null;
  }
}
