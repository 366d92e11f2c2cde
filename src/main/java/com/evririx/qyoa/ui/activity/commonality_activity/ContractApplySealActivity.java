/*
 * Opens the screen for abandoning an applied contract seal, once read and write storage
 * permissions are granted. The permission callback fetches a ContractParamInfo from the
 * "filesList" extra and unpacks its detail, file list, joining user ID, seal IDs and ID. These
 * values are passed to a ContractAbandonApplySealFragment placed in layout_content. If any
 * permission is refused the activity finishes, and if the extra is missing nothing is shown.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractAbandonApplySealFragment;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;

import java.util.List;

/**
 * @Description 作废签署印章
 */

public class ContractApplySealActivity extends BaseBinderActivity {
    /**
     * These fields are set only in getData from the intent, and just after that they are passed to
     * the fragment.
     */
    private String id;
    private String joinUserId;

    private ContractDetailInfo mDetailInfo;
    private List<FileInfo> mFilesList;
    private List<String> sealIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_apply_seal;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, "",
            getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void initData() {
        String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        new Permissions(this)
            .permission(permission)
            .onGranted(new OnGrantedCallback() {
                @Override
                public void onGranted(List<String> granted, List<String> all) {
                    // Equal sizes mean every requested permission was granted; with even one
                    // refused the screen closes.
                    if (granted.size() == all.size()) {
                        getData();
                    } else {
                        finish();
                    }
                }
            }).start();
    }

    private void getData() {
        ContractParamInfo paramInfo = (ContractParamInfo) getIntent().getSerializableExtra("filesList");
        // Without the extra no fragment is added and the content area stays empty.
        if (paramInfo != null) {
            mDetailInfo = paramInfo.getDetailInfo();
            mFilesList = paramInfo.getFilesInfoList();
            joinUserId = paramInfo.getJoinUserId();
            sealIds = paramInfo.getSealIds();
            id = paramInfo.getId();

            ContractAbandonApplySealFragment applySealFragment = new ContractAbandonApplySealFragment(mDetailInfo, mFilesList, joinUserId, sealIds, id);
            showFragment(applySealFragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // replace keeps a single fragment in the container, and commitAllowingStateLoss lets the
        // commit go through even if it arrives after the activity state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commitAllowingStateLoss();
    }
}
