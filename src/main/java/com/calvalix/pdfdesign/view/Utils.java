/*
 * Scales dp by the display density and rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5,
 * truncated to 5.
 */
package com.calvalix.pdfdesign.view;

import android.content.Context;

/**
 * 尺寸工具
 */
public class Utils {

    /**
     * dp转px,四舍五入到整像素
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
