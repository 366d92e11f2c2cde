/*
 * Builds a full-width, non-focusable popup from the top_toast_view layout that shows one line of
 * text. It is 60dp tall and has a transparent background.
 */
package com.evririx.qyoa.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evririx.qyoa.R;

public class PopUtil extends PopupWindow {

    private Context mContext;
    private TextView textView;
    private View mPopWindow;

    public PopUtil(Context context, String title) {
        this.mContext = context;
        mPopWindow = LayoutInflater.from(context).inflate(R.layout.top_toast_view, null);
        textView = mPopWindow.findViewById(R.id.txtToastMessage);
        setmPopWindow(title);
    }

    /**
     * The constructor calls this once; calling it again replaces the text and reapplies the
     * content view, size, focus and background.
     */
    public void setmPopWindow(String str) {
        textView.setText(str);
        setContentView(mPopWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(dip2px(mContext, 60));
        // Not focusable, so the window underneath keeps input focus while this popup shows.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 60dp at density 2.625 is
        // 157.5, plus 0.5 gives 158.
        return (int) (dipValue * scale + 0.5f);
    }

}
