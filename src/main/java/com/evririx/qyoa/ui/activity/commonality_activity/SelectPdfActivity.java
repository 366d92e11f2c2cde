/*
 * Lets the user pick a local file, uploads it for conversion to PDF, then polls the server for the
 * conversion status and returns the result to the caller. SelectPdfView reports the chosen files
 * into mUploadList. The title-bar upload action copies the chosen file's metadata into mFileBean
 * and posts the file. The upload response stores mPdfId, which each poll sends as "id", and then
 * starts mRunnable, which re-posts itself every 1500 ms on mHandler. A final poll result writes
 * the pdf id into mFileBean and finishes with RESULT_OK. A server code of 82010 instead shows a
 * hint dialog, whose "submit" button starts the same polling.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.file_util.LocalFileBean;
import com.evririx.qyoa.widget.SelectPdfView;
import com.evririx.qyoa.widget.dialog.UploadFileHintDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 选择本地pdf文件
 */
public class SelectPdfActivity extends BaseBinderActivity implements UploadFileHintDialog.OnHintClickListener, SelectPdfView.OnSelectPdfFileListener {

    /**
     * Filled by ButterKnife.bind in onCreate through SelectPdfActivity_ViewBinding, so it is null
     * before that call.
     */
    @BindView(R.id.selectPdfView)
    SelectPdfView mSelectPdfView;
    private Context mContext;
    private FileModel mFileModel;
    /**
     * Index into mUploadList of the file to upload; nothing in this class changes it, so the first
     * selected file is the one sent.
     */
    private int mFileIndex = 0;
    /**
     * Null until SelectPdfView calls onSelectPdfFile; addSelectFile treats null and empty alike
     * and only shows a warning.
     */
    private List<LocalFileBean> mUploadList;
    private List<UploadFileBean> mUploadFileList;
    /**
     * One bean reused for the whole flow: addSelectFile fills in its file fields, the final poll
     * sets its pdf id, and uploadFileSuccess appends it to mUploadFileList.
     */
    private UploadFileBean mFileBean;
    private SerializableList<LocalFileBean> mSelectFile;
    /**
     * Server id of the conversion job, set from the upload response and read by every shiftFileId
     * poll.
     */
    private String mPdfId = "";
    /**
     * A message with what == 16 ends the flow through uploadFileSuccess; the handler also runs the
     * polling runnable and the UI posts from network callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 16) {
                uploadFileSuccess();
            }
        }
    };
    /**
     * Each run sends one status request and schedules the next one 1500 ms later, so polling
     * continues until removeCallbacks is called in a poll callback or in onDestroy.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            shiftFileId();
            mHandler.postDelayed(this, 1500);
        }
    };

    /**
     * Created on first use in showHintDialog and reused after that, so its listener is attached
     * once.
     */
    private UploadFileHintDialog mHintDialog;

    @Override
    public void initView() {
        // The title bar's right-hand action starts the upload through addSelectFile.
        initTitleBar(true, true, true, false, "本地文件",
                getResources().getString(R.string.uploadFile), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addSelectFile();
                    }
                });
        mContext = this;
        mUploadFileList = new ArrayList<>();
        mFileModel = new FileModel();
        mSelectPdfView.setOnSelectPdfFileListener(this);
        mFileBean = new UploadFileBean();
        mSelectFile = new SerializableList<>();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Validates the selection, copies the chosen file's size, type, name and path into mFileBean,
     * rejects files that are too large, then shows progress and starts the upload.
     */
    private void addSelectFile() {
        if (null == mUploadList || mUploadList.size() == 0) {
            ToastUtil.showWarnToast(mContext, "请选择文件");
            return;
        }
        LocalFileBean fileBean = mUploadList.get(mFileIndex);
        mFileBean.setFileSize(fileBean.getFileSize());
        mFileBean.setFileType(fileBean.getFileType());
        mFileBean.setOriginalFilename(fileBean.getFileName());
        mFileBean.setFilePath(fileBean.getFilePath());
        String fileSize = fileBean.getFileSize();
        // The size string ends in a unit letter: "25M" gives unit "M" and value 25, which is at
        // least 20 and is rejected. A file sized in "K" or "B" passes this check without being
        // parsed.
        if (fileBean.getFileSize().substring(fileSize.length() - 1, fileSize.length()).equals("M")
                && Integer.parseInt(fileSize.substring(0, fileSize.length() - 1)) >= 20) {
            ToastUtil.showWarnToast(mContext, "上传文档最大限制为20M");
            return;
        }
        showProgressDialog("正在上传...");
        shiftFilePdf(new File(fileBean.getFilePath()));
    }

    /**
     * Each call appends mFileBean, wraps the list in a SerializableList and returns it under
     * "selectFileData" with RESULT_OK before closing.
     */
    private void uploadFileSuccess() {
        mUploadFileList.add(mFileBean);
        mSelectFile.setList((ArrayList) mUploadFileList);
        Intent in = new Intent();
        in.putExtra("selectFileData", mSelectFile);
        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * The file goes into a map under the key "file" as a one-element list, which is the shape
     * FileModel.shiftFilePdf takes.
     */
    private void shiftFilePdf(File file) {
        //文档转换为pdf
        Map<String, List<File>> mFileMap = new HashMap<>();
        List<File> mFileList = new ArrayList<>();
        mFileList.add(file);
        mFileMap.put("file", mFileList);
        mFileModel.shiftFilePdf(mContext, null, mFileMap, new HttpListener<String>() {

            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // The id is stored before the code is checked, so the 82010 path already has the
                // id that a later "submit" poll will send.
                mPdfId = bean.getData();

                //查询文档转为pdf状态
                if (bean.getCode() == Common.RESPONSE_CODE) {
                    mHandler.postDelayed(mRunnable, 1500);
                } else if (bean.getCode() == 82010) {
                    // Both the dialog and the toast are posted to mHandler, so they run on the
                    // handler's thread instead of inside the callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showHintDialog();
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showFailToast(mContext, bean.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                if (bean.getCode() == 82010) {
                    // On this path the id comes from the error body and may arrive wrapped in
                    // double quotes; every quote is removed so the poll sends the bare id.
                    mPdfId = (String) bean.getData();
                    if (mPdfId.contains("\"")) {
                        mPdfId = mPdfId.replaceAll("\"", "");
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showHintDialog();
                        }
                    });
                } else {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Progress is dismissed once the upload call ends; polling started after a
                // "submit" shows its own progress dialog.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends a single status query for mPdfId. Its listener decides whether to stop the runnable,
     * to keep the progress dialog open, or to finish with the converted id.
     */
    private void shiftFileId() {
        //查询文档转为pdf状态
        Map<String, Object> mPdfMap = new HashMap<>();
        mPdfMap.put("id", mPdfId);
        mFileModel.shiftFilePdfId(mContext, mPdfMap, new HttpListener<String>() {
            // This flag belongs to one poll's listener, so it starts false on every poll and only
            // keeps the dialog open for that round.
            private boolean mPending;

            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // Code 40000 shows a toast and stops polling. Code 82009 keeps waiting for the
                // next poll. Any other code stops polling, stores the data as the pdf id and
                // returns the result.
                if (bean.getCode() == 40000) {
                    mHandler.removeCallbacks(mRunnable);
                    ToastUtil.showFailToast(mContext, "转换失败，请重新上传");
                    return;
                } else if (bean.getCode() == 82009) {
                    mPending = true;
                    return;
                }
                mHandler.removeCallbacks(mRunnable);
                // The id from the final response is stored on mFileBean before uploadFileSuccess,
                // so the returned bean carries the converted document's id.
                mFileBean.setPdfId(bean.getData());
                uploadFileSuccess();
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                // Codes other than 10000 arrive here, so 82009 and 40000 are handled here too.
                if (bean.getCode() == 82009) {
                    mPending = true;
                    return;
                }
                if (bean.getCode() == 40000) {
                    // Only 40000 stops polling on this path; for any other error code a toast is
                    // shown and the runnable stays scheduled, so the next poll still runs.
                    mHandler.removeCallbacks(mRunnable);
                }
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Runs after every poll; the dialog stays open while the conversion is pending.
                if (!mPending) {
                    dismissProgressDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除回调消息
        mHandler.removeCallbacks(mRunnable);
    }

    private void showHintDialog() {
        if (mHintDialog == null) {
            mHintDialog = new UploadFileHintDialog(mContext);
            mHintDialog.setOnHintClickListener(this);
        }
        mHintDialog.show();
    }

    @Override
    public void onHintClick(String tag) {
        // "submit" resumes polling with the id kept from the 82010 response; "cancel" leaves
        // polling stopped so the user can upload again.
        switch (tag) {
            case "submit":
                showProgressDialog("正在提交...");
                mHandler.postDelayed(mRunnable, 1500);
                break;
            case "cancel":
                break;
        }
    }

    @Override
    public void onSelectPdfFile(List<LocalFileBean> selectPdfList) {
        // The view's list replaces the previous one by reference; the next upload reads from it at
        // mFileIndex.
        mUploadList = selectPdfList;
    }
}
