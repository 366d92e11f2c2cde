/*
 * Runs a captcha before requesting an SMS verification code. The constructor creates a word-click
 * dialog and a block-puzzle dialog with this object as their result listener, and
 * showVerificationCodeDialog shows one of them. When the user passes, onResultsClick splits the
 * captcha result and sends it, with the phone number and template key, to CodeModel.getCode, then
 * forwards success or failure to OnCommonListener. Phone and template type must be set before the
 * captcha completes, since they are read only when the request is built.
 */
package com.evririx.qyoa.util.net_utils;

import android.content.Context;

import com.example.verificationcode.widget.BlockPuzzleDialog;
import com.example.verificationcode.widget.WordCaptchaDialog;
import com.evririx.qyoa.bean.info.CodeBean;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.model.CodeModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;

/**
 * Description : 此类是为了普通的滑块验证封装的类，根据响应的验证方式自己调用相关的对应的方法即可
 */
public class VerificationCodeUtils implements WordCaptchaDialog.OnResultsListener, BlockPuzzleDialog.OnResultsListener {


    private Context mContext;
    private String mUserPhone;//手机号码
    /**
     * Defaults to 0, which getTemplateVal maps to "enter_verification" when no type has been set.
     */
    private int mTemplateType;//验证码类型
    private static final String TAG = "VerificationCodeUtils";
    private WordCaptchaDialog mWordCaptchaDialog;
    private BlockPuzzleDialog mBlockPuzzleDialog;
    private CodeModel mCodeModel;
    private OnCommonListener mListener;
    /**
     * True by default, so the word-click dialog is shown unless setClickWord(false) is called.
     */
    private boolean mIsClickWord = true;

    public void setOnCommonListener(OnCommonListener listener) {
        mListener = listener;
    }


    public VerificationCodeUtils(Context context){
        this.mContext = context;
        initData();
        initGetCode();
    }

    /**
     * Both dialogs are built up front, so either can be shown later without rebuilding.
     */
    private void initData() {
        mWordCaptchaDialog = new WordCaptchaDialog(mContext);
        mWordCaptchaDialog.setOnResultsListener(this);
        mBlockPuzzleDialog = new BlockPuzzleDialog(mContext);
        mBlockPuzzleDialog.setOnResultsListener(this);
    }



    /**
     * Both dialogs call this on success, because initData registered this object with each of
     * them.
     */
    @Override
    public void onResultsClick(String captchaResult) {
        sendCodeRequest(captchaResult);
    }

    /**
     * 显示滑块验证框
     */
    public void showVerificationCodeDialog() {
        if (mIsClickWord) {
            mWordCaptchaDialog.show();
        } else {
            mBlockPuzzleDialog.show();
        }
    }

    private void initGetCode() {
        if (mCodeModel == null) {
            mCodeModel = new CodeModel();
        }
    }

    /**
     * 设置手机号
     *
     * @param phone 电话
     */
    public void setUserPhone(String phone){
        this.mUserPhone = phone;
    }

    public void setTemplateValType(int type){
        this.mTemplateType = type;
    }



    /**
     * 点击类型验证框的样式
     * @param clickWord
     */
    public void setClickWord(boolean clickWord) {
        mIsClickWord = clickWord;
    }

    private void sendCodeRequest(String captchaResult) {
        // 验证结果各项以",,"分隔
        String[] split = captchaResult.split(",,");
        // The pieces are reordered for the call: for a result "a,,b,,c" the model gets c, a, the
        // template key, the phone, then b. The result must therefore contain at least three
        // pieces.
        mCodeModel.getCode(mContext, split[2], split[0], getTemplateVal(), mUserPhone, split[1], new HttpListener<CodeBean>() {
            @Override
            public void onSuccess(int tag, RespBean<CodeBean> t) {
                super.onSuccess(tag, t);
                // With no listener set, both outcomes are ignored.
                if (mListener != null){
                    mListener.onRequestSuccess(tag, t);
                }
            }

            @Override
            public void onError(int tag, RespBean t) {
                super.onError(tag, t);
                if (mListener != null){
                    // Only the error message is passed on, not the full response.
                    mListener.onRequestError(tag, t.getMsg());
                }
            }
        });
    }

    /**
     * Same table as CodeTypeUtils.getTemplateVal, read from mTemplateType: type 5 gives
     * "change_mobile_phone_number_sms_verification_code", and an unknown type gives an empty key.
     */
    private String getTemplateVal(){
        String mTemplateVal = "";
        switch (mTemplateType) {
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
                break;
            case 14://个人绑定邮箱验证
                mTemplateVal = "change_person_emial_verification";
                break;

        }
        return mTemplateVal;

    }


}
