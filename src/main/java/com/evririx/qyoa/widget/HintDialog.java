package com.evririx.qyoa.widget;

import android.content.Context;

import com.evririx.qyoa.widget.dialog.AddExternalHintDialog;

/**
 * Centered hint with Cancel and Go On. It is AddExternalHintDialog: setHintText after show(), and
 * the OnDialogClickListener closes the dialog on confirm.
 */
public class HintDialog extends AddExternalHintDialog {

    public HintDialog(Context context) {
        super(context);
    }
}
