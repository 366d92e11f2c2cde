/*
 * Shows a fixed screen from its layout under a title bar named for a WeChat official account; it
 * loads no data and handles no clicks.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;

public class WeChatAccountActivity extends BaseBinderActivity {
    private static final String TAG = "WeChatAccountActivity";

private Context mContext;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_account;
    }

    @Override
    public void initView() {

        initTitleBar(true, true, false, "微信公众号");
    }

    @Override
    public void initData() {
    }
}
