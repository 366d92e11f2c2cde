/*
 * Puts plain text on the system clipboard through a single shared instance that holds the
 * application context.
 */
package com.evririx.qyoa.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文本到剪贴板
 */
public class CopyLinkTextHelper {

    private static CopyLinkTextHelper instance;
    private final Context mContext;

    private CopyLinkTextHelper(Context context) {
        // The application context is kept so the long-lived instance never holds on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later arguments are ignored.
     */
    public static synchronized CopyLinkTextHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CopyLinkTextHelper(context);
        }
        return instance;
    }

    public void CopyText(String text) {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
