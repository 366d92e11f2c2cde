package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;

/**
 * 关于我们: the app name and the installed version.
 */
public class AboutOurActivity extends BaseBinderActivity {

    @BindView(R.id.aboutVersion)
    TextView mAboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "关于我们");
    }

    @Override
    public void initData() {
        // Read from the package, as the settings screen does, so it always matches what is
        // installed.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mAboutVersion.setText("版本号 V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
