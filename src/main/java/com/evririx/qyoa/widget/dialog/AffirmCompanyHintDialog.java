/*
 * Centered notice with one acknowledge button that dismisses it. showHintDialog shows the dialog
 * first and then sets the text. Null or empty input writes an empty string, so the layout's own
 * text is replaced by a blank message.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

public class AffirmCompanyHintDialog extends BaseDialog {
    @BindView(R.id.IKnow) TextView mIKnow;

    @BindView(R.id.hintText) TextView mHintText;

    public AffirmCompanyHintDialog(Context context) {
        super(context);
    }

    /**
     * The click listener is set here by hand, so the binding only has to supply the two views.
     */
    @Override protected void initView() {
        mIKnow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override protected int getPadding() {
        return 120;
    }

    @Override protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_affirm_company_hint;
    }

    public void showHintDialog(String string) {
        show();
        mHintText.setText(TextUtils.isEmpty(string) ? "" : string);
    }
}
