/*
 * Maps an integer template type to the template key string used for verification-code requests; it
 * holds the same table as VerificationCodeUtils.getTemplateVal.
 */
package com.evririx.qyoa.util.net_utils;

public class CodeTypeUtils {


    /**
     * For example, 3 returns "update_system_password" and 14 returns
     * "change_person_emial_verification"; the order of the cases does not matter because each one
     * breaks.
     */
    public static String getTemplateVal(int mTemplateValType){
        // Any type outside 0 to 14 matches no case and returns this empty default.
        String mTemplateVal = "";
        switch (mTemplateValType) {
            case 0:// 登录获取code
                mTemplateVal = "enter_verification";
                break;
            case 1:// 注册获取code
                mTemplateVal = "register_verification";
                break;
            case 2:// 找回密码获取code
                mTemplateVal = "reset_system_password";
                break;
            case 3:// 修改密码获取code
                mTemplateVal = "update_system_password";
                break;
            case 4:// 签名密码
                mTemplateVal = "reset_sign_password";
                break;
            case 5:// 修改手机号获取code
                mTemplateVal = "change_mobile_phone_number_sms_verification_code";
                break;
            case 6:// 删除企业管理者操作验证码
                mTemplateVal = "remove_enterprise_administrator_operation_verification_code";
                break;
            case 7:// 绑定企业管理者操作验证码
                mTemplateVal = "bind_enterprise_administrator_operation_verification_code";
                break;
            case 8: // 签署验证
                mTemplateVal = "signature_verification";
                break;
            case 12: // 认证成功
                mTemplateVal = "certification_success";
                break;
            case 13://个人认证成功
                mTemplateVal = "personal_certification_success";
                break;
            case 9:
                mTemplateVal = "real_authentication";
                break;
            case 10:
                mTemplateVal = "back_system_password";
                break;
            case 11:
                mTemplateVal = "request_joincompany";
                // Case 14 starts on the same line as case 11's break, so it is a separate case and
                // not part of 11.
                break;            case 14://个人绑定邮箱验证
                mTemplateVal = "change_person_emial_verification";
                break;

        }

        return mTemplateVal;
    }
}
