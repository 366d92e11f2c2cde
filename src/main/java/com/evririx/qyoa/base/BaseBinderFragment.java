/*
 * Inflates the layout a subclass names, binds its views with ButterKnife and passes the root view
 * to initView. onAttach keeps the host as an AutoDisposeBaseActivity in mContext, which
 * hideStatusBar later uses to reach the window. The binder made in onCreateView is released in
 * onDestroy. Subclasses also get a one-second click throttle, status bar styling helpers and
 * access to the shared progress dialog.
 */
package com.evririx.qyoa.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evririx.qyoa.R;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.ProgressDialog;

public abstract class BaseBinderFragment extends Fragment {
    public AutoDisposeBaseActivity mContext;
    private Unbinder unBinder;
    private long mDownTime = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not an
        // AutoDisposeBaseActivity.
        mContext = (AutoDisposeBaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initView so the @BindView fields are already set when the
        // subclass sets up its views.
        unBinder = ButterKnife.bind(this, inflate);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // unBinder is assigned only in onCreateView, so this relies on a view having been created.
        unBinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Returns true only when more than 1000 ms have passed since the previous call, and every call
     * resets the timestamp, including rejected ones. For example, taps 800 ms apart return true,
     * false, false, because each gap is measured from the last tap.
     */
    protected boolean isClickable() {
        if (System.currentTimeMillis() - mDownTime > 1000) {
            mDownTime = System.currentTimeMillis();
            return true;
        }
        mDownTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Replaces the decor view's whole system UI visibility with one flag, clearing any flags set
     * earlier; context must be an Activity because of the cast.
     */
    protected void setStatusBarColor(Context context, boolean isDarkFont) {
        if (isDarkFont) {
            //将状态栏的文字改为黑色
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //将状态栏的文字改为白色
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * On Lollipop and later this clears the translucent flags, switches to dark status bar text
     * and paints the bar with color. On KitKat it only makes the bar translucent and ignores
     * color.
     */
    protected void hideStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mContext.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 文字颜色修改为暗色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4-5.0 透明状态栏
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置动态状态栏高度
     */
    protected void setStatusBarHeight(View fragmentView) {
        // The layout must contain a view with id fragmentTar, which is resized to the status bar
        // height.
        mFragmentLayout = fragmentView.findViewById(R.id.fragmentTar);
        ViewGroup.LayoutParams layoutParams = mFragmentLayout.getLayoutParams();
        layoutParams.height = Utils.getStatusBarHeight(getActivity());
        mFragmentLayout.setLayoutParams(layoutParams);
    }

    View mFragmentLayout;


    /**
     * 调整顶部控件高度
     */
    protected void adjustTopViewHeight() {

    }

    public void showProgressDialog(String message) {
        ProgressDialog.getInstance().show(getContext(), message);
    }

    public void dismissProgressDialog() {
        // Skips the dismiss when the fragment is detached or its activity is destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        ProgressDialog.getInstance().dismiss();
    }
}
