/*
 * Offers two ways to add a contact. The fill-in entry sets the shared broadcast action to
 * "personAction" and opens GeneralFillMemberMessageActivity with "intentTo" set to "generalAdd".
 * The scan entry opens FirmScanActivity with "intoScanCode" set to 1. ButterKnife binds the views
 * in onCreate and routes both clicks to onClick.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.GeneralFillMemberMessageActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmScanActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;

import java.util.HashMap;
import java.util.Map;

public class DomesticAddFriendActivity extends BaseBinderActivity {

    private static final String TAG = "DomesticAddFriendActivity";

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_domestic_add_friend;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "添加联系人");
        // Kept so onClick can pass this activity to IntentUtils as the launching context.
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fillSansMemberMessage, R.id.scanQrCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fillSansMemberMessage:
                // The action is set on the shared ActionBroadcastUtils instance before navigating,
                // so it is already in place when the opened form runs.
                ActionBroadcastUtils.getInstance().setAction("personAction");
                Map<String, String> map = new HashMap<>();
                map.put("intentTo", "generalAdd");
                IntentUtils.switchActivity(mContext, GeneralFillMemberMessageActivity.class, map);
                break;
            case R.id.scanQrCode:
                Map<String, Integer> params = new HashMap<>();
                // Unlike the String map above, the scan screen gets an Integer map, so the flag 1
                // is passed as a number.
                params.put("intoScanCode", 1);
                IntentUtils.switchActivity(mContext, FirmScanActivity.class, params);
                break;
        }
    }
}
