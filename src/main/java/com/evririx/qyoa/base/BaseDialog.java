/*
 * Base dialog using the BaseDialog style, with gravity, layout, side padding and view setup left
 * to subclasses. onCreate sets the content, binds views, sizes and positions the window, and only
 * then calls initView. confirm closes the dialog and then notifies the optional listener.
 */
package com.evririx.qyoa.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.evririx.qyoa.R;

public abstract class BaseDialog extends Dialog {

    private OnConfirmListener onConfirmListener;
    protected abstract int getGravity();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract int getPadding();

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(getGravity());
        //消除Dialog 周围的padding
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Padding is taken from both sides; for example, a 1080 px display with padding 40 gives a
        // width of 1080 - 80 = 1000 px.
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth() - 2 * getPadding();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView();
    }

    public void confirm() {
        // Dismiss is requested before the listener runs, and with no listener set, confirm only
        // closes the dialog.
        dismiss();
        if (null != onConfirmListener) {
            onConfirmListener.onConfirm(this);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }


    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog);
    }
}
