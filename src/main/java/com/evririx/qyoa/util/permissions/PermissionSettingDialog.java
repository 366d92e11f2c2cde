/*
 * A non-cancelable dialog shown after permissions are denied. It names the denied features and
 * points the user to the app's permission settings. setDeniedPermissions builds the message text
 * and the feature label. initView reads both, so that call must come first. Cancel dismisses the
 * dialog and shows a failure toast naming the features. Confirm dismisses it and opens the app
 * settings screen.
 */
package com.evririx.qyoa.util.permissions;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.util.AppIntentUtils;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限设置提示框
 */
public class PermissionSettingDialog extends BaseDialog {

    private SpannableString contentText;
    private String feature;

    public PermissionSettingDialog(@NonNull Context context) {
        super(context);
        // With both flags off, the back key and outside touches do nothing, so the dialog closes
        // only through its two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_setting;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        TextView dialogContentTextView = findViewById(R.id.dialogHint);
        // If setDeniedPermissions was not called before the view is built, contentText is still
        // null here.
        dialogContentTextView.setText(contentText);
        findViewById(R.id.cancel).setOnClickListener(view -> {
            dismiss();
            // feature is the joined label built in setDeniedPermissions, for example "相机、定位".
            ToastUtil.showFailToast(getContext(), "获取" + feature + "权限失败,将导致应用无法正常使用");
        });
        findViewById(R.id.confirm).setOnClickListener(view -> {
            dismiss();
            startAppSettings();
        });
    }

    /**
     * Maps each denied permission to a feature label and keeps each label once, so two permissions
     * with the same label appear once. It joins the labels with "、" and drops the trailing
     * separator. For example, 相机 and 定位 give "相机、定位、", which becomes "相机、定位". A list of unknown
     * permissions gives the single label "", so the builder holds "、" and feature ends up empty.
     */
    public void setDeniedPermissions(List<String> deniedPermissions) {
        String appName = getContext().getString(R.string.app_name);
        List<String> deniedPermissionTipList = new ArrayList<>();
        for (String permission : deniedPermissions) {
            String tip = getPermissionText(permission);
            if (!deniedPermissionTipList.contains(tip)) {
                deniedPermissionTipList.add(tip);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String tip : deniedPermissionTipList){
            builder.append(tip);
            builder.append("、");
        }
        feature = builder.toString();
        if (feature.endsWith("、")) {
            feature = feature.substring(0, feature.length() - 1);
        }
        // appName fills both the settings path and the closing phrase, and feature fills the
        // bracketed label.
        String contentString = String.format("在设置-应用-%s-权限中开启 [ %s ] 权限, 以正常使用%s功能", appName, feature, appName);
        SpannableString span = new SpannableString(contentString);
        // The range runs from "[ " through " ] ", so the brackets are colored too. indexOf looks
        // for the bracketed label, so an empty label still gives a valid range.
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorBlack_33)),
                contentString.indexOf("[ " + feature + " ]"),
                contentString.indexOf("[ " + feature + " ]") + feature.length() + 5,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The span is only stored here; it reaches the TextView when initView runs.
        contentText = span;
    }


    @Override
    protected int getPadding() {
        return 0;
    }


    /**
     * Checks run in order and the first match wins. The camera and activity-recognition cases test
     * with String.contains on the literal name, so an exact permission name matches. A permission
     * in none of the groups yields "".
     */
    private String getPermissionText(String permission) {
        if (Permission.Group.CALENDAR.contains(permission)) {
            return "日历";
        }
        if ("android.permission.CAMERA".contains(permission)) {
            return "相机";
        }
        if (Permission.Group.CONTACTS.contains(permission)) {
            return "联系人";
        }
        if (Permission.Group.LOCATION.contains(permission)) {
            return "定位";
        }
        if (Permission.Group.MICROPHONE.contains(permission)) {
            return "录音";
        }
        if (Permission.Group.PHONE.contains(permission)) {
            return "获取手机信息";
        }
        if (Permission.Group.CALL_LOG.contains(permission)) {
            return "拨号";
        }
        if (Permission.Group.SENSORS.contains(permission)) {
            return "传感器";
        }
        if ("android.permission.ACTIVITY_RECOGNITION".contains(permission)) {
            return "行为识别";
        }
        if (Permission.Group.SMS.contains(permission)) {
            return "短信";
        }
        if (Permission.Group.STORAGE.contains(permission)) {
            return "存储";
        }
        return "";
    }

    private void startAppSettings() {
        // AppIntentUtils builds the intent and it is started from the dialog's own context.
        getContext().startActivity(AppIntentUtils.getAppSettingsIntent(getContext()));
    }
}
