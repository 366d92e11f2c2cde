package com.evririx.qyoa.base;

import androidx.appcompat.app.AppCompatActivity;

import com.evririx.qyoa.widget.ProgressDialog;

/**
 * Root of the app's activities. It owns the shared progress dialog calls, so helpers that only
 * hold a Context can cast it to this type to show or close the dialog.
 */
public abstract class AutoDisposeBaseActivity extends AppCompatActivity {

    public void showProgressDialog(String message) {
        ProgressDialog.getInstance().show(this, message);
    }

    public void dismissProgressDialog() {
        // Skips the dismiss once this activity is destroyed, like BaseBinderFragment.
        if (isDestroyed()) {
            return;
        }
        ProgressDialog.getInstance().dismiss();
    }
}
