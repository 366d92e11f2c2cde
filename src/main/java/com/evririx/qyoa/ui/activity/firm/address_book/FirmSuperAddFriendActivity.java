/*
 * Serves as the landing screen for an administrator adding people to the company: each entry in
 * the layout opens another screen through IntentUtils.switchActivity, some with a parameter map
 * for the target. Choosing contacts first requests the READ_CONTACTS permission. Only after that
 * does it open the local contact picker, with single choice and the "superAdd" join type. The
 * title text is set by hand on the bound title view, and the right-hand text becomes a visible
 * link to the application list. Back finishes the activity.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplyFirmActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.GeneralFillMemberMessageActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.local_book.IntentParamBean;
import com.evririx.qyoa.util.local_book.LocalContactActivity;
import com.evririx.qyoa.util.permissions.OnDeniedCallback;
import com.evririx.qyoa.util.permissions.Permissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：超级管理员加人页面
 */

public class FirmSuperAddFriendActivity extends BaseBinderActivity {
    private static final String TAG = "FirmAddFriendActivity";
    @BindView(R.id.fillMemberMessage)
    LinearLayout mFillMemberMessage;   //删员工
    @BindView(R.id.selectAddressBook)
    LinearLayout mSelectAddressBook;  // 选择通讯录
    @BindView(R.id.scanQrCode)
    LinearLayout mScanQrCode;    // 扫描二维码
    @BindView(R.id.fillSansMemberMessage)
    LinearLayout mFillSansMemberMessage; //添加成员
    @BindView(R.id.back)
    RelativeLayout mBack;   // 退出按钮
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightText)
    TextView mRightText;   //申请列表

    private Context mContext;
    /**
     * The one permission requested before the contact picker can open.
     */
    private String[] permiss = new String[]{Manifest.permission.READ_CONTACTS};

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_super_add_friend;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, false, getResources().getString(R.string.add_tv));
        mTitle.setText(getResources().getString(R.string.add_tv));
        // The right text is relabelled and made visible here; clicks on it are handled in onClick
        // and open the application list.
        mRightText.setText("申请列表");
        mRightText.setVisibility(View.VISIBLE);

    }


    @Override
    public void initData() {
        // mContext is only assigned here, so onClick and onIntent depend on initData having run.
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and routes clicks on all eight ids in the OnClick list to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fillMemberMessage, R.id.fillSansMemberMessage, R.id.back, R.id.selectAddressBook, R.id.qrCodeShare, R.id.scanQrCode, R.id.copyLinkShare, R.id.rightText})
    public void onClick(View view) {
        // One handler serves every entry: the view id chooses the target screen, and an unlisted
        // id does nothing.
        switch (view.getId()) {
            case R.id.rightText:
                //申请列表
                IntentUtils.switchActivity(mContext, ApplyFirmActivity.class, null);
                break;
            case R.id.fillSansMemberMessage: {
                // 添加成员
                Map<String, Object> param = new HashMap<>();
                param.put("intentTo", "superIntent");
                IntentUtils.switchActivity(mContext, GeneralFillMemberMessageActivity.class, param);
            }
            break;
            case R.id.back:
                finish();
                break;
            case R.id.fillMemberMessage:
                // 删员工
                ActionBroadcastUtils.getInstance().setAction("deleteMember");
                IntentUtils.switchActivity(mContext, SuperAddMemberActivity.class, null);
                break;
            case R.id.selectAddressBook: {
                //选择联系人
                addPermissByPermissionList(this, permiss, 0x010);
                break;
            }

            case R.id.scanQrCode: {
                //扫描二维码
                Map<String, Object> paramMap = new HashMap<>();
                // FirmScanActivity receives intoScanCode = 1 in its parameter map.
                paramMap.put("intoScanCode", 1);
                IntentUtils.switchActivity(mContext, FirmScanActivity.class, paramMap);
            }
            break;
            case R.id.qrCodeShare:
                // 二维码分享
                IntentUtils.switchActivity(mContext, FirmShareAddActivity.class, null);
                break;
            case R.id.copyLinkShare: {
                // 复制链接分享
                IntentUtils.switchActivity(mContext, FirmCopyLinkActivity.class, null);
            }
            break;
            default:
                break;
        }
    }


    /**
     * 联系人权限校验
     *
     * @param activity    需要申请权限的Activity
     * @param permissions 要申请的全量权限集合
     * @param requestCode 请求码
     */
    public void addPermissByPermissionList(Activity activity, String[] permissions, int requestCode) {
        /**
         * 实例化工具类
         */
        Permissions tool = new Permissions(this);
        // Requests the given permissions through the Permissions helper; the only result handling
        // set here is the onDenied callback.
        tool.permission(permissions)
                //失败回调
                .onDenied(new OnDeniedCallback() {
                    @Override
                    public void onDenied(List<String> denied, List<String> forever) {
                        // The picker opens only when the callback's denied list is empty; if it
                        // holds any permission, nothing happens and no message is shown.
                        if (denied.isEmpty()) {
                            onIntent();
                        }
                    }
                })
                .start();
    }


    /**
     * 选择联系人
     */
    private void onIntent() {
        Map<String, Object> param = new HashMap<>();
        IntentParamBean bean = new IntentParamBean();
        // Single selection and join type "superAdd" go to LocalContactActivity as one
        // IntentParamBean under the "intentParams" key.
        bean.setMultipleChoice(false);
        bean.setJoinType("superAdd");
        param.put("intentParams", bean);
        IntentUtils.switchActivity(mContext, LocalContactActivity.class, param);
    }

}
