/*
 * Binds SignNameActivity's annotated view fields to views looked up by id, and routes clicks on
 * eight of those views to the activity's single onClick method. Each clickable view is also kept
 * in a field of its own, so that unbind can detach its listener later. unbind clears every bound
 * field and listener, and calling it twice throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalix.pdfdesign.board.DrawPenView;
import com.calvalix.pdfdesign.board.FreeDrawView;
import com.evririx.qyoa.R;

public class SignNameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind checks this field to detect a second call.
   */
  private SignNameActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners; they are not
   * exposed to the activity.
   */
  private View ivBackFrontView;
  private View btConfirmBitView;
  private View ivColorBlackView;
  private View ivColorRedView;
  private View ivColorYellowView;
  private View ivSmallPanView;
  private View ivBigPanView;
  private View ivClearPaintView;

  public SignNameActivity_ViewBinding(SignNameActivity target) {
    // Uses the window's decor view as the root for the id lookups, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in the error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBackFront, "field 'ivBackFront' and method 'onClick'");
    target.ivBackFront = Utils.castView(view, R.id.ivBackFront, "field 'ivBackFront'", ImageView.class);
    ivBackFrontView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it forwards the click
    // to onClick. Because the clicked view is passed on, the activity can tell its buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title, statusBar, tvSignView and both canvases are bound by type only, with no click
    // handling, so they need no saved view reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btConfirmBit, "field 'btConfirmBit' and method 'onClick'");
    target.btConfirmBit = Utils.castView(view, R.id.btConfirmBit, "field 'btConfirmBit'", Button.class);
    btConfirmBitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", RelativeLayout.class);
    target.tvSignView = Utils.findRequiredViewAsType(source, R.id.tvSignView, "field 'tvSignView'", TextView.class);
    target.fdvSignView = Utils.findRequiredViewAsType(source, R.id.fdvSignView, "field 'fdvSignView'", FreeDrawView.class);
    target.dpvSignView = Utils.findRequiredViewAsType(source, R.id.dpvSignView, "field 'dpvSignView'", DrawPenView.class);
    view = Utils.findRequiredView(source, R.id.ivColorBlack, "field 'ivColorBlack' and method 'onClick'");
    target.ivColorBlack = Utils.castView(view, R.id.ivColorBlack, "field 'ivColorBlack'", ImageView.class);
    ivColorBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColorRed, "field 'ivColorRed' and method 'onClick'");
    target.ivColorRed = Utils.castView(view, R.id.ivColorRed, "field 'ivColorRed'", ImageView.class);
    ivColorRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColorYellow, "field 'ivColorYellow' and method 'onClick'");
    target.ivColorYellow = Utils.castView(view, R.id.ivColorYellow, "field 'ivColorYellow'", ImageView.class);
    ivColorYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallPan, "field 'ivSmallPan' and method 'onClick'");
    target.ivSmallPan = Utils.castView(view, R.id.ivSmallPan, "field 'ivSmallPan'", ImageView.class);
    ivSmallPanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBigPan, "field 'ivBigPan' and method 'onClick'");
    target.ivBigPan = Utils.castView(view, R.id.ivBigPan, "field 'ivBigPan'", ImageView.class);
    ivBigPanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearPaint, "field 'ivClearPaint' and method 'onClick'");
    target.ivClearPaint = Utils.castView(view, R.id.ivClearPaint, "field 'ivClearPaint'", ImageView.class);
    ivClearPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignNameActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen bound fields lets the activity's views be released after unbinding.
    target.ivBackFront = null;
    target.title = null;
    target.btConfirmBit = null;
    target.statusBar = null;
    target.tvSignView = null;
    target.fdvSignView = null;
    target.dpvSignView = null;
    target.ivColorBlack = null;
    target.ivColorRed = null;
    target.ivColorYellow = null;
    target.ivSmallPan = null;
    target.ivBigPan = null;
    target.ivClearPaint = null;

    // Removing each listener breaks the view-to-listener-to-activity reference, so a view that
    // outlives the binding does not keep the activity alive.
    ivBackFrontView.setOnClickListener(null);
    ivBackFrontView = null;
    btConfirmBitView.setOnClickListener(null);
    btConfirmBitView = null;
    ivColorBlackView.setOnClickListener(null);
    ivColorBlackView = null;
    ivColorRedView.setOnClickListener(null);
    ivColorRedView = null;
    ivColorYellowView.setOnClickListener(null);
    ivColorYellowView = null;
    ivSmallPanView.setOnClickListener(null);
    ivSmallPanView = null;
    ivBigPanView.setOnClickListener(null);
    ivBigPanView = null;
    ivClearPaintView.setOnClickListener(null);
    ivClearPaintView = null;
  }
}
