/*
 * Opens CommonWebActivity for a given title and address. The single instance holds no state. Each
 * call packs both values into a CommonParamsBean and passes it to IntentUtils.switchActivity in a
 * map under the key "intentHttpUrl".
 */
package com.evririx.qyoa.util;

import android.content.Context;

import com.evririx.qyoa.bean.info.CommonParamsBean;
import com.evririx.qyoa.ui.activity.commonality_activity.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a page with a title in CommonWebActivity.
 */
public class WebLoadUtils {

    private static WebLoadUtils instance;

    public static synchronized WebLoadUtils getInstance() {
        if (instance == null) {
            instance = new WebLoadUtils();
        }
        return instance;
    }

    public void onIntentWeb(Context context, String title, String url) {
        CommonParamsBean info = new CommonParamsBean();
        info.setTitle(title);
        info.setHttpUrl(url);
        Map<String, Object> map = new HashMap<>();
        // Any screen opened this way gets its title and address only through this one map entry.
        map.put("intentHttpUrl", info);
        IntentUtils.switchActivity(context, CommonWebActivity.class, map);
    }
}
