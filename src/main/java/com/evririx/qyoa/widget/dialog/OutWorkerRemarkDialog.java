package com.evririx.qyoa.widget.dialog;

import android.content.Context;

/**
 * Remark dialog for an out-work clock. It is BeLateRemarkDialog, whose setJudge already words
 * the remark for the out-work case.
 */
public class OutWorkerRemarkDialog extends BeLateRemarkDialog {

    public OutWorkerRemarkDialog(Context context) {
        super(context);
    }
}
