/*
 * Shows an identity-verification status on a TextView as a label and a colour taken from app
 * resources.
 */
package com.evririx.qyoa.util;

import android.widget.TextView;

import com.evririx.qyoa.LitheOApplication;
import com.evririx.qyoa.R;

/**
 * 个人信息 工具
 */
public class PersonInfoUtils {

    /**
     * 设置认证状态
     *
     * @param tvIdentityStatus 身份认证状态控件
     * @param identityStatus   身份认证状态数值
     */
    public static void onAttestation(TextView tvIdentityStatus, int identityStatus) {
        // The view is re-enabled first so that a recycled view left disabled by an earlier status
        // 1 is enabled again; only status 1 disables it.
        tvIdentityStatus.setEnabled(true);
        switch (identityStatus) {
            case 1:
                tvIdentityStatus.setText("已认证");
                tvIdentityStatus.setTextColor(LitheOApplication.getContext().getResources().getColor(R.color.colorMain));
                tvIdentityStatus.setEnabled(false);
                break;
            case 0:
            case 2:
                tvIdentityStatus.setText(identityStatus == 0 ? "未认证" : "认证失败");
                tvIdentityStatus.setTextColor(LitheOApplication.getContext().getResources().getColor(R.color.colorDelete));
                break;
            case 3:
                tvIdentityStatus.setText("认证中");
                tvIdentityStatus.setTextColor(LitheOApplication.getContext().getResources().getColor(R.color.colorOrange_fa));
                break;
            // Any other value leaves the text and colour as they were, with the view enabled.
            default:
                break;
        }
    }
}
