/*
 * Asks for storage permissions, then shows the device's photos in a four-column grid that allows
 * several to be selected. Adapter callbacks rebuild mSelectPhotoList each time the selection
 * changes. "Next" checks that the total size stays under 20M, clears the visible selection and
 * sends the list to UploadPhotoFileActivity. When that screen returns, the activity either passes
 * the returned list to its own caller under "selectFileData" or deselects the returned photos in
 * the grid.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectSignListener;
import com.evririx.qyoa.ui.adapter.SelectPdfPhotoAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.file_util.FileUtils;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;
import com.evririx.qyoa.widget.head_pop.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 选择照片
 */
public class SelectPdfPhotoActivity extends BaseBinderActivity implements OnSelectSignListener {

    private static final String TAG = "SelectSignActivity";
    @BindView(R.id.close_select)
    LinearLayout mCloseSelect;
    @BindView(R.id.next_go)
    TextView mNextGo;
    @BindView(R.id.signRecycler)
    RecyclerView mSignRecycler;
    private Context mContext;
    private SelectPdfPhotoAdapter mSignAdapter;
    /**
     * Current selection, rebuilt from the adapter's result map on every onSelectSign; "next" sends
     * it in mSerializableList.
     */
    private ArrayList<ProblemFlagBean> mSelectPhotoList;
    /**
     * Every listed photo, in the order given to the adapter, so an index j here is passed to the
     * adapter as position j.
     */
    private List<ProblemFlagBean> mSignList;
    /**
     * Sent to UploadPhotoFileActivity and then replaced by the list that activity returns.
     */
    private SerializableList mSerializableList;
    /**
     * Running total in megabytes, set back to 0 at the start of each countSelectPhoto pass.
     */
    float size = 0;

    @Override
    public void initView() {
        initTitleBar(false, false, false, "", getResources().getColor(R.color.colorGray_38));
        mContext = this;
        mSelectPhotoList = new ArrayList<>();
        mSerializableList = new SerializableList();
    }

    @Override
    public void initData() {
        String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new Permissions((FragmentActivity) mContext).
                permission(mPermissions)
                .onGranted(new OnGrantedCallback() {
                    @Override
                    public void onGranted(List<String> granted, List<String> denied) {
                        if (granted.size() == denied.size()) {
                            initSignPhotoAdapter();
                        } else {
                            ToastUtil.showWarnToast(mContext, "您未设置读取内存权限，请设置权限");
                            finish();
                        }
                    }
                })
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pdf_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close_select, R.id.next_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_select:
                finish();
                break;
            case R.id.next_go:
                //校验选中图片总大小
                if (!countSelectPhoto()) {
                    ToastUtil.showWarnToast(mContext, "上传文档最大限制为20M");
                    return;
                }
                //取消选中状态
                disSelectStatus();
                //传到下一个页面
                mSerializableList.setList(mSelectPhotoList);
                Map<String, Object> mParalds = new HashMap<>();
                mParalds.put("photoList", mSerializableList);
                // Passed as false on this path, together with the selected photos, to
                // UploadPhotoFileActivity.
                mParalds.put("onlyTake", false);
                IntentUtils.switchActivityForResult((Activity) mContext, UploadPhotoFileActivity.class, Common.INTENT_UPLOAD_PHOTO_CODE, mParalds);

                break;
        }
    }

    /**
     * Builds the grid with vertical and horizontal dividers, enables multiple choice and fills the
     * adapter from the system photo list. Nothing is shown when that list is null.
     */
    private void initSignPhotoAdapter() {
        mSignList = new ArrayList<>();
        mSignAdapter = new SelectPdfPhotoAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mSignRecycler.setLayoutManager(gridLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_height_bg_white_1));
        mSignRecycler.addItemDecoration(dividerItemDecoration);

        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration1.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_1));
        mSignRecycler.addItemDecoration(dividerItemDecoration1);

        mSignAdapter.setOnSelectSignListener(this);
        mSignRecycler.setAdapter(mSignAdapter);
        mSignAdapter.setMultipleChoice(true);

        List<String> photoList = PhotoUtils.getSystemPhotoList(mContext);
        if (photoList != null) {
            int j = 1;
            for (String photo : photoList) {
                ProblemFlagBean problemFlagBean = new ProblemFlagBean();
                File file = new File(photo);
                // The size is stored as a formatted string whose last character countSelectPhoto
                // later reads as the unit.
                problemFlagBean.setFileSize(FileUtils.countFileSize(file.length()));
                problemFlagBean.setFlag(photo);
                // Ids run "photoId_1", "photoId_2" and so on in list order; they are how beans
                // returned from the next screen are matched back to grid items.
                problemFlagBean.setPhotoId("photoId_" + j++);
                mSignList.add(problemFlagBean);
            }
            mSignAdapter.setPhotoData(mSignList);
        }
    }

    @Override
    public void onClickSelect(int position, ProblemFlagBean ProblemFlagBean) {
        mSignAdapter.setSelectSign(position, ProblemFlagBean);
    }


    @Override
    public void onSelectSign(Map<Integer, ProblemFlagBean> resultMap) {
        // "Next" is enabled only while at least one photo is selected.
        if (resultMap.size() == 0) {
            mNextGo.setEnabled(false);
        } else {
            mNextGo.setEnabled(true);
        }
        mSelectPhotoList.clear();
        for (Integer i : resultMap.keySet()) {
            mSelectPhotoList.add(resultMap.get(i));
        }
        // The return value is ignored here; the call is made for the warning toast it shows once
        // the limit is crossed.
        countSelectPhoto();
        LogUtils.i(TAG + ":" + mSelectPhotoList.size());
    }

    /**
     * Converts each selected size to megabytes and stops at the first bean that brings the total
     * to 20 or more. For example, "12M" then "9M" gives 12, then 21, so false is returned at the
     * second bean. A null or empty selection returns true.
     */
    private boolean countSelectPhoto() {
        if (mSelectPhotoList != null && mSelectPhotoList.size() > 0) {
            size = 0;
            for (ProblemFlagBean bean : mSelectPhotoList) {
                String fileSize = bean.getFileSize();
                // The unit is the last character and the number is everything before it; a unit
                // other than M, K or B adds nothing to the total.
                String mSize = bean.getFileSize().substring(fileSize.length() - 1, fileSize.length());
                int mSizeCount = Integer.parseInt(fileSize.substring(0, fileSize.length() - 1));
                if (mSize.equals("M")) {
                    size += mSizeCount;
                } else if (mSize.equals("K")) {
                    size += Utils.kbToMB(mSizeCount);
                } else if (mSize.equals("B")) {
                    size += Utils.bToMB(mSizeCount);
                }
                if (size >= 20) {
                    ToastUtil.showWarnToast(mContext, "上传文档最大限制为20M");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        /**选择图片跳转到此页面（返回选中数据）*/
        if (requestCode == Common.INTENT_UPLOAD_PHOTO_CODE) {
            if (data == null) {
                return;
            }
            // With isClose the returned list goes back to this activity's caller under
            // "selectFileData"; otherwise the photos in it are deselected in the grid.
            boolean isClose = data.getBooleanExtra("isClose", false);
            mSerializableList = (SerializableList) data.getSerializableExtra("photoList");
            if (isClose) {
                Intent in = new Intent();
                in.putExtra("selectFileData", mSerializableList);
                setResult(RESULT_OK, in);
                finish();
            } else {
                disSelectPhoto(mSerializableList.getList());
            }
        }
    }

    /**
     * For each returned bean, finds the grid item with the same photoId and passes its position
     * and bean to setSelectSign.
     */
    private void disSelectPhoto(List<ProblemFlagBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ProblemFlagBean bean = list.get(i);
            for (int j = 0; j < mSignList.size(); j++) {
                if (bean.getPhotoId().equals(mSignList.get(j).getPhotoId())) {
                    mSignAdapter.setSelectSign(j, mSignList.get(j));
                }
            }
        }
    }

    /**
     * Matches each selected bean to its grid position by photoId and clears that item's selected
     * state in the adapter before leaving for the next screen.
     */
    private void disSelectStatus() {
        //取消选中状态
        for (int i = 0; i < mSelectPhotoList.size(); i++) {
            ProblemFlagBean bean = mSelectPhotoList.get(i);
            for (int j = 0; j < mSignList.size(); j++) {
                if (bean.getPhotoId().equals(mSignList.get(j).getPhotoId())) {
                    mSignAdapter.removeSelectStatus(j, bean);
                }
            }
        }
    }
}
