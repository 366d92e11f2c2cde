/*
 * Uploads a local file chosen in SelectPdfView for conversion to PDF, then polls the conversion
 * and returns the result. addSelectFile checks the pick and its size, and shiftFilePdf uploads it
 * and stores the id the server returns in mPdfId. mRunnable then calls shiftFileId every 1.5
 * seconds on mHandler until a final code arrives. A finished conversion sends mFileBean back under
 * "selectStatementFile". Code 82010 opens UploadFileHintDialog, whose "submit" starts the polling,
 * and onDestroy removes mRunnable so polling stops once the screen is gone.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.file_util.LocalFileBean;
import com.evririx.qyoa.widget.SelectPdfView;
import com.evririx.qyoa.widget.dialog.UploadFileHintDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStatementFileActivity extends BaseBinderActivity
    implements UploadFileHintDialog.OnHintClickListener, SelectPdfView.OnSelectPdfFileListener {

  @BindView(R.id.selectPdfView)
  SelectPdfView mSelectPdfView;
  /**
   * Never changed in this class, so the first file of the selected list is the one uploaded.
   */
  private int mFileIndex = 0;
  private Context mContext;
  private List<LocalFileBean> mUploadList;
  private UploadFileBean                 mFileBean;
  private FileModel                      mFileModel;
  private UploadFileHintDialog           mHintDialog;
  /**
   * Set from the upload response and sent as "id" on each poll.
   */
  private String mPdfId = "";
  private Handler                        mHandler  = new Handler();

  @Override
  public int getLayoutId() {
    return R.layout.activity_select_pdf;
  }

  @Override
  public void initView() {
    initTitleBar(true, true, true, false, "本地文件", getResources().getString(R.string.uploadFile),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //点击上传
            addSelectFile();
          }
        });
    mContext = this;
    mFileModel = new FileModel();
    mSelectPdfView.setOnSelectPdfFileListener(this);
    mFileBean = new UploadFileBean();
  }

  @Override
  public void initData() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * 添加文件
   */
  private void addSelectFile() {
    if (mUploadList == null || mUploadList.size() == 0) {
      ToastUtil.showWarnToast(mContext, "请选择文件");
      return;
    }
    //获取被选择的文件
    LocalFileBean localFileBean = mUploadList.get(mFileIndex);
    mFileBean.setFileSize(localFileBean.getFileSize());
    mFileBean.setFileType(localFileBean.getFileType());
    mFileBean.setOriginalFilename(localFileBean.getFileName());
    mFileBean.setFilePath(localFileBean.getFilePath());

    //判断文件大小
    String fileSize = localFileBean.getFileSize();
    // Size strings ending in "M" are limited: for "25M" the parse gives 25, which is at least 20
    // and rejected, while "19M" passes. parseInt needs a whole number before the M, and other
    // suffixes skip the check.
    String str = localFileBean.getFileSize().substring(fileSize.length() - 1, fileSize.length());
    if (str.equals("M")) {
      int i = Integer.parseInt(fileSize.substring(0, fileSize.length() - 1));
      if (i >= 20) {
        ToastUtil.showWarnToast(mContext, "上传文档最大限制为20M");
        return;
      }
    }
    // The progress dialog is dismissed in the upload's onFinished.
    showProgressDialog("正在上传...");
    File file = new File(localFileBean.getFilePath());
    shiftFilePdf(file);
  }

  /**
   * 上传文件成功
   */
  private void uploadFileSuccess() {
    Intent intent = new Intent();
    //传递被添加的文件
    intent.putExtra("selectStatementFile", mFileBean);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  //转化文件
  private void shiftFilePdf(File file) {
    Map<String, List<File>> files = new HashMap<>();
    List<File> fileList = new ArrayList<>();
    fileList.add(file);
    // The single file goes in the multipart map under the part name "file".
    files.put("file", fileList);

    mFileModel.shiftFilePdf(mContext, null, files, new HttpListener<String>() {
          @Override
          public void onSuccess(int requestCode, RespBean<String> respBase) {
            super.onSuccess(requestCode, respBase);
            mPdfId = respBase.getData();
            if (respBase.getCode() == Common.RESPONSE_CODE) {//转化成功
              // Success starts polling after a 1.5 second delay rather than returning at once.
              mHandler.postDelayed(mRunnable, 1500);
            } else if (respBase.getCode() == 82010) {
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
                  ToastUtil.showFailToast(mContext, respBase.getMsg());
                }
              });
            }
          }

          @Override
          public void onError(int requestCode, RespBean<String> respBase) {
            super.onError(requestCode, respBase);
            if (respBase.getCode() == 82010) {
              mPdfId = respBase.getData();
              // Quote characters are stripped from the returned data before it is used as the
              // polling id.
              if (mPdfId.contains("\"")) mPdfId = mPdfId.replaceAll("\"", "");
              mHandler.post(new Runnable() {
                @Override
                public void run() {
                  showHintDialog();
                }
              });
            } else {
              ToastUtil.showFailToast(mContext, respBase.getMsg());
            }
          }

          @Override
          public void onFinished(int requestCode) {
            super.onFinished(requestCode);
            // Runs after success or error, so the dialog closes before polling starts.
            dismissProgressDialog();
          }
        });
  }

  //轮询转换结果的任务
  private Runnable mRunnable = new Runnable() {
    public void run() {
      shiftFileId();
      // The task reposts itself every 1.5 seconds until it is removed, sending a new request each
      // time whether or not the previous one has answered.
      mHandler.postDelayed(this, 1500);
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mHandler.removeCallbacks(mRunnable);
  }

  //提示框
  private void showHintDialog() {
    // Created once and reused for later hints.
    if (mHintDialog == null) {
      mHintDialog = new UploadFileHintDialog(mContext);
      mHintDialog.setOnHintClickListener(this);
    }
    mHintDialog.show();
  }

  @Override
  public void onHintClick(String key) {
    switch (key) {
      case "submit":
        showProgressDialog("正在提交...");
        // Submit starts polling with a progress dialog; cancel leaves polling stopped.
        mHandler.postDelayed(mRunnable, 1500);
        break;
      case "cancel":
        break;
    }
  }

  private void shiftFileId() {
    Map<String, Object> params = new HashMap<>();
    params.put("id", mPdfId);
    mFileModel.shiftFilePdfId(mContext, params, new HttpListener<String>() {
      @Override
      public void onSuccess(int requestCode, RespBean<String> respBean) {
        super.onSuccess(requestCode, respBean);
        // 40000 ends polling with a failure toast, and 82009 keeps polling. Any other code ends
        // polling and stores the data as the PDF id; for example a 200 response with data "abc"
        // sets pdfId "abc" and finishes.
        if (respBean.getCode() == 40000) {
          mHandler.removeCallbacks(mRunnable);
          ToastUtil.showFailToast(mContext,"转换失败，请重新上传");
          return;
        }
        if (respBean.getCode() == 82009) return;
        mHandler.removeCallbacks(mRunnable);
        mFileBean.setPdfId(respBean.getData());
        uploadFileSuccess();
      }

      @Override
      public void onError(int requestCode, RespBean respBean) {
        super.onError(requestCode, respBean);
        ToastUtil.showFailToast(mContext, respBean.getMsg());
      }

      @Override
      public void onFinished(int requestCode) {
        super.onFinished(requestCode);
        dismissProgressDialog();
      }
    });
  }

  @Override
  public void onSelectPdfFile(List<LocalFileBean> list) {
    // Stores the latest pick from the view, which addSelectFile reads on upload.
    mUploadList = list;
  }
}
