package com.calvalix.pdfdesign.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.calvalix.pdfdesign.view.PDFEngineView;
import com.calvalix.pdfdesign.view.Utils;

/**
 * 往签章遮罩层上添加签章
 */
public class SignTagAddUtil {
    private static final int MIN_SIZE_DP = 20;//签章可缩小到的最小边长
    private static final int FADE_IN_TIME = 300;

    public interface TagCallback {
        void onRemoveSticker(SignTagView stickerView, Bitmap bitmap);
    }

    /**
     * Puts bitmap on the overlay as a tag width x height big, focused. left and top are pixels of
     * the engine's zoomed content and are divided by zoom to get overlay pixels. With animation the
     * picture fades in. When the delete knob is tapped the tag leaves the overlay and tagCallback
     * is told.
     */
    public static SignTagView addStickerImage(PDFEngineView engineView, int left, int top, float zoom, final SignImageView overlay,
                                              Context context, final Bitmap bitmap, int width, int height, boolean canRotate,
                                              boolean animation, boolean canDelete, final TagCallback tagCallback,
                                              PDFEngineView.InsertPositionListener insertPositionListener, int page) {
        final FeatherDrawable drawable = new FeatherDrawable(context.getResources(), bitmap);
        final SignTagView tag = new SignTagView(context);
        tag.initStart(overlay, 0, drawable);
        tag.setDeleteable(context, canDelete);
        tag.setMinSize(Utils.dp2px(context, MIN_SIZE_DP));
        tag.setParentMeasureHeight(engineView.getMeasuredHeight());
        tag.setToPage(page);
        float x = left / zoom;
        float y = top / zoom;
        tag.setup(overlay, context, new Matrix(), new RectF(x, y, x + width, y + height), canRotate);
        tag.setOnDeleteClickListener(new SignTagView.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                overlay.removeTag(tag);
                if (tagCallback != null) {
                    tagCallback.onRemoveSticker(tag, bitmap);
                }
            }
        });
        overlay.addTag(tag, insertPositionListener);
        if (animation) {
            ValueAnimator fadeIn = ValueAnimator.ofInt(0, 255);
            fadeIn.setDuration(FADE_IN_TIME);
            fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    drawable.setAlpha((Integer) animation.getAnimatedValue());
                    overlay.invalidate();
                }
            });
            fadeIn.start();
        }
        return tag;
    }
}
