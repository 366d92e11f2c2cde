package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.util.IntentUtils;

/**
 * First screen after the guide: a choice between logging in and registering. It stays open under
 * the chosen screen; LoginUtils closes it once a login succeeds.
 */
public class LoginOrRegisterActivity extends BaseBinderActivity {

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_or_register;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        mContext = this;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.goLogin, R.id.goRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goLogin:
                IntentUtils.switchActivity(mContext, LoginActivity.class, null);
                break;
            case R.id.goRegister:
                IntentUtils.switchActivity(mContext, RegisterActivity.class, null);
                break;
            default:
                break;
        }
    }
}
