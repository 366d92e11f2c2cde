/*
 * Adds nothing to CommonDialog beyond a constructor that passes the context up.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;

public class LoginOutDialog extends CommonDialog {
    public LoginOutDialog(Context context) {
        super(context);
    }
}
