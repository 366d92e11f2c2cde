package com.evririx.qyoa.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.event.AppInitialEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;
import standin.backend.Store;

/**
 * Base of the job tests: a fresh stand-in backend and a fresh app state for each test, and the
 * moves a user makes (tap, type, follow to the next screen), idling the paused main looper while
 * the backend answers.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.reset();
        // App singletons outlive one test's Application in the shared sandbox: start them afresh.
        setStatic("com.evririx.qyoa.util.SpConfigsUtil", "instance", null);
        setStatic("com.evririx.qyoa.util.finger_verify.FingerSpUtils", "instance", null);
        setStatic("com.evririx.qyoa.util.SpHomeCacheUtils", "instance", null);
        setStatic("com.evririx.qyoa.util.ActionBroadcastUtils", "mContractUtils", null);
        setStatic("com.evririx.qyoa.ui.fragment.message.ReadMessageUtils", "mReadMessageUtils", null);
        setStatic("com.evririx.qyoa.util.time_utils.ClockTimeUtils", "clockTimeUtils", null);
        setStatic("com.evririx.qyoa.util.time_utils.TopSpeedClockTimeUtils", "clockTimeUtils", null);
        setStatic("com.evririx.qyoa.util.top_speed_clock.TopSpeedClockTool", "mTopSpeedClockTool", null);
        // A test that ended during an identity switch leaves requests blocked.
        com.evririx.qyoa.net.HttpRequest.unIntercept();
        // The shared loading dialog and FileProvider's path roots (each test has its own dirs).
        setStatic("com.evririx.qyoa.widget.ProgressDialog", "sInstance", null);
        ((java.util.Map<?, ?>) getStatic("androidx.core.content.FileProvider", "sCache")).clear();
        SharedPreferences user = (SharedPreferences) getStatic("com.evririx.qyoa.util.SpUserUtil", "sp");
        user.edit().clear().commit();
        EventBus.getDefault().removeAllStickyEvents();
        // What SplashActivity does on every start: the application sets up push, crash reports and
        // the network (Network.init) on this event. Screens tested on their own need it too.
        EventBus.getDefault().postSticky(new AppInitialEvent());
        idle();
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second destroy
            }
        }
        // The app and any screen part that never unregistered (FirmInternalSignFragment waits for
        // an event that may not come) leave the shared EventBus.
        for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) getField(EventBus.getDefault(), "typesBySubscriber")).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        // The next test's Application must find what a new process has: no screens on record, no
        // broadcast listeners or receivers, no count of started screens, no toast, and no crash
        // handler chained to this one's (Bugly's, chained twice, ends the JVM on any crash).
        com.evririx.qyoa.util.ActivityUtility.getInstance().clear();
        setStatic("com.evririx.qyoa.util.manger.BroadcastManager", "mManager", null);
        setStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance", null);
        setStatic("com.evririx.qyoa.util.AppFrontBackHelper", "mFrontBackHelper", null);
        setStatic("com.evririx.qyoa.util.ToastUtil", "toast", null);
        setStatic("com.evririx.qyoa.util.CrashHandlerUtils", "instance", null);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected static Store store() {
        return Backend.store();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (the backend answers on other threads). The
     * wait follows the work: it gives up after ten seconds in which no request of the app was on
     * its way and the backend neither took nor answered one, or after two minutes in all.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long start = System.currentTimeMillis(), quietSince = start;
        long activity = Backend.activity();
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (activity != Backend.activity() || requestsOnTheirWay()) {
                activity = Backend.activity();
                quietSince = now;
            }
            if (now - quietSince > 10_000 || now - start > 120_000) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean requestsOnTheirWay() {
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }

    /** Idles until no request of the app is on its way and the answers have been handled. */
    protected static void answered() {
        waitFor("the answers", () -> !requestsOnTheirWay());
        idle();
    }

    /** Starts a screen the way the system does, to resumed and visible. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    /** The screen that the given one started, started in turn. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + next.getComponent().getClassName() + " was started");
        }
        return launch(expected, next);
    }

    protected static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.setText(text);
        idle();
    }

    /** The latest toast's text; the app's toasts carry their text in a custom view. */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() != null ? screenText(t.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Logs in through LoginActivity as the user does (agreement ticked, phone, password); returns
     * once the session is stored, with the screens that the login opened cleared.
     */
    protected void signIn(String phone, String password) {
        com.evririx.qyoa.ui.activity.login.LoginActivity login = launch(com.evririx.qyoa.ui.activity.login.LoginActivity.class);
        type(login, com.evririx.qyoa.R.id.edUsername, phone);
        type(login, com.evririx.qyoa.R.id.edPassword, password);
        tap(login, com.evririx.qyoa.R.id.agreeAgreement);
        tap(login, com.evririx.qyoa.R.id.loginUser);
        waitFor("the login", () -> !android.text.TextUtils.isEmpty(com.evririx.qyoa.util.SpUserUtil.getToken()));
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Scrolls the list to its end and drags it up, as the user asks for the next page. */
    protected static void pullUp(RecyclerView list) {
        list.scrollBy(0, 100_000);
        idle();
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        float step = 40 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 2 * step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 2 * step, 0));
        idle();
    }

    /** Every text on the screen, joined, for checks of what the user sees. */
    protected static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    protected static String screenText(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    private static Field field(String cls, String name) throws Exception {
        Field f = Class.forName(cls, true, AppTest.class.getClassLoader()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void setStatic(String cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    private static Object getStatic(String cls, String name) throws Exception {
        return field(cls, name).get(null);
    }

    private static Object getField(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
