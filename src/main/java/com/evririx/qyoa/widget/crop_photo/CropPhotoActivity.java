/*
 * Shows the photo passed in by the caller in a crop view and lets the user either close the screen
 * or confirm the crop. On confirm it returns the same bean with its flag replaced by the saved
 * crop. initData reads the intent and loads the crop view, and the click handler builds the
 * result. Both depend on the fields that ButterKnife.bind fills in onCreate.
 */
package com.evririx.qyoa.widget.crop_photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.util.BitmapUtils;
import com.evririx.qyoa.widget.head_pop.PhotoUtils;

/**
 * 图片裁剪
 */

public class CropPhotoActivity extends BaseBinderActivity {
    private final static String TAG = "PreviewSignPhotoActivity";
    @BindView(R.id.close_select)
    LinearLayout closeSelect;
    @BindView(R.id.next_go)
    TextView nextGo;
    private Context mContext;
    ProblemFlagBean mProblemFlagBean;
    /**
     * Both 150 values go to the crop view together with the drawable in getIntentData.
     */
    private static final int OUTPUT_X = 150;
    private static final int OUTPUT_Y = 150;
    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;

    @Override
    public void initView() {

        initTitleBar(false, false, false, "", getResources().getColor(R.color.colorGray_38));
        mContext = this;

    }

    @Override
    public void initData() {
        getIntentData();

    }


    private void getIntentData() {
        Intent intent = getIntent();
        // The caller must put a ProblemFlagBean under "selectSignPhoto"; if it is absent the cast
        // yields null and the next line throws.
        mProblemFlagBean = (ProblemFlagBean) intent.getSerializableExtra("selectSignPhoto");
        mCropImageView.setDrawable(PhotoUtils.stringToDrawable(mProblemFlagBean.getFlag()), OUTPUT_X, OUTPUT_Y);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onClick to both buttons; until this runs those
        // fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close_select, R.id.next_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_select:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.next_go:
                // The crop is saved as a png and goes back as the bean's flag, the file path the
                // photo callers read under "selectSignPhoto". A crop that cannot be made or saved
                // leaves the screen open.
                Bitmap crop = mCropImageView.getCropImage();
                // The file name carries the current millisecond time, so successive crops are
                // saved under different names.
                String path = crop == null ? null : BitmapUtils.saveBitmapToSdCard(mContext, crop, "crop_" + System.currentTimeMillis());
                if (path != null) {
                    mProblemFlagBean.setFlag(path);
                    Intent intent = new Intent();
                    intent.putExtra("selectSignPhoto", mProblemFlagBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_photo;
    }
}
