package com.evririx.qyoa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.widget.EditText;

import com.evririx.qyoa.common.NetWorkUrl;

import java.io.File;
import java.util.regex.Pattern;

/**
 * App-wide helpers: input checks, unit conversions, paths and image addresses.
 */
public class Utils {

    /**
     * Mainland mobile number: 11 digits starting 13 to 19, e.g. "13812345678".
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 8-16位字母、数字组合: only letters and digits, and at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Digits only, so "12" passes and "", "-1" or "1.5" do not.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * Hides the middle four digits: "13812345678" gives "138****5678". Shorter text is returned as is.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dp2pxs(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static float kbToMB(int kb) {
        return kb / 1024f;
    }

    public static float bToMB(int b) {
        return b / 1024f / 1024f;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * A stored file id becomes a token download address, which GlideUtil resolves through OSS:
     * the id sits between the last "/" and the "?". Full http addresses are kept as they are.
     */
    public static String getImageUrl(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        if (imageId.startsWith("http")) {
            return imageId;
        }
        return NetWorkUrl.DOWNLOAD_FILE_TOKEN + "/" + imageId + "?token=" + SpUserUtil.getToken();
    }

    /**
     * Decodes Base64 image text, with or without a "data:image/...;base64," prefix. Null when it
     * is not an image.
     */
    public static Bitmap stringToBitmap(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(string.substring(string.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getUserAgent(Context context) {
        String agent;
        try {
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            agent = System.getProperty("http.agent");
        }
        return agent == null ? "" : agent;
    }

    /**
     * App-specific folder on external storage (internal files when there is none), created if
     * needed. Ends with a separator so a file name can be appended directly.
     */
    public static String customLocalStoragePath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * True when the text is taller than the box and can still scroll up or down.
     */
    public static boolean canVerticalScroll(EditText editText) {
        Layout layout = editText.getLayout();
        if (layout == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = layout.getHeight() - scrollExtent;
        if (scrollDifference <= 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }
}
