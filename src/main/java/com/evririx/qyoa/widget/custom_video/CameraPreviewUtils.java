/*
 * Chooses a camera preview size that suits the screen. Supported sizes are copied and sorted
 * largest-first by pixel count. Sizes outside the 640×480 to 1280×720 pixel range, or with a side
 * not divisible by 16, are then dropped. Of those left, the one whose long-to-short ratio is
 * nearest the screen's is kept, provided the gap is at most 0.25. When the camera lists no sizes
 * or none qualifies, a fixed 640×480 is returned.
 */
package com.evririx.qyoa.widget.custom_video;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索相机预览
 */
public class CameraPreviewUtils {
    private static final String TAG = CameraPreviewUtils.class.getSimpleName();
    /**
     * Lower bound, inclusive; fewer pixels than this are rejected.
     */
    private static final int MIN_PREVIEW_PIXELS = 480 * 640; // normal screen
    /**
     * Upper bound, inclusive; 1920×1080 exceeds it and is dropped.
     */
    private static final int MAX_PREVIEW_PIXELS = 1280 * 720; // more than this probably does not scale well
    public static Point getBestPreview(Camera.Parameters parameters, Point screenResolution/*屏幕分辨率*/) {
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();//支持的分辨率大小
        if (rawSupportedSizes == null) {
            parameters.getPreviewSize();
            return new Point(640, 480);
        }
        // Sort by size, descending
        List<Camera.Size> supportedPreviewSizes = new ArrayList<>(rawSupportedSizes);
        // The comparator puts bigger areas first; the sort is stable, so equal areas keep the
        // camera's order.
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });
        // Drop sizes outside the pixel range or not aligned to 16, pick the closest aspect ratio
        Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
        Camera.Size bestSize = null;
        double diff = -1;
        // Dividing the longer side by the shorter makes portrait and landscape compare alike;
        // 1080×1920 and 1920×1080 both give about 1.778.
        double screenRatio = screenResolution.x > screenResolution.y ? screenResolution.x / (double) screenResolution.y : screenResolution.y / (double) screenResolution.x;
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int realWidth = supportedPreviewResolution.width;
            int realHeight = supportedPreviewResolution.height;
            int pixels = realWidth * realHeight;
            if (pixels < MIN_PREVIEW_PIXELS) {
                it.remove();
                continue;
            }
            if (pixels > MAX_PREVIEW_PIXELS) {
                it.remove();
                continue;
            }
            // Both sides must be multiples of 16: 1280×720 passes, while 800×600 fails because 600
            // % 16 is 8.
            if (realHeight % 16 != 0 || realWidth % 16 != 0) {
                it.remove();
                continue;
            }
            double ratio = supportedPreviewResolution.width > supportedPreviewResolution.height ?
                    supportedPreviewResolution.width / (double) supportedPreviewResolution.height :
                    supportedPreviewResolution.height / (double) supportedPreviewResolution.width;
                double newDiff = Math.abs(ratio - screenRatio);
                // Because of the >= test, a later equal match replaces an earlier one, so among
                // equal ratios the smallest size wins. For a 1.778 screen, 1280×720 gives a gap of
                // 0 and is taken, while 640×480 (1.333, gap 0.444) exceeds 0.25 and is rejected.
                if ((diff == -1 && newDiff <= 0.25) || (diff >= newDiff && newDiff <= 0.25)) {
                    bestSize = supportedPreviewResolution;
                    diff = newDiff;
                }
        }
        if (bestSize != null) {
            return new Point(bestSize.width, bestSize.height);
        } else {
            parameters.getPreviewSize();
            return new Point(640, 480);
        }
    }

}
