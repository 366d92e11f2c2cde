/*
 * Shows photos passed in by intent in a three-column grid where they can be reordered by drag,
 * asks for a file name, and has the server merge them into one PDF. The list arrives as a
 * SerializableList under "photoList" and returns under the same key. Backing out or tapping add
 * returns the photos in their current order. A finished conversion returns a single UploadFileBean
 * together with "isClose" set to true. Conversion takes two steps: uploadPhoto sends the files and
 * receives an id, then mRunnable polls shiftFileId every 1500 ms until a result arrives. The
 * progress dialog stays open for the whole polling period.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.model.UploadFileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.UploadPhotoAdapter;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.drag_view.helper.MyItemTouchCallback;
import com.evririx.qyoa.widget.drag_view.utils.VibratorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadPhotoFileActivity extends BaseBinderActivity implements UploadPhotoAdapter.OnPhotoAdapterListener {
    private static final String TAG = UploadPhotoFileActivity.class.getCanonicalName();
    @BindView(R.id.photoRecycler)
    RecyclerView mPhotoRecycler;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightText)
    TextView mRightText;
    @BindView(R.id.edFileName)
    EditText mEdFileName;
    @BindView(R.id.photoHint)
    TextView mPhotoHint;
    private Context mContext;
    private ItemTouchHelper mItemTouchHelper;
    private UploadPhotoAdapter mPhotoAdapter;
    private ArrayList<ProblemFlagBean> mPhotoList;
    private SerializableList mSerializableList;
    /**
     * When true, the adapter accepts at most one photo and the hint is hidden.
     */
    private boolean mIsOnlyTake = false;//是否只照相返回
    /**
     * Id returned by the upload and sent with each poll. It is empty until an upload succeeds.
     */
    private String mPdfId = "";
    private String mFileName;
    private UploadFileModel mUploadFileModel;
    private FileModel mFileModel;
    /**
     * Each run sends one poll and then schedules itself again 1500 ms later, so polling continues
     * until removeCallbacks is called. Using mHandler, which is declared below, is valid because
     * run executes only after construction.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            shiftFileId();
            mHandler.postDelayed(this, 1500);
        }
    };
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_photo_file;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, "", getResources().getColor(R.color.colorWhite));
        mTitle.setText("文件确认");
        mRightText.setText("完成");
        mRightText.setVisibility(View.VISIBLE);
        mContext = this;
    }

    @Override
    public void initData() {
        // Requires the "photoList" extra. The same SerializableList object is reused later to
        // carry results back.
        mSerializableList = (SerializableList) getIntent().getSerializableExtra("photoList");
        mPhotoList = mSerializableList.getList();
        mIsOnlyTake = getIntent().getBooleanExtra("onlyTake", false);
        mPhotoHint.setVisibility(mIsOnlyTake ? View.GONE : View.VISIBLE);
        initPhotoAdapter();
        mUploadFileModel = new UploadFileModel();
        mFileModel = new FileModel();
    }

    private void initPhotoAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mPhotoRecycler.setLayoutManager(manager);
        mPhotoAdapter = new UploadPhotoAdapter(mContext);
        if (mIsOnlyTake) {
            mPhotoAdapter.setMaxSize(1);
        }
        mPhotoRecycler.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setPhotoData(mPhotoList);
        // Dragging is handled by MyItemTouchCallback over the adapter. Drags begin through
        // onItemDrag, which the adapter calls.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mPhotoAdapter));
        mItemTouchHelper.attachToRecyclerView(mPhotoRecycler);
        mPhotoAdapter.setOnPhotoAdapterListener(this);
    }

    @Override
    public void onItemDrag(int position, RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
        VibratorUtil.Vibrate((Activity) mContext, 70);//振动一下
    }

    @Override
    public void onItemRefreshData(ArrayList<ProblemFlagBean> list) {
        mPhotoList = list;
    }

    @Override
    public void onItemAddClick() {
        onGoBackUpOneLevel();
    }

    @OnClick({R.id.back, R.id.rightText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onGoBackUpOneLevel();
                break;
            case R.id.rightText:
                uploadPhoto();
                break;
        }
    }

    /**
     * The back key is consumed here to return the list as a result, and it returns false without
     * calling the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onGoBackUpOneLevel();
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes mPhotoList into the shared SerializableList and finishes with RESULT_OK. It adds no
     * "isClose" extra, which separates this result from a finished conversion.
     */
    private void onGoBackUpOneLevel() {//返回上一级
        Intent intent = new Intent();
        mSerializableList.setList(mPhotoList);
        intent.putExtra("photoList", mSerializableList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending poll so that none is sent after the activity is gone.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    private void uploadPhoto() {
        // An empty name stops the method before the dialog opens or any request is sent.
        mFileName = mEdFileName.getText().toString();
        if (TextUtils.isEmpty(mFileName)) {
            ToastUtil.showCenterToast(mContext, "请输入文件名称");
            return;
        }
        showProgressDialog("正在转换");
        List<File> fileList = new ArrayList<>();
        for (ProblemFlagBean data : mPhotoList) {
            // Each photo's flag is taken as a local file path.
            fileList.add(new File(data.getFlag()));
        }
        mUploadFileModel.uploadPhotoToPdf(mContext, mFileName, fileList, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> response) {
                super.onSuccess(what, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    dismissProgressDialog();
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                // The returned data is the id to poll. The first poll runs 1500 ms later, and the
                // dialog stays open until polling ends.
                mPdfId = response.getData();
                mHandler.postDelayed(mRunnable, 1500);
            }

            @Override
            public void onError(int what, RespBean response) {
                super.onError(what, response);
                dismissProgressDialog();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
            }
        });
    }

    /**
     * Sends one conversion status request for mPdfId. In onSuccess, 40000 stops polling and shows
     * a failure, 82009 leaves polling running, and any other code is treated as finished.
     */
    private void shiftFileId() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mPdfId);
        mFileModel.shiftFilePdfId(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> response) {
                super.onSuccess(what, response);
                if (response.getCode() == 40000) {
                    mHandler.removeCallbacks(mRunnable);
                    dismissProgressDialog();
                    ToastUtil.showFailToast(mContext, "转换失败，请重新上传");
                    return;
                }
                if (response.getCode() == 82009) {
                    return;
                }
                dismissProgressDialog();
                mHandler.removeCallbacks(mRunnable);
                UploadFileBean fileBean = new UploadFileBean();
                // The size is the float total with "M" appended, so a total of 2.5 becomes "2.5M".
                fileBean.setFileSize(countSelectPhotoSize() + "M");
                fileBean.setFileType("pdf");
                // The poll response's data becomes the PDF id, and ".pdf" is added to the typed
                // name.
                fileBean.setPdfId(response.getData());
                fileBean.setOriginalFilename(mFileName + ".pdf");
                ArrayList lists = new ArrayList<>();
                lists.add(fileBean);
                // The photos in the shared list are replaced by the single file bean.
                mSerializableList.setList(lists);
                Intent intent = new Intent();
                intent.putExtra("photoList", mSerializableList);
                intent.putExtra("isClose", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                // Codes other than 10000 arrive here. 82009 means the conversion is still running:
                // the next poll follows and the dialog stays open. 40000 reports a failed
                // conversion, so polling stops.
                if (response.getCode() == 82009) {
                    return;
                }
                if (response.getCode() == 40000) {
                    mHandler.removeCallbacks(mRunnable);
                }
                dismissProgressDialog();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
            }
        });
    }

    /**
     * Adds up the sizes of all photos in megabytes, and returns 0 for a null or empty list. Each
     * size must be an integer followed by one unit letter. For example, "3M" gives unit "M" and 3,
     * so 3 is added. "K" and "B" values are converted through Utils, and any other unit adds 0.
     */
    private float countSelectPhotoSize() {
        float selectedSize = 0;
        if (mPhotoList != null && mPhotoList.size() > 0) {
            for (ProblemFlagBean data : mPhotoList) {
                String size = data.getFileSize();
                String lastSize = size.substring(size.length() - 1, size.length());
                int realSize = Integer.parseInt(size.substring(0, size.length() - 1));
                float sizeMB = 0;
                if (lastSize.equals("M")) {
                    sizeMB = realSize;
                } else if (lastSize.equals("K")) {
                    sizeMB = Utils.kbToMB(realSize);
                } else if (lastSize.equals("B")) {
                    sizeMB = Utils.bToMB(realSize);
                }
                selectedSize += sizeMB;
            }
        }
        return selectedSize;
    }
}
