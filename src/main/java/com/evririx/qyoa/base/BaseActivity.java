/*
 * Wraps every subclass screen in a shared shell: a title bar, a divider line and a state overlay
 * with empty and error panes. onCreate installs activity_base, looks up the shell views and
 * records the activity in ActivityUtility and in a static weak reference. It shows the error pane
 * if no network is found. The overridden setContentView then appends the subclass layout into the
 * root container, so subclasses must call super.onCreate first or their layout is not attached.
 * The initTitleBar overloads combine status bar styling with onLeftShow and onTitleShow,
 * changePageState switches the overlay, and isClickable throttles repeated taps.
 */
package com.evririx.qyoa.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.NetworkUtil;
import com.evririx.qyoa.util.SoftKeyboardHelper;
import com.evririx.qyoa.util.SoftKeyboardStateListener;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.statusutil.StatusBarUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AutoDisposeBaseActivity {

    public final String TAG = "QYOA";
    LinearLayout mRootBaseView;

    /**
     * Container for both the empty and the error pane. changePageState uses its visibility to
     * decide whether a switch happens at all.
     */
    View mStateLayout;

    Button btReload;

    LinearLayout ll_page_state_empty;

    LinearLayout ll_page_state_error;

    View titleView;

    /**
     * Stays null until adjustTopViewHeight finds the fragmentTar view in the current layout.
     */
    View mFragmentLayout;

    RelativeLayout tvLeftLayout;

    /**
     * The reload button calls this whether or not the network check passes, so the subclass
     * decides how to retry.
     */
    public ReloadInterface reloadInterface;

    TextView tvMiddle;

    RelativeLayout tvRightLayout;

    View mViewLine;

    TextView tvRight;

    ImageView mIvRight;

    /**
     * Created in onCreate and used on every touch by dispatchTouchEvent.
     */
    private SoftKeyboardHelper keyboardHelper;

    /**
     * The overlay states changePageState can show: NORMAL hides the overlay, EMPTY and ERROR each
     * show their own pane.
     */
    public enum PageState {

        NORMAL,

        EMPTY,

        ERROR

    }

    private boolean mIsShopTitle = true;
    /**
     * Time of the last isClickable call. Starting at 0 means the first call always passes.
     */
    private long mDownTime = 0;
    /**
     * Holds the most recently created BaseActivity. Each onCreate replaces it, and an instance's
     * onDestroy clears it only when it still points to that instance.
     */
    public static WeakReference<Activity> weakReference;

    /**
     * Returns null before any BaseActivity has been created. The reference's get() can also return
     * null once the activity it holds has been destroyed.
     */
    public static WeakReference<Activity> getWeakReference() {
        return weakReference;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method directly, because the override below appends into
        // mRootBaseView, which does not exist until this base layout is inflated.
        super.setContentView(R.layout.activity_base);
        ActivityUtility.getInstance().add(this);
        // Gives the window a transparent background and removes the decor background, so the
        // layouts themselves must paint any background colour.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initBaseView();
        // initBaseView must run first, because changePageState reads mStateLayout and the error
        // pane views it looks up.
        if (!NetworkUtil.isNetworkAvalible(this)) {
            changePageState(PageState.ERROR);
        }
        // Replaces the reference held for any earlier activity, so it always points at the most
        // recently created one.
        weakReference = new WeakReference<>(this);
        keyboardHelper = new SoftKeyboardHelper(this);
        // The keyboard open and closed callbacks are empty; the helper is used here only through
        // closeInputNecessary.
        keyboardHelper.registerSoftKeyboardStateListener(new SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened() {

            }

            @Override
            public void onSoftKeyboardClosed() {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle after the superclass has filled it, so a recreated activity receives
        // a bundle without the saved view and fragment state.
        outState.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the keyboard helper before normal dispatch, so it sees events even
        // when a child view consumes them.
        keyboardHelper.closeInputNecessary(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 改变状态栏背景色
     *
     * @param color
     */
    private void hideStatusBar(int color) {
        // On API 21 and above it clears the translucent flags and draws the given colour behind
        // dark status icons. setSystemUiVisibility replaces the whole flag set, so the fullscreen
        // layout flags set by invadeToolBar are dropped. On API 19–20 it only makes the bar
        // translucent and ignores the colour; below 19 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //版本在Android 5.0以上，使用真正的透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //版本在Android 4.4~Android 5.0，使用
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 初始化Base层的View
     */
    public void initBaseView() {
        // Every lookup targets activity_base, so it only works after that layout is set in
        // onCreate.
        mRootBaseView = findViewById(R.id.activity_base_root);
        titleView = findViewById(R.id.activity_base_title_bar);
        tvLeftLayout = findViewById(R.id.title_bart_tv_left);
        tvRightLayout = findViewById(R.id.title_bart_right);
        tvMiddle = findViewById(R.id.title_bart_tv_middle);
        tvRight = findViewById(R.id.title_bart_tv_right);
        mIvRight = findViewById(R.id.title_bart_iv_right);
        mStateLayout = findViewById(R.id.activity_base_state_layout);
        btReload = findViewById(R.id.state_layout_error_bt);
        ll_page_state_empty = findViewById(R.id.state_layout_empty);
        ll_page_state_error = findViewById(R.id.state_layout_error);
        mViewLine = findViewById(R.id.viewLine);
    }

    /**
     * 装填View
     */
    @Override
    public void setContentView(int layoutId) {
        // The view is inflated without a parent and then added to the root container below the
        // title bar, filling the remaining width and height. If mRootBaseView is still null, the
        // layout is discarded silently.
        View view = getLayoutInflater().inflate(layoutId, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        if (mRootBaseView != null) {
            mRootBaseView.addView(view, lp);
        }

    }


    /**
     * Applies StatusBarUtil.immersion and then shows or hides the title bar with an empty title.
     * The back button keeps the visibility it has in the layout.
     */
    public void initTitleBar(boolean isshow) {
        StatusBarUtil.immersion(this);
        onTitleShow(isshow, "");
    }

    /**
     * The status bar styling and invadeToolBar run only when isWhite is true; mode and isWhite are
     * passed to setLightStatusBar unchanged. The back button and the title bar then follow isBack
     * and isshow.
     */
    public void initTitleBar(boolean isshow, boolean isBack, boolean isWhite, boolean mode) {
        if (isWhite) {
            StatusBarUtil.setLightStatusBar(this,mode, isWhite);
            invadeToolBar();
        }
        onLeftShow(isBack);
        onTitleShow(isshow, "");
    }
    /**
     * isBack only gates the status bar styling. isshow decides both the back button and the title
     * bar, for example (true, false) keeps both visible with default status bar styling.
     */
    public void initTitleBar(boolean isshow, boolean isBack) {
        if (isBack) {
            StatusBarUtil.setLightStatusBar(this,isshow, isBack);
            invadeToolBar();
        }
        onLeftShow(isshow);
        onTitleShow(isshow, "");
    }

    /**
     * 侵入式状态栏
     */
    public void invadeToolBar() {
        // Makes the status bar transparent and lays content out underneath it (LAYOUT_FULLSCREEN
        // with LAYOUT_STABLE), so the top of the layout must leave room itself, for example
        // through adjustTopViewHeight. On API 19–20 the bar becomes translucent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //版本在Android 5.0以上，使用真正的透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //版本在Android 4.4~Android 5.0，使用
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 页面上层banner栏
     *
     * @param isshow
     * @param isBack
     * @param title
     */
    public void initTitleBar(boolean isshow, boolean isBack, boolean isImmersion, String title, int color) {
        // hideStatusBar first sets the colour and dark icons, then setLightStatusBar runs with
        // isImmersion and can adjust that styling.
        hideStatusBar(color);
        StatusBarUtil.setLightStatusBar(this, isImmersion, false);
        onLeftShow(isBack);
        onTitleShow(isshow, title);
    }

    /**
     * 初始化标题栏
     *
     * @param isshow    标题是否显示
     * @param isBack    左侧"返回"是否显示
     * @param isBlack
     * @param title     标题名称
     */
    public void initTitleBar(boolean isshow, boolean isBack, boolean isBlack, String title) {
        // The immersion path runs only when the title bar is hidden and isBlack is set. For
        // example (isshow=false, isBlack=true) uses immersion, while (isshow=true, isBlack=true)
        // gets a white status bar with dark icons.
        if (!isshow && isBlack) {
            StatusBarUtil.immersion(this);
        } else {
            hideStatusBar(Color.WHITE);
        }
        onLeftShow(isBack);
        onTitleShow(isshow, title);
    }

    /**
     * 初始化标题栏
     *
     * @param isshow    标题是否显示
     * @param isBack    左侧"返回"是否显示
     * @param isBlack
     * @param title     标题名称
     */
    public void initTitleBar(boolean isshow, boolean isBack, boolean isBlack, boolean isLine, String title) {
        if (!isshow && isBlack) {
            StatusBarUtil.immersion(this);
        } else {
            hideStatusBar(Color.WHITE);
        }
        // The divider is set visible or gone on every call, unlike the back button and the title
        // bar, which these methods only ever hide.
        if (!isLine) {
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        onLeftShow(isBack);
        onTitleShow(isshow, title);
    }

    /**
     * Passing true only attaches a listener that finishes the activity; it does not make the back
     * area visible again. Once hidden, it stays hidden for the life of the activity.
     */
    private void onLeftShow(boolean isBack) {
        if (!isBack) {// 左侧"返回"不显示的情况
            tvLeftLayout.setVisibility(View.GONE);
        } else {// 显示左侧"返回"的情况
            tvLeftLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
    }

    /**
     * false hides the whole title bar, not just its text. true sets the text but does not re-show
     * a bar that an earlier call hid.
     */
    private void onTitleShow(boolean isshow, String name) {
        if (isshow) {// 标题显示的情况
            tvMiddle.setText(name);
        } else {// 标题不显示的情况
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 页面banner栏带"更多"
     *
     * @param isshow
     * @param isBack
     * @param isBlack
     * @param title
     * @param rightBtnName
     * @param onClickListener
     */
    public void initTitleBar(boolean isshow, boolean isBack, boolean isRight, boolean isBlack, String title,
                             String rightBtnName, OnClickListener onClickListener) {
        // Uses the same status bar rule as the four-argument overload: immersion only when the
        // title is hidden and isBlack is set, otherwise white.
        if (!isshow && isBlack) {
            StatusBarUtil.immersion(this);
        } else {
            hideStatusBar(Color.WHITE);
        }
        onLeftShow(isBack);
        onTitleShow(isshow, title);
        // When isRight is false the right area is hidden and rightBtnName and onClickListener are
        // ignored.
        if (!isRight) {
            tvRightLayout.setVisibility(View.GONE);
        } else {
            tvRight.setText(rightBtnName);
            tvRightLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Leaves the status bar untouched. rightBtnName here is a drawable resource id shown in
     * mIvRight, not text.
     */
    public void initTitleBar(boolean isshow, boolean isBack, boolean isRight, String title, int rightBtnName, OnClickListener onClickListener) {
        onLeftShow(isBack);
        onTitleShow(isshow, title);
        if (!isRight) {
            tvRightLayout.setVisibility(View.GONE);
        } else {
            mIvRight.setImageResource(rightBtnName);
            tvRightLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 页面状态改变
     */
    public void changePageState(PageState pageState) {
        // A switch happens only from the matching overlay visibility: ERROR and EMPTY act only
        // while the overlay is GONE. So calling ERROR while the empty pane is visible leaves the
        // empty pane showing; call NORMAL first to switch panes.
        switch (pageState) {
            case NORMAL:
                if (mStateLayout.getVisibility() == View.VISIBLE) {

                    mStateLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                if (mStateLayout.getVisibility() == View.GONE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    ll_page_state_error.setVisibility(View.VISIBLE);
                    // On tap, the overlay is hidden only if the network is now available, but
                    // reloadInterface is still notified when it is not.
                    btReload.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtil.isNetworkAvalible(BaseActivity.this)) {
                                changePageState(PageState.NORMAL);
                            }
                            if (reloadInterface != null) {
                                reloadInterface.reloadClickListener();
                            }
                        }
                    });
                    ll_page_state_empty.setVisibility(View.GONE);
                }
                break;
            case EMPTY:
                if (mStateLayout.getVisibility() == View.GONE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    ll_page_state_error.setVisibility(View.GONE);
                    ll_page_state_empty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }

    }

    public void setReloadInterface(ReloadInterface reloadInterface) {
        this.reloadInterface = reloadInterface;
    }

    public interface ReloadInterface {
        public void reloadClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points to this activity. An older activity
        // destroyed after a newer one was created leaves the newer reference intact.
        if (weakReference != null && weakReference.get() == this) {
            weakReference.clear();
        }
    }

    /**
     * Returns true only when more than 1000 ms have passed since the previous call, and every call
     * resets the timer. Example: calls at t=0, 500 and 1700 ms return true, false, true, because
     * the gap from 500 to 1700 is 1200 ms.
     */
    protected boolean isClickable() {
        boolean flag = false;
        if (System.currentTimeMillis() - mDownTime > 1000) {
            flag = true;
            mDownTime = System.currentTimeMillis();
        } else {
            mDownTime = System.currentTimeMillis();
        }
        return flag;
    }
    protected void adjustTopViewHeight() {
        // fragmentTar is a view in the subclass layout. Giving it the status bar height keeps
        // content below it from sliding under a transparent status bar.
        mFragmentLayout = findViewById(R.id.fragmentTar);
        if (mFragmentLayout == null) {
            return;
        }
        mFragmentLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mFragmentLayout.getLayoutParams();
        layoutParams.height = Utils.getStatusBarHeight(this);
        mFragmentLayout.setLayoutParams(layoutParams);
    }
    public void setStatusBarColor(int color) {
        // Expects the current layout to contain fragmentTar, because the colour is applied to the
        // view that adjustTopViewHeight looked up.
        adjustTopViewHeight();
        mFragmentLayout.setBackgroundColor(color);
    }
    /**
     *  字体颜色
     *
     * @param context
     * @param dark
     */
    public static void setStatusTextColor(Context context, boolean dark) {
        // The context must be an Activity for the cast. true selects dark status icons; either
        // branch replaces every earlier system UI flag, and both keep the layout fullscreen.
        View decorView = ((Activity) context).getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
