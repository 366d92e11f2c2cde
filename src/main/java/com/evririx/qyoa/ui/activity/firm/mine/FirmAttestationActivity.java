/*
 * Shows three verification options (face, bank card and manual) under the create-company title.
 * ButterKnife binds the views after super.onCreate. A click on any of the three views goes to
 * onClick, which picks a branch by the view's id.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;

/**
 * 创建企业
 *
 */
public class FirmAttestationActivity extends BaseBinderActivity {
    private static final String TAG = "FirmAttestationActivity";
    @BindView(R.id.face_attestation)
    TextView mFaceAttestation;
    @BindView(R.id.bank_card_attestation)
    TextView mBankCardAttestation;
    @BindView(R.id.manual_attestation)
    TextView mManualAttestation;


    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_attestation;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, getResources().getString(R.string.create_new_firm));

        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the three option fields and hooks their clicks to onClick.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three views; getId() tells them apart.
     */
    @OnClick({R.id.face_attestation, R.id.bank_card_attestation, R.id.manual_attestation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.face_attestation:

                break;
            case R.id.bank_card_attestation:

                break;
            case R.id.manual_attestation:
                //人工认证
                break;
        }
    }
}
