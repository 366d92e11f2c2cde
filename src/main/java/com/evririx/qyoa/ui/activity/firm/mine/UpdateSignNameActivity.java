/*
 * Lets the user edit the name of a personal signature and send the new name to the server.
 * initData reads the signature passed in the launching intent under "updateSignName" and prefills
 * the edit box, and a text watcher copies every change of the box into mSignName. Confirm reads
 * only that cached string, builds an id/defaultSignature map and calls the model's update method,
 * with toasts for the outcome and a progress dialog around the request. The clear button empties
 * the box, which also empties mSignName through the watcher.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改签名名称页面
 */

public class UpdateSignNameActivity extends BaseBinderActivity {
    private final static String TAG = "UpdateSignNameActivity";
    private Context mContext;

    private SignModel mSignModel;
    private PersonSignInfo mSignInfo;
    /**
     * Last text of the edit box, written only by mTextWatcher; it stays null until the first
     * change, so confirm treats an untouched empty box as empty.
     */
    String mSignName;
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.edSignName)
    EditText mEdSignName;
    @BindView(R.id.deleteSignName)
    LinearLayout mDeleteSignName;

    @Override
    public void initView() {
        initTitleBar(false, false, true, "", getResources().getColor(R.color.colorWhite));
        mContext = this;
        mSignModel = new SignModel();
    }

    @Override
    public void initData() {
        // The watcher is added before the prefill below, so setText also fills mSignName; with the
        // two swapped, confirming an unchanged name would be rejected as empty.
        mEdSignName.addTextChangedListener(mTextWatcher);


        mSignInfo = (PersonSignInfo) getIntent().getSerializableExtra("updateSignName");
        if (mSignInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mSignInfo.getName())) {
            mEdSignName.setText(mSignInfo.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; the lookup goes through the
        // window, so the layout must already be set.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_sign_name;
    }

    @OnClick({R.id.back, R.id.confirm, R.id.deleteSignName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteSignName:
                mEdSignName.setText("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // TextUtils.isEmpty treats both null and "" as empty, while a name of only spaces
                // passes.
                if (TextUtils.isEmpty(mSignName)){
                    ToastUtil.showWarnToast(mContext,"请输入修改的签名名称");
                    return;
                }
                showProgressDialog("正在修改...");
                Map<String, Object> map = new HashMap<>();
                // The id comes from the signature passed in the intent; defaultSignature carries
                // the new name.
                map.put("id", mSignInfo.getId());
                map.put("defaultSignature", mSignName);
                mSignModel.updateSignName(mContext, map, new HttpListener<Object>() {
                    @Override
                    public void onSuccess(int requestId, RespBean resp) {
                        super.onSuccess(requestId, resp);
                        // A delivered response can still be a failure: only Common.RESPONSE_CODE
                        // counts as success, and any other code shows the server message as a
                        // failure toast.
                        if (resp.getCode() != Common.RESPONSE_CODE) {
                            ToastUtil.showFailToast(mContext, resp.getMsg());
                            return;
                        }
                        // The screen stays open after success, so the user leaves it with back.
                        ToastUtil.showSuccessToast(mContext, resp.getMsg());
                    }

                    @Override
                    public void onError(int requestId, RespBean resp) {
                        super.onError(requestId, resp);
                        ToastUtil.showFailToast(mContext, resp.getMsg());
                    }

                    @Override
                    public void onFinished(int requestId) {
                        super.onFinished(requestId);
                        // The dialog opened before the request is closed here rather than in
                        // onSuccess or onError.
                        dismissProgressDialog();
                    }
                });

                break;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mSignName = mEdSignName.getText().toString();
        }
    };
}
