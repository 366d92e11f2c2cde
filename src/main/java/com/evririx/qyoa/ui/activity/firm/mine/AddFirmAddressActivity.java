/*
 * Screen for entering an address. On start it parses JSON text read through ReadJsonUtils into a
 * two-level string map and binds its views. A text watcher on the detail field then enables the
 * add button only while that field holds text, and the city selector and the add button share one
 * click handler.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.util.ReadJsonUtils;

import java.util.Map;

public class AddFirmAddressActivity extends BaseBinderActivity {

    private static final String TAG = "AddFirmAddressActivity";

    @BindView(R.id.select_city)
    TextView mSelectCity;

    @BindView(R.id.ed_detail_address)
    EditText mEdDetailAddress;


    @BindView(R.id.add_new_address)
    TextView mAddNewAddress;
    private Context mContext;
    private Map<String, Map<String, String>> mAllCityMap;
    private String mDetailAddress;


    @Override
    public void initView() {
        initTitleBar(true, true, false, "添加地址");
        mContext = this;

        // The raw Map cast is unchecked, so any mismatch between the parsed JSON shape and the
        // declared nested map type only shows up when values are read.
        String originalFundData = ReadJsonUtils.getOriginalFundData(this);
        mAllCityMap = (Map) JSONObject.parse(originalFundData);


    }

    @Override
    public void initData() {
        // Until the first edit, mDetailAddress stays null and the add button keeps whatever
        // enabled state the layout gives it.
        mEdDetailAddress.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The value is read from the field, not from s, so mDetailAddress always mirrors the
            // whole EditText text.
            mDetailAddress = mEdDetailAddress.getText().toString();

            if (judgeEd()) {
                mAddNewAddress.setEnabled(true);

            } else {
                mAddNewAddress.setEnabled(false);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this bind call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_new_address, R.id.select_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_new_address:

                break;

            case R.id.select_city:
                break;
        }

    }

    private boolean judgeEd() {
        // TextUtils.isEmpty treats null and "" alike, so clearing the field disables the button,
        // while a single space still counts as text.
        if (TextUtils.isEmpty(mDetailAddress)) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_add_address;
    }

}
