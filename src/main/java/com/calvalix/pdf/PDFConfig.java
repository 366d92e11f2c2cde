/*
 * Central set of tuning values for the PDF viewer: page spacing, preview size limit, the
 * height-to-width ratio beyond which a page is split, timing thresholds, zoom bounds, and colour
 * strings for the location, sign, sponsor, verify and apply boxes. Every field is public static
 * and not final, so code may change them at run time. PdfBaseView copies MIN_ZOOM, MAX_ZOOM and
 * DOUBLE_ZOOM into its own fields when it is constructed, so such a change only reaches views
 * created afterwards. REVIEW_BETWEEN is read again each time a fling ends.
 */
package com.calvalix.pdf;

/**
 * Colours are hex strings; the eight-digit ones carry an alpha pair in front of the RGB digits.
 */
public class PDFConfig {
    /**
     * 页间间距
     */
    public static int PAGE_SPACING = 10;
    /**
     * 预览图的最大宽度
     */
    public static int MAX_PAGE_SIZE = 1200;
    /**
     * 页面高宽比上限,高度超过宽度的这个倍数时页面被分割显示
     */
    public static float MAX_PROPORTION = 3f;
    /**
     * 复查间隔
     */
    public static int REVIEW_BETWEEN = 500;
    /**
     * 边缘滚动阈值
     */
    public static int TIME_TRANS = 75;

    /**
     * 最大比例
     */
    public static float MAX_ZOOM = 20;
    /**
     * 最小比例
     */
    public static float MIN_ZOOM = 0.5f;
    /**
     * 双击放大到sample倍数
     */
    public static float SHOULD_ZOOM = 2f;

    /**
     * 双击时默认放大的倍数
     */
    public static float DOUBLE_ZOOM = 2f;

    /**
     * 误差范围
     */
    public static float ERROR_LIMIT = 0f;

    /**
     * 位置框背景色
     */
    public static String LOCATION_AREA_BACKGROUND = "#33FB5843";
    /**
     * 位置框边框色
     */
    public static String LOCATION_AREA_BORDER = "#FB5843";
    /**
     * 签署框背景色
     */

    public static String SIGN_AREA_BACKGROUND = "#1223B769";
    /**
     * 签署框边框色
     */
    public static String SIGN_AREA_BORDER = "#23B769";
    /**
     * 签署框提示文字色
     */
    public static String SIGN_AREA_HINT_TEXT = "#23B769";
    /**
     * 签署角标底色
     */
    public static String SIGN_AREA_BATCH = "#23B769";

    /**
     * 赞助框背景色
     */
    public static String SPONSOR_AREA_BACKGROUND = "#0D0972E7";
    /**
     * 赞助边框色
     */
    public static String SPONSOR_AREA_BORDER = "#0972E7";
    /**
     * 赞助提示文字色
     */
    public static String SPONSOR_AREA_HINT_TEXT = "#0972E7";
    /**
     * 赞助角标底色
     */
    public static String SPONSOR_AREA_BATCH = "#0972E7";

    /**
     * 验签框背景色
     */
    public static String VERIFY_AREA_BACKGROUND = "#1223B769";
    /**
     * 验签边框色
     */
    public static String VERIFY_AREA_BORDER = "#23B769";

    /**
     * 申请签署框底色
     */
    public static String APPLY_SIGN_BG_COLOR = "#FAA200";

    /**
     * 绘制区域底色
     */
    public static String BACK_COLOR = "#f7f7f7";

    /**
     * 放大模块底色
     */
    public static String ZOOM_BACK = "#f7f7f7";

    /**
     * 白色文字色
     */
    public static String WHITE_TEXT_COLOR = "#FFFFFF";
}
