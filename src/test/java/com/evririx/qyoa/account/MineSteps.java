package com.evririx.qyoa.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import standin.backend.Backend;
import standin.backend.FirmRoutes;
import standin.backend.Store;

/** The user, his firm and the moves on the main and "mine" screens (AC10-AC21, FM jobs). */
public class MineSteps {

    public Store.User me;
    public Store.Firm firm;

    public Store.User user(String phone) {
        synchronized (Backend.store()) {
            me = Backend.store().addUser(phone, "abc12345");
            me.userName = "王小明";
            return me;
        }
    }

    /** An authenticated firm with me as its admin; enter = my next login is in that firm. */
    public Store.Firm firm(String name, boolean enter) {
        synchronized (Backend.store()) {
            firm = FirmRoutes.setupFirm(Backend.store(), name, me);
            if (enter) {
                me.identityType = 2;
                me.companyId = firm.id;
            }
            return firm;
        }
    }

    /** Taps the "mine" tab of the identity shown. */
    public static void mineTab(MainActivity main) {
        if (main.findViewById(R.id.firm_bottom_view) != null) {
            tapTab(main, R.id.firm_bottom_view, R.id.item_tab5);
        } else {
            tapTab(main, R.id.domestic_bottom_view, R.id.item_tab4);
        }
    }

    public static void tapTab(Activity a, int bar, int item) {
        BottomNavigationView tabs = a.findViewById(bar);
        View v = tabs.findViewById(item);
        assertNotNull("no tab", v);
        v.performClick();
        idle();
    }

    /** A tap on a list row (the lists take taps through RecyclerItemClickListener). */
    public static void tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The user allows (or refuses) what the screen asked for. */
    public static void answerPermissions(Activity a, boolean allow) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        int[] answers = new int[r.requestedPermissions.length];
        Arrays.fill(answers, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        }
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, answers);
        idle();
    }

    /** The next screen started for a result, past plain starts and the system's permission dialog. */
    public static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(a).getNextStartedActivityForResult();
        } while (r != null && (r.requestCode < 0
                || "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())));
        return r;
    }

    /** The text of a QR code picture as a scanner reads it. */
    public static String readQr(android.graphics.Bitmap b) throws Exception {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, px)))).getText();
    }

    /** A small picture as the camera or crop screen would leave it. */
    public static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        b.setRGB(10, 10, 0x3366CC);
        javax.imageio.ImageIO.write(b, "jpg", f);
        return f;
    }

    /** The first visible view of a type. */
    public static <T extends View> T visible(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = visible(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
