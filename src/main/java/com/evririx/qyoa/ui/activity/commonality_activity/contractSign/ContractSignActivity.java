/*
 * Hosts the contract detail screen and picks which fragment fills layout_content. Once both
 * storage permissions are granted, it reads a ContractParamInfo from the intent and chooses a
 * fragment by contract status, then, for contracts waiting on the user, by the user's sign state
 * and join function. Any denied permission finishes the activity, and a missing extra leaves the
 * container empty. Activity results are passed on to every fragment in the manager.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;

import java.util.List;

/**
 * 合同\印签\印章详情页
 */

public class ContractSignActivity extends BaseBinderActivity {
    /**
     * Set in getData and null until permissions are granted and the extra is read.
     */
    private ContractDetailInfo mDetailInfo;
    /**
     * Passed with mDetailInfo to whichever fragment is shown.
     */
    private List<FileInfo> mFilesList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_sign;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, "", getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void initData() {
        String[] PermissionArray = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        new Permissions(ContractSignActivity.this).permission(PermissionArray)
                .onGranted(new OnGrantedCallback() {
                    @Override
                    public void onGranted(List<String> permissions, List<String> granted) {
                        // Both lists must have the same size, so granting one of the two
                        // permissions still finishes the activity; for example, 2 requested and 1
                        // granted finishes it.
                        if (permissions.size() == granted.size()) {
                            // 外部存储授权成功
                            getData();
                        } else {
                            finish();
                        }
                    }
                }).start();
    }

    private void getData() {
        // 合同信息获取
        ContractParamInfo paramInfo = (ContractParamInfo) getIntent().getSerializableExtra("filesList");
        if (paramInfo != null) {
            mDetailInfo = paramInfo.getDetailInfo();
            mFilesList = paramInfo.getFilesInfoList();
            judgeStatus();
        }
    }

    /**
     * 判断当前的合同状态   进行展示不同的界面
     */
    private void judgeStatus() {
        if (mDetailInfo == null) {
            return;
        }
        // Example: "completed" and "abandon" both open the complete fragment, while an unlisted
        // status such as "draft" opens the plain ContractSignBaseFragment.
        switch (mDetailInfo.getStatus()) {
            case "wait_for_me":// 待我签署
                judgeWaitMeStatus();
                break;
            case "approval_abandon":// 审批拒绝
                showFragment(new ContractApprovalAbandonFragment(mDetailInfo, mFilesList));
                break;
            case "wait_for_other":// 等待他人签署
                showFragment(new ContractOtherSignFragment(mDetailInfo, mFilesList));
                break;
            case "completed":// 完结
            case "abandon":// 废弃
                showFragment(new ContractCompleteFragment(mDetailInfo, mFilesList));
                break;
            default:
                showFragment(new ContractSignBaseFragment(mDetailInfo, mFilesList));
                break;
        }
    }

    /**
     * 判断待我签署
     */
    private void judgeWaitMeStatus() {
        // The checks run in order, so a user in re_sign state gets the resign screen even if their
        // join function is check or seal-approve.
        if ("re_sign".equals(getLoginUserSignState())) {
            showFragment(new ContractResignFragment(mDetailInfo, mFilesList));
            return;
        }
        if ("check".equals(getLoginUserJoinFunction())) {
            // 审批用户
            showFragment(new ContractCheckFragment(mDetailInfo, mFilesList));
            return;
        }
        if ("seal-approve".equals(getLoginUserJoinFunction())) {
            // 用印审批
            showFragment(new ContractApplySealFragment(mDetailInfo, mFilesList));
            return;
        }
        // A user without join-user data gets "" from both getters, matches nothing above, and
        // lands on the ordinary sign fragment.
        showFragment(new ContractSignFragment(mDetailInfo, mFilesList));
    }

    /**
     * 在Activity用的容器中展示Fragment
     */
    private void showFragment(Fragment fragment) {
        // replace removes any fragment already in the container. commitAllowingStateLoss lets the
        // commit go ahead after the state is saved, for example when the permission callback
        // arrives late, but the change can then be lost if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 获取登录用户的参与职能
     */
    private String getLoginUserJoinFunction() {
        if (mDetailInfo != null && mDetailInfo.getLoginJoinUser() != null) {
            return mDetailInfo.getLoginJoinUser().getJoinFunction();
        }
        // "" when detail or login user is missing, so no join-function check matches.
        return "";
    }

    /**
     * 获取登录用户的签署状态
     */
    private String getLoginUserSignState() {
        if (mDetailInfo != null && mDetailInfo.getLoginJoinUser() != null) {
            return mDetailInfo.getLoginJoinUser().getSignStatus();
        }
        // "" in the same cases, so the re_sign check fails and the next checks decide.
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets each result whatever its request code, so each must ignore codes it
        // did not start.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
