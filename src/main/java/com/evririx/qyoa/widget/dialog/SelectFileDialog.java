/*
 * Bottom sheet for picking a source (a local file, a template, the photo album or the camera),
 * each reported to a listener as a string key. The four choice handlers dismiss first and then
 * call the listener; cancel only dismisses.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnMoreOperationListener;

/**
 * 选择图片/文件
 */
public class SelectFileDialog extends BaseDialog {
  @BindView(R.id.select_local_file)
  TextView selectLocalFile;
  @BindView(R.id.select_photo_album)
  TextView selectPhotoAlbum;
  @BindView(R.id.cancel)
  TextView cancel;
  @BindView(R.id.select_template)
  TextView selectTemplate;

  private Context mContext;

  private OnMoreOperationListener mListener;

  public void setOnMoreOperationListener(OnMoreOperationListener listener) {
    this.mListener = listener;
  }

  public SelectFileDialog(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_select_file;
  }

  @Override
  protected int getGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  protected int getPadding() {
    return 0;
  }

  @Override
  protected void initView(){}

  /**
   * The camera row has no bound field, only this click target. The key strings are not uniform:
   * two use underscores, matching their view ids.
   */
  @OnClick({R.id.select_local_file, R.id.select_template, R.id.select_photo_album, R.id.cancel, R.id.select_camera})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.select_local_file:
        judgeSelect("selectLocalFile");
        break;
      case R.id.select_template:
        judgeSelect("select_template");
        break;

      case R.id.select_photo_album:
        judgeSelect( "select_photo_album");
        break;

      case R.id.select_camera:
        judgeSelect("selectCamera");
        break;
      case R.id.cancel:
        dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Dismisses before notifying, so the sheet closes even if the listener throws or none is set.
   */
  private void judgeSelect(String value) {
    dismiss();
    if (mListener != null) {
      mListener.OnMoreOperation(value);
    }
  }
}
