/*
 * Shows short messages as Android toasts in three ways: the platform's plain text toast, an
 * inflated centered layout that can carry a success, failure or warning icon, and a full-width bar
 * at the top. All of them share one static Toast. The plain and centered paths cancel the toast on
 * screen before showing a new one, so a new message replaces the old one instead of waiting behind
 * it. Calls must come from a thread that can show toasts, normally the main thread.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evririx.qyoa.R;

public class ToastUtil {
    /**
     * The last toast shown by any method here, kept so the next call can cancel or reuse it.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId) {
        // The current toast is cancelled and cleared each time, so the following check always
        // creates a new one.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        }
        toast.setText(resId);
        toast.show();
    }

    /**
     * 显示居中提示
     * @param context
     * @param text
     */
    public static void showCenterToast(Context context, String text) {
        createToastView(context, text, "", true);
    }

    /**
     * 显示顶部提示
     * @param context
     * @param text
     */
    public static void showTopToast(Context context, String text) {
        // 加载Toast布局
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.top_toast_view, null);

        // Unlike the other paths, this reuses the toast already held without cancelling it,
        // replacing only its duration, position and view.
        if (toast == null) {
            toast = new Toast(context);
        }
        // 初始化布局控件

        LinearLayout linear = toastRoot.findViewById(R.id.test);
        TextView textView = toastRoot.findViewById(R.id.txtToastMessage);
        textView.setText(text);

        // The bar spans the full display width and is 60 dp high, which is 180 px at a density of
        // 3.0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth(), dip2px(context, 60));
        linear.setLayoutParams(lp);

        toast.setDuration(Toast.LENGTH_LONG);
        // With TOP gravity, the y offset of -30 px shifts the bar upward from its default top
        // position.
        toast.setGravity(Gravity.TOP, 0, -30);
        toast.setView(toastRoot);
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toast.show();

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. For
        // example, 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23 rather than 22.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 创建提示
     *
     * @param context
     * @param text
     * @param type    风格 toastSuccess  toastFail  toastWarn
     * @param isFixed 是否短时显示
     */
    private static void createToastView(Context context, String text, String type, boolean isFixed) {
        //将布局文件转化成View
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_room, null);
        //设置文本,获取布局文件中的控件
        TextView textView = toastRoot.findViewById(R.id.content_view);
        ImageView toast_logo = toastRoot.findViewById(R.id.toast_logo);
        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(context);
        // isFixed true selects LENGTH_SHORT, and every public caller except showSuccessLongToast
        // passes true.
        if (isFixed) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        //给toast设置View
        toast.setView(toastRoot);
        //设置具体的显示位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        //设置提示内容
        if (!TextUtils.isEmpty(type)) {
            // Reached only for a non-empty type. showCenterToast passes an empty type, which
            // leaves the icon at the layout's own visibility, and an unknown type makes the icon
            // visible without setting an image.
            toast_logo.setVisibility(View.VISIBLE);
            switch (type) {
                case "toastSuccess":
                    toast_logo.setImageResource(R.mipmap.toast_success);
                    break;
                case "toastFail":
                    toast_logo.setImageResource(R.mipmap.toast_fail);
                    break;
                case "toastWarn":
                    toast_logo.setImageResource(R.mipmap.toast_warn);
                    break;
                default:
                    break;
            }
        }
        textView.setText(text);
        //显示toast
        toast.show();
    }

    /**
     * 成功提示
     *
     * @param context
     * @param text
     */
    public static void showSuccessToast(Context context, String text) {
        createToastView(context, text, "toastSuccess", true);
    }

    /**
     * 失败提示
     *
     * @param context
     * @param text
     */
    public static void showFailToast(Context context, String text) {
        createToastView(context, text, "toastFail", true);
    }

    /**
     * 警告提示
     *
     * @param context
     * @param text
     */
    public static void showWarnToast(Context context, String text) {
        createToastView(context, text, "toastWarn", true);
    }

    /**
     * 成功长提示
     *
     * @param context
     * @param text
     */
    public static void showSuccessLongToast(Context context, String text) {
        createToastView(context, text, "toastSuccess", false);
    }
}
