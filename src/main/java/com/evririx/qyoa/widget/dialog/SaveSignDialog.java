package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;

/**
 * Asks for the name a drawn signature is saved under. Save hands the typed name to SaveOrNot; the
 * dialog closes only when a name was typed, so an empty name can be corrected at once.
 */
public class SaveSignDialog extends BaseDialog {

    @BindView(R.id.ed_signName)
    EditText mEdSignName;

    private SaveOrNot mSaveOrNot;

    public SaveSignDialog(Context context, SaveOrNot saveOrNot) {
        super(context);
        mSaveOrNot = saveOrNot;
    }

    @OnClick({R.id.cancel, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.save:
                String name = mEdSignName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    dismiss();
                }
                mSaveOrNot.save(name);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_sign;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 100;
    }

    @Override
    protected void initView() {
    }

    public interface SaveOrNot {
        void save(String nameText);
    }
}
