/*
 * Wraps Glide so screens can show images from URLs, base64 data, resource ids, Uris and video
 * frames in one call, with preset caching, placeholders and cropping. URLs that start with
 * NetWorkUrl.DOWNLOAD_FILE_TOKEN first go through OssModel to get a real download address, and
 * each path falls back to the original URL when that lookup fails. Several loaders resize the
 * target view once the bitmap arrives, picking a size from the bitmap's aspect ratio and a width
 * passed in by the caller. Instance methods are reached through getInstance(), while the circle
 * and rounded-corner loaders are static and need no instance.
 */
package com.evririx.qyoa.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.oss.DownloadUrlBean;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.OssModel;
import com.evririx.qyoa.net.StringHttpListener;
import com.evririx.qyoa.util.Utils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class GlideUtil {

    /**
     * A bitmap whose height is more than this many times its width is treated as a tall image and
     * gets a fixed height instead of one in proportion to its width.
     */
    protected static final int MAX_W_H_RATIO = 3;// 最大长宽比
    private static volatile GlideUtil instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * sure only one instance is built, even when several threads call this at once.
     */
    public static GlideUtil getInstance() {
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new GlideUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Shows either inline base64 image data or an ordinary URL, skipping the memory cache. When
     * isBase64Img accepts the string, Glide loads the decoded byte array; otherwise it loads the
     * string itself.
     */
    public void displayImageBase64Str(Context context,ImageView imageView,String url,int emptyPic){
        byte[] baseUrl = null;
        if (isBase64Img(url)) {
            // The part after the first comma is the payload; for "data:image/png;base64,AAAA" this
            // gives "AAAA".
            String base64 = url.split(",")[1];
            url = base64;
            baseUrl = Base64.decode(base64, Base64.DEFAULT);
        }
        final RequestOptions options = new RequestOptions()
                .placeholder(emptyPic)
                .skipMemoryCache(true);
        Glide.with(context).load(baseUrl != null ? baseUrl : url).apply(options).into(imageView);
    }

    /**
     * 通过判断是否存在,base64来确认是否是Base64编码图片
     * @param url url
     * @return boolean true base64 图片
     */
    public static boolean isBase64Img(String url) {
        // Empty or null input is never treated as base64. Only the three listed prefixes count, so
        // any other data-URL type goes to the plain-URL branch.
        if (TextUtils.isEmpty(url))
            return false;
        return url.startsWith("data:image/png;base64,") ||
                url.startsWith("data:image/*;base64,") || url.startsWith("data:image/jpg;base64,");
    }
    public void displayBlurImage(Context context,ImageView imageView,String url){
        // A blur radius of 50 is applied, and skipping the memory cache means the image is decoded
        // again from disk or the network each time.
        RequestOptions options = new RequestOptions().transform(new BlurTransformation(50)).skipMemoryCache(true);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 显示正方形图片(剪切)
     *
     * @param imageUrl
     * @param iv
     */
    public void displaySquareImage(Context context, ImageView iv, String imageUrl) {
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new CropSquareTransformation()).skipMemoryCache(true);
        Glide.with(context).load(imageUrl).apply(options).into(iv);
    }

    /**
     * Loads a bitmap into a custom target instead of the view, so the callback can size the view
     * before showing the image. The width is the screen width minus padding, and the height keeps
     * the sW:sH ratio.
     */
    public void sQImage(final Context context, final ImageView imageView, String imageUrl, int emptyPic, final int sW, final int sH, final int padding){
        RequestOptions options = new RequestOptions().placeholder(emptyPic).skipMemoryCache(true);
        Glide.with(context).asBitmap().load(imageUrl).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //根据屏幕的宽度和指定的宽高比计算控件尺寸
                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                int picWidth = resource.getWidth();
                int picHeight = resource.getHeight();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                para.width = screenWidth-padding;
                // Multiplying before dividing keeps precision in integer math. For a screen 1080
                // wide, padding 40 and a 16:9 ratio, the width is 1040 and the height is 1040*9/16
                // = 585. sW must not be zero.
                para.height = (screenWidth-padding)*sH/sW;
                // FIT_XY stretches the bitmap to exactly the computed box, whatever its own aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(para);
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * 显示图片
     *
     * @param context 上下文
     * @param iv 要显示的控件
     * @param imageUrl url地址
     * @param emptyPic 默认显示的图片
     */
    public void displayImage(final Context context, final ImageView iv, final String imageUrl, final int errorPic, final int emptyPic) {
        // 适配云下载
        if (imageUrl.startsWith(NetWorkUrl.DOWNLOAD_FILE_TOKEN)) {
            // The key sent to OssModel is the text between the last '/' and the last '?', so
            // "…/files/abc?x=1" gives "abc". The URL must contain a '?' after its last '/', or
            // substring throws.
            OssModel.getOssDownloadUrl(context, imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.lastIndexOf("?")),
                    new StringHttpListener() {
                        @Override
                        public void onSuccess(int method, String content) {
                            super.onSuccess(method, content);
                            DownloadUrlBean downloadUrlBean = new Gson().fromJson(content, DownloadUrlBean.class);
                            // Only a parsed body with status 0 counts as a resolved address. A
                            // null parse result or any other status loads the original imageUrl
                            // instead.
                            if (downloadUrlBean != null && downloadUrlBean.getStatus() == 0) {
                                displayImageInternal(context, iv, downloadUrlBean.getData().getDownloadUrl(),errorPic, emptyPic);
                            } else {
                                displayImageInternal(context, iv, imageUrl,errorPic, emptyPic);
                            }
                        }
                        @Override
                        public void onError(int method, Throwable ex) {
                            super.onError(method, ex);
                            // A failed lookup also falls back to the original URL, so the view
                            // always gets some request with errorPic as its failure image.
                            displayImageInternal(context, iv, imageUrl, errorPic,emptyPic);
                        }
                    });
        } else {
            displayImageInternal(context, iv, imageUrl,errorPic, emptyPic);
        }
    }

    /**
     * 显示图片核心实现类
     *
     * @param context  上下文
     * @param iv       显示图片的控件
     * @param imageUrl 地址
     * @param emptyPic 默认区域无图片
     */
    private void displayImageInternal(Context context, ImageView iv, String imageUrl,int errorPic, int emptyPic) {
        // Uses separate drawables for failure and while loading. DiskCacheStrategy.ALL keeps both
        // the source data and the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .error(errorPic)
                .placeholder(emptyPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imageUrl).apply(options).into(iv);
    }

    /**
     * 显示图片
     *
     * @param context  上下文
     * @param iv       显示图片的控件
     * @param imageUrl 地址
     * @param emptyPic 默认区域无图片
     */
    public void displayImage(final Context context, final ImageView iv, final String imageUrl, final int emptyPic) {
        // Same lookup-then-load flow as the five-argument overload, but emptyPic serves as both
        // the placeholder and the error image.
        if (imageUrl.startsWith(NetWorkUrl.DOWNLOAD_FILE_TOKEN)) {
            OssModel.getOssDownloadUrl(context, imageUrl.substring(imageUrl.lastIndexOf("/") + 1,
                    imageUrl.lastIndexOf("?")), new StringHttpListener() {
                @Override
                public void onSuccess(int method, String content) {
                    super.onSuccess(method, content);
                    // The try block sends any exception from parsing, or from a null data object,
                    // to the fallback that loads the original URL.
                    try {
                        DownloadUrlBean downloadLocalfile = new Gson().fromJson(content,
                                DownloadUrlBean.class);
                        if (downloadLocalfile != null && downloadLocalfile.getStatus() == 0) {
                            displayImageInternal(context, iv, downloadLocalfile.getData().getDownloadUrl(),emptyPic);
                        } else {
                            displayImageInternal(context, iv, imageUrl, emptyPic);
                        }
                    } catch (Exception e) {
                        displayImageInternal(context, iv, imageUrl, emptyPic);
                    }
                }

                @Override
                public void onError(int method, Throwable ex) {
                    super.onError(method, ex);
                    displayImageInternal(context, iv, imageUrl,emptyPic);
                }
            });
        } else {
            displayImageInternal(context, iv, imageUrl,emptyPic);
        }
    }

    /**
     * 显示图片核心实现类
     *
     * @param context  上下文
     * @param iv       显示图片的控件
     * @param imageUrl 地址
     * @param emptyPic 默认区域无图片
     */
    private void displayImageInternal(Context context, ImageView iv, String imageUrl, int emptyPic) {
        // One drawable fills both roles: it shows while loading and stays shown if the load fails.
        RequestOptions options = new RequestOptions()
                .error(emptyPic)
                .placeholder(emptyPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imageUrl).apply(options).into(iv);
    }

    /**
     * 显示图片
     *
     * @param context  上下文
     * @param iv       显示图片的控件
     * @param emptyPic 默认区域无图片
     */
    public void displayImage(Context context, ImageView iv, int resId, int emptyPic) {
        RequestOptions options = new RequestOptions()
                .error(emptyPic)
                .placeholder(emptyPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads a drawable resource id through Glide, so emptyPic only shows while it decodes or
        // if it fails.
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    /**
     * 无图片设置直接显示指定的图片image
     *
     * @param context  上下文
     * @param iv       显示图片的控件
     * @param imageUrl 地址
     */
    public void displayImage(final Context context, final ImageView iv, final String imageUrl) {
        // Same OSS lookup flow with no placeholder or error image, so the view keeps its current
        // content until the load finishes.
        if (imageUrl.startsWith(NetWorkUrl.DOWNLOAD_FILE_TOKEN)) {
            OssModel.getOssDownloadUrl(context, imageUrl.substring(imageUrl.lastIndexOf("/") + 1,
                    imageUrl.lastIndexOf("?")), new StringHttpListener() {
                @Override
                public void onSuccess(int method, String content) {
                    super.onSuccess(method, content);
                    DownloadUrlBean downloadLocalfile = new Gson().fromJson(content,
                            DownloadUrlBean.class);
                    if (downloadLocalfile != null && downloadLocalfile.getStatus() == 0) {
                        displayImageInternal(context, iv, downloadLocalfile.getData().getDownloadUrl());
                    } else {
                        displayImageInternal(context, iv, imageUrl);
                    }
                }
                @Override
                public void onError(int method, Throwable ex) {
                    super.onError(method, ex);
                    displayImageInternal(context, iv, imageUrl);
                }
            });
        } else {
            displayImageInternal(context, iv, imageUrl);
        }
    }

    /**
     * 无图片设置直接显示指定的图片image - 核心实现方法
     *
     * @param context
     * @param iv
     * @param imageUrl
     */
    private void displayImageInternal(Context context, ImageView iv, String imageUrl) {
        // The current time in milliseconds becomes the cache signature. Each call therefore gets a
        // new cache key, and earlier disk-cached results for the same URL are not reused.
        long currentTimeMillis = System.currentTimeMillis();
        String millisStr = String.valueOf(currentTimeMillis);
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .signature(new ObjectKey(millisStr));
        Glide.with(context).load(imageUrl).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    /**
     * 直接跳过内存显示
     *
     * @param context  上下文
     * @param iv       显示图片的控件
     */
    public void displayImageID(Context context, ImageView iv, int resId) {
        // Skipping the memory cache makes Glide decode the resource again on each call rather than
        // reuse a bitmap held in memory.
        final RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    public void displayImageUri(Context context, ImageView iv, Uri uri, int emptyPic) {
        // A timestamp signature plus skipping the memory cache makes each call read the Uri again.
        // That way, content rewritten at the same Uri is not served from a cached copy.
        long currentTimeMillis = System.currentTimeMillis();
        String millisStr = String.valueOf(currentTimeMillis);
        final RequestOptions options = new RequestOptions().placeholder(emptyPic)
                .signature(new ObjectKey(millisStr))//签名校验
                .skipMemoryCache(true);
        Glide.with(context).load(uri).apply(options).into(iv);
    }

    public void displayImageUri(Context context, ImageView iv, Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        String millisStr = String.valueOf(currentTimeMillis);
        final RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(millisStr))//签名校验
                .skipMemoryCache(true);
        Glide.with(context).load(uri).apply(options).into(iv);
    }

    /**
     * 显示视频文件获取的首图
     *
     * @param context ：上下文
     * @param imageView：需要加载进去的ImageView
     * @param imagePath：视频 url
     * @param parentWidth : ImageView 的宽度
     * @param autoSizeView :ImageView 自适应大小
     */
    public void displayVideoImage(final Context context, final ImageView imageView, String imagePath, final int parentWidth, View autoSizeView) {
        // Clearing the drawable first means a recycled view does not keep showing its previous
        // image while the new frame loads.
        imageView.setImageDrawable(null);
        long currentTimeMillis = System.currentTimeMillis();
        String millisStr = String.valueOf(currentTimeMillis);
        final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .signature(new ObjectKey(millisStr))//签名校验
                .set(VideoDecoder.FRAME_OPTION, 3);
        // frameOf(1L) asks for the frame at one microsecond into the video, which is in practice
        // the first frame.
        RequestOptions requestOptions = RequestOptions.frameOf(1L).dontAnimate().skipMemoryCache(true);
        Glide.with(context).asBitmap().load(imagePath).apply(requestOptions).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default target behaviour.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                int bitmap_W = resource.getWidth();
                int bitmap_H = resource.getHeight();
                int W = bitmap_W;
                int H = bitmap_H;
                imageView.setImageBitmap(resource);
                // Worked example with parentWidth 600. A 100x400 frame is tall (400 > 300), so W =
                // 300 and H = 300*5/3 = 500. A 400x100 frame is wide, so W = 400 and H = 400*2/3 =
                // 266. A 300x400 frame uses the proportional branch, so W = 300 and H = 400.
                if (bitmap_H > MAX_W_H_RATIO * bitmap_W) {
                    //大于长宽最大比例
                    H = parentWidth / 2 * 5 / 3;
                    W = parentWidth / 2;
                } else if (bitmap_H < bitmap_W) {
                    //宽大于高
                    H = parentWidth * 2 / 3 * 2 / 3;
                    W = parentWidth * 2 / 3;

                } else {
                    // Square frames also land here, giving a box half the parent width on each
                    // side.
                    W = parentWidth / 2;
                    H = (bitmap_H * W) / bitmap_W;
                }
                // New RelativeLayout params replace whatever params the view had, so the parent is
                // expected to be a RelativeLayout.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(W, H));
                // Laying out by hand gives the view its new bounds at once rather than after the
                // next layout pass.
                imageView.layout(0, 0, W, H);//手动布局
                imageView.setAdjustViewBounds(true);
                // autoSizeView is given the same size as the image, so anything sized from it
                // matches the thumbnail.
                autoSizeView.setLayoutParams(new RelativeLayout.LayoutParams(W, H));
                // Returning false lets Glide also deliver the bitmap to the ImageView target, so
                // the view gets the same bitmap set through the normal path.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Sets the bitmap and then changes only the view's height, using the same three ratio cases as
     * displayVideoImage. The width is left as the existing layout params give it.
     */
    public void adaptiveSizeImageUrl(Context context, final ImageView autoSizeImageView, String imagePath, final int parentWidth) {
        final RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(context).asBitmap().load(imagePath).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                autoSizeImageView.setImageBitmap(bitmap);
                int bitmap_W = bitmap.getWidth();
                int bitmap_H = bitmap.getHeight();
                int H_Image;
                if (bitmap_H > MAX_W_H_RATIO * bitmap_W) {//大于长宽最大比例
                    H_Image = parentWidth / 2 * 5 / 3;
                } else if (bitmap_H < bitmap_W) {
                    //宽大于高
                    H_Image = parentWidth * 2 / 3 * 2 / 3;
                } else {
                    // Height follows the bitmap's ratio at half the parent width. For example, a
                    // 300x400 bitmap with parentWidth 600 gives 400*300/300 = 400.
                    H_Image = bitmap_H * (parentWidth / 2) / bitmap_W;
                }
                ViewGroup.LayoutParams layoutParams = autoSizeImageView.getLayoutParams();
                layoutParams.height = H_Image;
                autoSizeImageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load only logs, so the view keeps its previous content and height.
                Log.i("GlideUtil","图片加载失败");
            }
        });
    }

    /**
     * Crops to fill the view, then applies GlideCircleTransform with a 1dp border, converted to
     * pixels, in the colorWhite resource colour. RESOURCE caching stores only the transformed
     * result on disk.
     */
    public static void LoadCircleImage(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .transform(new GlideCircleTransform(Utils.dip2px(context, 1.0F), context.getResources().getColor(R.color.colorWhite)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(url).apply(options).into(iv);
    }
    /**
     * Centre-crops into the view and caches the transformed result on disk, with no placeholder or
     * error image.
     */
    public static void LoadLevelImage(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载圆形图片
     * @param context
     * @param url
     * @param iv
     */
    public static void LoadCircleHeadImage(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions();
        // CircleCrop clips the bitmap to a circle. It is merged into these options through apply.
        options.centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * Same as the three-argument circle loader, but the caller picks the border width in dp, and
     * dontAnimate turns off the fade when the image arrives.
     */
    public static void LoadCircleImage(Context context, String url, ImageView iv, int borderWidthDp) {
        RequestOptions options = new RequestOptions();
        options.centerCrop().dontAnimate()
                .transform(new GlideCircleTransform(Utils.dip2px(context, borderWidthDp), context.getResources().getColor(R.color.colorWhite)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载圆角图片
     * @param context
     * @param url
     * @param iv
     * @param cornerDp 弧度
     * @param borderWidthDp 边框宽度
     */
    public static void LoadRoundeImage(Context context, String url, ImageView iv, int cornerDp,int borderWidthDp) {
        RequestOptions options = new RequestOptions();
        // The caller's corner and border values go straight to RoundedCornersTransformation as dp
        // values, without conversion here.
        options.centerCrop().dontAnimate().transform(new RoundedCornersTransformation(cornerDp,borderWidthDp))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(iv);
    }
    /**
     * 设置圆角图片
     * @param context
     * @param urlOrFilePatg
     * @param iv
     * @param errorDrawable 加载出错的图片
     */
    public static void roundeImage(Context context,String urlOrFilePatg,ImageView iv,int dp,int errorDrawable){
        // RoundedCorners takes the dp argument as the corner radius as given, with no dp-to-pixel
        // conversion.
        RoundedCorners roundedCorners = new RoundedCorners(dp);
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .error(errorDrawable)
                .transforms(new CenterCrop(),roundedCorners)
                //配置转换类型
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A half-size thumbnail is requested alongside the full image and shown first if it
        // arrives sooner.
        Glide.with(context).load(urlOrFilePatg).apply(options).thumbnail(0.5f).into(iv);

    }

    /**
     * 设置圆角
     * @param context
     * @param urlOrFilePatg  图片路徑
     * @param iv 控件
     * @param errorDrawable  图片錯誤的佔位圖
     */
    public static void roundeImage(Context context,String urlOrFilePatg,ImageView iv,int errorDrawable){
        // The radius is fixed at 5dp, converted to pixels for the current screen density.
        RoundedCorners roundedCorners = new RoundedCorners(Utils.dp2px(context,5.0F));
        RequestOptions options = new RequestOptions();
        // errorDrawable is both the placeholder and the failure image. Unlike the four-dp
        // overload, no explicit CenterCrop is passed to transforms.
        options.centerCrop()
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .transforms(roundedCorners)//配置转换类型
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(urlOrFilePatg).apply(options).thumbnail(0.5f).into(iv);

    }

    /**
     *加载资源图片的圆角图片
     * @param context
     * @param drawableId
     * @param iv
     * @param cornerDp 弧度
     * @param borderWidthDp 边框宽度
     */
    public static void LoadRoundeImageResource(Context context, int drawableId, ImageView iv, int cornerDp,int borderWidthDp) {
        // Resource-id version of LoadRoundeImage, passing the same corner and border values to
        // RoundedCornersTransformation.
        RequestOptions options = new RequestOptions();
        options.centerCrop().dontAnimate().transform(new RoundedCornersTransformation(cornerDp,borderWidthDp))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(drawableId).apply(options).into(iv);
    }

}
