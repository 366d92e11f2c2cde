/*
 * Supplies the page view for a banner carousel. createView builds one stretched ImageView and
 * keeps it in a field, and UpdateUI then loads a banner entry's picture into that same view, so
 * createView must run first on each instance.
 */
package com.evririx.qyoa.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.HomeBannerInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

/**
 * <pre>
 *     desc   :首页Banner加载显示
 * </pre>
 */
public class NetImageLoadHolder implements Holder<Object> {

    private ImageView image_lv;

    @Override
    public ImageView createView(Context context) {
        image_lv = new ImageView(context);
        image_lv.setScaleType(ImageView.ScaleType.FIT_XY);
        return image_lv;
    }

    @Override
    public void UpdateUI(Context context, int position, Object date) {
        HomeBannerInfo bannerData = (HomeBannerInfo) date;

        // A null or empty cover id falls back to the entry's direct image URL; otherwise the URL
        // is built from the id.
        if (TextUtils.isEmpty(bannerData.getCoverFileId())) {
            GlideUtil.getInstance().displayImage(context, image_lv, bannerData.getImageUrl(), R.drawable.placeholder);
        } else {
            GlideUtil.getInstance().displayImage(context, image_lv, Utils.getImageUrl(bannerData.getCoverFileId()), R.drawable.placeholder);
        }
    }
}
