/*
 * Shows an image from the "filePath" extra through Glide, with empty_img as its default image.
 * imageOperation sets up pinch zoom: a ScaleGestureDetector, fed by the view's touch listener,
 * multiplies each step's scale factor into beforeScale. It redraws the view with a rescaled bitmap
 * while the running scale stays between 0.1 and 3. beforeScale and nowScale carry the running
 * scale from one callback to the next.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.SwZoomDragImageView;

/**
 *  图片预览
 */


public class PreviewImageActivity extends BaseBinderActivity {

    private static final String TAG = "PreviewImageActivity";
    @BindView(R.id.previewImage)
    SwZoomDragImageView mPreviewImage;

    private String mFilePath;
    private Context mContext;

    /**
     * Running zoom factor, starting at 1 (original size); each onScale multiplies it by the
     * detector's factor.
     */
    private float beforeScale = 1;
    private float nowScale;
    @Override
    public void initView() {
        initTitleBar(true, true, false, "附件预览");
        mContext = this;

        // Read in initView so that it is set before initData loads the image.
        mFilePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void initData() {
        GlideUtil.getInstance().displayImage(mContext, mPreviewImage, mFilePath, R.mipmap.empty_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds mPreviewImage to the inflated layout through the generated view binding.
        ButterKnife.bind(this);
    }

    //图片操作
    @SuppressLint("ClickableViewAccessibility")
    private void imageOperation() {
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            //如果返回true，缩放手势管理器会在收集到足够的数据去计算尺度因子的时候立有的后续事件.否则,
            // 直到缩放大于可触发OnScaleGestureListener.onScaleBegin之前,
            // 在事件中都会返回false
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            //检测到了一个缩放手势分析触发OnScaleGestureListener.onScale.
            //也会在事件中呼叫。
            //这允许你处理缩放手势，动态持续流逝。
            // 如果此方法返回false，程序将进入缩放状态,
            // 直到时侦测事件结束。由于一个变量事件
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: beforeScale 1 and a factor of 1.5 give 1.5, which is redrawn; a
                // following factor of 2.5 gives 3.75, which is above 3, so nothing is redrawn, but
                // 3.75 is still stored as the new running scale.
                nowScale = detector.getScaleFactor() * beforeScale;
                if (nowScale > 3 || nowScale < 0.1) {
                    beforeScale = nowScale;
                    return true;
                }
                Log.i("Scale", "nowScale=" + nowScale);
                Matrix matrix = new Matrix();
                matrix.setScale(nowScale, nowScale);
                // The view's drawable must be a BitmapDrawable here, or the cast throws.
                Bitmap bm = ((BitmapDrawable) mPreviewImage.getDrawable()).getBitmap();
                int width = bm.getWidth();
                int height = bm.getHeight();
                //新建位图 新位图的宽和高，可以大于原图，也可以小于原图。根据新位图的尺寸，进行原始位图提取。
                //原始位图的提取，起始x、y的坐标。
                //如果原始位图的上下左右和待生成的新位图尺寸是相等的，表示原始未做任何变更，直接把原始位图赋值给新位图Bitmap就可以
                bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
                mPreviewImage.setImageBitmap(bm);
                beforeScale = nowScale;
                return false;

            }

            //当手势所涉及的手指都拾起或在此调用之前时将OnScaleGestureListener.onScaleBegin拨打。
            // 此方法返回之前，缩放处理程序将返回状态到否。
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });
        mPreviewImage.setOnTouchListener(new View.OnTouchListener() {
            //当触摸改事件被分配的时候将按顺序到各控件调用此方法.
            // 此方法的原始来自于一个独一无二的手势触摸。
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleGestureDetector.onTouchEvent(event);
                // Returning true consumes every touch, so the view itself never receives these
                // events.
                return true;
            }
        });
    }

}
