/*
 * A full-width popup at the bottom of the window with camera, album and cancel rows. Camera and
 * album report ACTION_CAMERA or ACTION_ALBUM to the IWhiteBoardAction and leave the pop open, so
 * the receiver has to call dismissPop, while cancel closes it directly.
 */
package com.evririx.qyoa.widget.head_pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evririx.qyoa.R;

/**
 * Bottom sheet for changing the head image: take a photo (event 1000) or pick one from the album
 * (event 2000). The choice goes to the IWhiteBoardAction, which closes the pop.
 */
public class UpdateHeadPop extends PopupWindow implements View.OnClickListener {
    /**
     * Codes handed to onActionEvent; visible only inside this package.
     */
    static final int ACTION_CAMERA = 1000;
    static final int ACTION_ALBUM = 2000;
    /**
     * Only used to show the pop in the anchor's window.
     */
    private ImageView mAnchor;
    private IWhiteBoardAction mAction;

    public UpdateHeadPop(Context context, ImageView anchor) {
        mAnchor = anchor;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_update_head, null);
        view.findViewById(R.id.headPopCamera).setOnClickListener(this);
        view.findViewById(R.id.headPopAlbum).setOnClickListener(this);
        view.findViewById(R.id.headPopCancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the pop.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for a tap outside to close the pop.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setIWhiteBoardAction(IWhiteBoardAction action) {
        mAction = action;
    }

    public void showPop() {
        // Offsets of zero put the pop flush with the bottom of the window.
        showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismissPop() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headPopCamera:
                // Without a registered action, the camera and album rows do nothing and the pop
                // stays open.
                if (mAction != null) {
                    mAction.onActionEvent(ACTION_CAMERA);
                }
                break;
            case R.id.headPopAlbum:
                if (mAction != null) {
                    mAction.onActionEvent(ACTION_ALBUM);
                }
                break;
            case R.id.headPopCancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
