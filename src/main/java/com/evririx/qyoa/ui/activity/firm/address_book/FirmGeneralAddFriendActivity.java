/*
 * Offers four ways to add a person, each opening another screen when its row is tapped: copying an
 * invitation link, sharing a QR code, scanning a code, and filling in member details by hand. The
 * screen loads no data of its own.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.GeneralFillMemberMessageActivity;
import com.evririx.qyoa.util.IntentUtils;

import java.util.HashMap;
import java.util.Map;

public class FirmGeneralAddFriendActivity extends BaseBinderActivity {
    @BindView(R.id.copyLinkShare)
    LinearLayout copyLinkShare;
    @BindView(R.id.qrCodeShare)
    LinearLayout qrCodeShare;
    @BindView(R.id.scanQrCode)
    LinearLayout scanQrCode;
    @BindView(R.id.fillSansMemberMessage)
    LinearLayout fillSansMemberMessage;

    private final static String TAG = FirmGeneralAddFriendActivity.class.getSimpleName();

    /**
     * Set in initView and used as the starting context for every screen switch.
     */
    private Context mContext;

    @Override
    public void initView() {
        // The title comes from a string resource, unlike the sibling screens that pass literal
        // text.
        initTitleBar(true, true, false, getResources().getString(R.string.add_tv));
        mContext = this;
    }

    /**
     * Left empty because the screen shows only fixed rows.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_general_add_firend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding also attaches the row listeners, so taps do nothing until this has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.copyLinkShare, R.id.qrCodeShare, R.id.scanQrCode, R.id.fillSansMemberMessage})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.copyLinkShare:
                IntentUtils.switchActivity(mContext, FirmCopyLinkActivity.class, null);
                break;
            case R.id.qrCodeShare:
                IntentUtils.switchActivity(mContext, FirmShareAddActivity.class, null);
                break;
            case R.id.scanQrCode:
                // Only this entry passes an extra: "intoScanCode" set to 1 for FirmScanActivity.
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("intoScanCode", 1);
                IntentUtils.switchActivity(mContext, FirmScanActivity.class, stringObjectMap);
                break;
            case R.id.fillSansMemberMessage:
                IntentUtils.switchActivity(mContext, GeneralFillMemberMessageActivity.class, null);
                //手动填写加好友
                break;
            default:
                break;
        }
    }
}
