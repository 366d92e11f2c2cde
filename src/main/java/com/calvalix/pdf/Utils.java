/*
 * Static helpers, sharing no state: dp to pixels by screen density, fitting text to a width with
 * an ellipsis, text bounds, and a point-in-rect test.
 */
package com.calvalix.pdf;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * 尺寸、文字测量工具
 */
public class Utils {

    public static float dp2px(Context context, float dp) {
        // For example 10 dp at density 2.0 gives 20 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 宽度能放全则返回原文字,否则截短并以省略号结尾,使结果不超过width
     */
    public static String getEllipsizeText(String text, Paint paint, float width) {
        if (TextUtils.isEmpty(text) || paint.measureText(text) <= width) {
            return text;
        }
        String ellipsis = "…";
        int end = text.length() - 1;
        // Starts one character short and drops one more per pass until prefix plus ellipsis fits;
        // if end reaches 0 the result is the ellipsis alone.
        while (end > 0 && paint.measureText(text, 0, end) + paint.measureText(ellipsis) > width) {
            end--;
        }
        return text.substring(0, end) + ellipsis;
    }

    /**
     * 文字的绘制范围
     */
    public static Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Same edges as Rect.contains: left and top inside, right and bottom outside.
     */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
    }
}
