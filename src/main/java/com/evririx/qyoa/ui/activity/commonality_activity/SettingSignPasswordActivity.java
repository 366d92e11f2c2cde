/*
 * Lets the signed-in user set a six-digit signing password after confirming an SMS code, then
 * re-binds fingerprint signing according to the "intentAction" extra. Typing in either field
 * re-runs a length check that enables the submit button, and submit posts the code and password.
 * On success disData routes by action: "fingerSign" binds the device and opens the fingerprint
 * dialog at once, while "settingSign" turns fingerprint signing off and clears its stored data. It
 * then offers a re-bind that first verifies the new password with the server. The fingerprint
 * callbacks store the new status, broadcast it and close the page.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.CodeBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.model.CodeModel;
import com.evririx.qyoa.model.SettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.EquipmentUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;
import com.evririx.qyoa.util.finger_verify.FingerVerifyUtils;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.CountDownButton;
import com.evririx.qyoa.widget.dialog.CommonDialogTwo;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：设置签名密码
 */

public class SettingSignPasswordActivity extends BaseBinderActivity implements FingerVerifyUtils.SimpleAuthenticationCallback {
	private static final String TAG = SettingSignPasswordActivity.class.getSimpleName();
	@BindView(R.id.userAccount)
	TextView mUserAccount;
	@BindView(R.id.ed_old_password)
	EditText mEdOldPassword;
	@BindView(R.id.getCode)
	CountDownButton mGetCode;
	@BindView(R.id.ed_new_password)
	EditText mEdNewPassword;
	@BindView(R.id.update_password)
	TextView mUpdatePassword;

	private Context mContext;
	/**
	 * Holds the SMS code typed into the field bound as the old-password field; the text watcher
	 * refreshes it on every edit.
	 */
	private String mCode;
	/**
	 * The new six-digit password, also embedded in fingerprint data strings of the form
	 * deviceId#password#FINGERPRINT.
	 */
	private String mPassword;
	private String mUserPhone;
	private String mAction;
	/**
	 * Both sign statuses are read once in initView, so status changes made later on this screen do
	 * not update these flags.
	 */
	private boolean mIsSettingFinger;
	private boolean mIsSettingFace;
	private String mDeviceID;
	/**
	 * Last payload built in the dialog's submit branch before Base64 encoding.
	 */
	private String mPasswordData;
	private CommonDialogTwo mFingerHintDialog;
	private FingerVerifyUtils mVerifyUtils;
	SettingModel mSettingModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//绑定
		ButterKnife.bind(this);

	}
	@Override
	public void initView() {
		initTitleBar(true,true,false,"设置签署密码");

		mContext=this;
		mUserPhone = SpUserUtil.getUserPhone();
		// Selects the behaviour of disData after a successful save; only "fingerSign" and
		// "settingSign" are handled there.
		mAction= getIntent().getStringExtra("intentAction");
		mIsSettingFinger = FingerSpUtils.getInstance().getStatus(Common.fingerSignKey());
		mIsSettingFace = FingerSpUtils.getInstance().getStatus(Common.faceSignKey());
		// The device ID is the first segment of the fingerprint data and is also sent as deviceId
		// when binding.
		mDeviceID = DeviceIdUtil.getDeviceID(mContext);
		if(!TextUtils.isEmpty(mUserPhone)){
			mUserAccount.setText(mUserPhone);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting_sign_password;
	}

	@Override
	public void initData() {
		// Both fields share one watcher, so the button state reflects both fields after an edit to
		// either one.
		mEdOldPassword.addTextChangedListener(mTextWatcher);
		mEdNewPassword.addTextChangedListener(mTextWatcher);
		mSettingModel = new SettingModel();
		initHttp();
	}

	@OnClick({R.id.getCode, R.id.update_password})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.getCode://获取验证码

				// A false result from isClickable drops the tap.
				if (!isClickable()) {
					return;
				}
				// Requests a code for the stored phone with type argument 4; the countdown starts
				// only when the reply code equals Common.RESPONSE_CODE, so a failed send leaves
				// the button ready to tap again.
				new CodeModel().getCodeTwo(mContext, SpUserUtil.getUserPhone(), 4, new HttpListener<CodeBean>() {
					@Override
					public void onSuccess(int requestCode, RespBean<CodeBean> bean) {
						super.onSuccess(requestCode, bean);
						if (bean.getCode() == Common.RESPONSE_CODE) {
							showToast("发送验证码成功");
							mGetCode.start();
						} else {
							ToastUtil.showFailToast(mContext, bean.getMsg());

						}
					}

					@Override
					public void onError(int requestCode, RespBean<String> bean) {
						super.onError(requestCode, bean);
						ToastUtil.showFailToast(mContext, bean.getMsg());
					}
				});
				break;
			case R.id.update_password://设置签名密码
				if (!isClickable()) {
					return;
				}
				// Sends mCode and mPassword as last captured by the text watcher.
				setSignPassword();
				break;
			default:
				break;
		}
	}


	private void initHttp() {
		mSettingModel = new SettingModel();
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
			// Reads both fields whichever one changed, so the cached values never go stale.
			mCode = mEdOldPassword.getText().toString();
			mPassword = mEdNewPassword.getText().toString();
			if (judgeEd()) {
				mUpdatePassword.setEnabled(true);
			} else {
				mUpdatePassword.setEnabled(false);
			}
		}
	};

	/**
	 * True only when the code and the password are each exactly six characters; for example the
	 * code "12345" gives false and keeps the button disabled.
	 */
	private boolean judgeEd() {
		if (TextUtils.isEmpty(mCode)) {
			return false;
		}
		if (mCode.length() != 6) {
			return false;
		}
		if (TextUtils.isEmpty(mPassword)) {
			return false;
		}
		return mPassword.length() == 6;
	}

	/**
	 * 设置签名密码
	 */
	private void setSignPassword() {
		// The progress dialog is dismissed in onFinished rather than in each result branch.
		showProgressDialog("正在设置...");
		Map<String, Object> map = new HashMap<>();
		// verifyWay "1" selects verification by SMS code.
		map.put("verifyWay", "1");//修改方式 1.验证码
		map.put("verifyCode", mCode);
		map.put("newSignPassword", mPassword);

		mSettingModel.settingSignPassword(mContext, map, new HttpListener<String>() {
			@Override
			public void onSuccess(int requestCode, RespBean<String> bean) {
				super.onSuccess(requestCode, bean);
				if (bean.getCode() == Common.RESPONSE_CODE) {
					ToastUtil.showCenterToast(mContext, "设置签署密码成功");
					// Marks locally that a sign password exists and stores the password under the
					// user id; disData then reads that flag back.
					SpUserUtil.setUserSignPassword(true);
					FingerSpUtils.getInstance().storeData(SpUserUtil.getUserId(),mPassword);
					disData();
				} else {
					ToastUtil.showCenterToast(mContext, bean.getMsg());
				}
			}

			@Override
			public void onError(int requestCode, RespBean<String> bean) {
				super.onError(requestCode, bean);
				ToastUtil.showFailToast(mContext,bean.getMsg());
			}

			@Override
			public void onFinished(int requestCode) {
				super.onFinished(requestCode);
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Posts to the UI thread so it can be called from a network callback.
	 */
	private void showToast(String msg) {
		runOnUiThread(
				new Runnable() {
					public void run() {
						ToastUtil.showCenterToast(mContext, msg);
					}
				}
		);
	}

	/**
	 * 设置签名密码成功之后，关闭页面，清空签名的验证指纹数据
	 */
	private void disData() {
		// Values other than the two handled cases do nothing, and the page stays open.
		switch (mAction){
			case "fingerSign":
				bandingDevice();
				showBindFinger();
				break;
			case "settingSign":
				if (!SpUserUtil.getUserSignPassword()) {
					finish();
					return;
				}
				//如果设置过指纹 重置指纹设置
				if (mIsSettingFinger){
					// Turns fingerprint sign status off and broadcasts it, then removes the stored
					// fingerprint data, which embeds the old password.
					postMessage(false);
					FingerSpUtils.getInstance().removeData(Common.fingerSignDataKey());
					// The re-bind dialog is offered only when face signing is not set.
					if (!mIsSettingFace){//未设置面容，显示设置指纹的提示框
						showFingerDialog();
					}
				}
				//未设置指纹时直接关闭页面
				if (!mIsSettingFinger) {
					finish();
				}
				break;
		}


	}

	/**
	 * Saves status b under fingerSignKey and broadcasts a BroadMessageBean with action
	 * "settingFingerSign" and mine set to b on "broadcastAction".
	 */
	private void postMessage(boolean b) {
		FingerSpUtils.getInstance().setStatus(Common.fingerSignKey(),b);
		Map<String, Object> map = new HashMap<>();
		BroadMessageBean messageBean = new BroadMessageBean();
		messageBean.setAction("settingFingerSign");
		messageBean.setMine(b);
		map.put("broadcastData",messageBean);
		BroadcastManager.getInstance().setManager("broadcastAction", map);

	}

	/**
	 * 设置签名密码成功之后，提示需要重新设置指纹
	 */
	private void showFingerDialog() {

		// The dialog is built once and reused; its listener is attached only when it is built.
		if (mFingerHintDialog == null) {
			mFingerHintDialog = new CommonDialogTwo(mContext);
			mFingerHintDialog.setOnMoreOperationListener(new OnMoreOperationListener() {
				@Override
				public void OnMoreOperation(String action) {
					switch (action) {
						case "submit":
							mFingerHintDialog.dismiss();
							//向服务器端验证 需要重新绑定指纹 数据

							Map<String, Object> map = new HashMap<>();
							map.put("signType", "PASSWORD");
							// For device "abc" and password "123456" this gives
							// "abc#123456#FINGERPRINT", which is Base64-encoded and sent as JSON
							// with signType PASSWORD.
							mPasswordData = mDeviceID + "#" + mPassword + "#FINGERPRINT";
							map.put("signPassword", Base64.encodeToString(mPasswordData.getBytes(), Base64.NO_CLOSE));

							String json = new Gson().toJson(map);

							mSettingModel.verifySignPassword(mContext, json, new HttpListener<String>() {
								@Override
								public void onSuccess(int requestCode, RespBean<String> respBean) {
									super.onSuccess(requestCode, respBean);
									if (respBean.getCode() == Common.RESPONSE_CODE) {//验证成功
										// Binding and the fingerprint prompt run only after the
										// server accepts; otherwise a toast appears and the page
										// stays open with the dialog already dismissed.
										bandingDevice();
										showBindFinger();
									} else {
										ToastUtil.showCenterToast(mContext, "验证签署密码失败");
									}
								}

								@Override
								public void onError(int requestCode, RespBean<String> bean) {
									super.onError(requestCode, bean);
									ToastUtil.showFailToast(mContext, bean.getMsg());
								}
							});
							break;
						case "cancel":
							mFingerHintDialog.dismiss();
							// Closes without re-binding, and fingerprint signing stays off because
							// postMessage(false) has already run.
							finish();
							break;
					}

				}
			});
		}
		mFingerHintDialog.show();
		// Sets the hint text after show.
		mFingerHintDialog.setDialogHint("您设置过指纹，是否重新设置？", "去设置");
	}

	/**
	 * 生成密码改变之后绑定的指纹数据
	 */
	private void showBindFinger() {
		// Created lazily once, with this activity as the authentication callback.
		if (mVerifyUtils == null) {
			mVerifyUtils = new FingerVerifyUtils(mContext);
			mVerifyUtils.setSimpleAuthenticationCallBack(this);
		}
		// When isMayUse(true) is false, no dialog appears and the page stays open.
		if (!mVerifyUtils.isMayUse(true)) {
			return;
		}
		//需要设置指纹
		mVerifyUtils.setFingerType("bindingFingerType");
		String data = mDeviceID + "#" + mPassword+"#FINGERPRINT";
		// Stored under the same key that disData removes, using the same format as the
		// verification payload.
		mVerifyUtils.setData(Common.fingerSignDataKey(), data);
		mVerifyUtils.showVerifyDialog();
	}


	/**
	 * 密码改变需要重新绑定
	 */
	private void bandingDevice() {

		// Registers this device for fingerprint SIGN with the new password; the reply is only
		// toasted and does not gate showBindFinger, which the callers run right after.
		Map<String, Object> map = new HashMap<>();
		map.put("deviceId", mDeviceID);
		map.put("deviceType", "ANDROID");
		map.put("sysVersion", EquipmentUtil.getSystemVersion());
		map.put("deviceName", EquipmentUtil.getDeviceBrand());
		map.put("bindType", "FINGERPRINT");
		map.put("workType", "SIGN");
		map.put("password", mPassword);
		map.put("deviceModel", EquipmentUtil.getSystemModel());

		mSettingModel.bandingDevice(mContext, map, new HttpListener<String>() {
			@Override
			public void onSuccess(int requestCode, RespBean<String> respBean) {
				super.onSuccess(requestCode, respBean);
				if (respBean.getCode() == Common.RESPONSE_CODE) {
					ToastUtil.showSuccessToast(mContext,respBean.getMsg());
				} else {
					ToastUtil.showFailToast(mContext, "验证签署密码失败");
				}

			}
		});
	}

	@Override
	public void onAuthenticationSucceeded(String s) {
		ToastUtil.showCenterToast(mContext, "设置指纹成功");
		// Stores status true, then postMessage(true) stores it again and broadcasts it before the
		// page closes.
		FingerSpUtils.getInstance().setStatus(Common.fingerSignKey(),true);
		postMessage(true);
		finish();
	}

	@Override
	public void onAuthenticationFail() {
		ToastUtil.showCenterToast(mContext, "设置指纹失败，请重新验证");
		// A failure closes the page only in the fingerSign flow.
		if(mAction.equals("fingerSign")){
			finish();
		}
	}

	@Override
	public void onAuthenticationCancel() {
		// Cancelling leaves the page open.
		ToastUtil.showCenterToast(mContext, "取消指纹验证，请重新验证签署密码");
	}

}
