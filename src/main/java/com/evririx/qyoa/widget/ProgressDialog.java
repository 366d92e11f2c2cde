package com.evririx.qyoa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evririx.qyoa.R;

/**
 * The app's single loading dialog. show() builds it for the given screen (again when the screen
 * changes) and updates the message; dismiss() closes it if it is showing.
 */
public class ProgressDialog {
    private static ProgressDialog sInstance;
    private Dialog mDialog;
    private TextView mMessage;
    private Context mContext;

    private ProgressDialog() {
    }

    public static synchronized ProgressDialog getInstance() {
        if (sInstance == null) {
            sInstance = new ProgressDialog();
        }
        return sInstance;
    }

    public void show(Context context, String message) {
        // A finishing screen has no window to attach the dialog to.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (mDialog == null || mContext != context) {
            dismiss();
            mContext = context;
            mDialog = new Dialog(context, R.style.BaseDialog);
            mDialog.setContentView(R.layout.dialog_progress);
            mDialog.setCanceledOnTouchOutside(false);
            mMessage = mDialog.findViewById(R.id.progressMessage);
        }
        mMessage.setText(message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        // The window of a destroyed screen is already gone with it.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }
        mDialog.dismiss();
    }
}
