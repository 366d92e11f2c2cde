/*
 * Robolectric tests that drive the app's attendance clock screens against an in-process backend
 * reached through store(), which every test seeds under the store's lock before launching a
 * screen. Each test signs a user into a firm, optionally with an attendance rule and a bound
 * device, then launches a screen. Where a location is needed, it pushes a location fix straight
 * into the AMap client's registered listeners, found by reflection. Then it taps through dialogs
 * and child screens. Finally it checks both the visible text and the clock records, settings or
 * URLs the app produced. Shift times are built from the current time so that on-time, late, early
 * and out-of-range cases arise from the real clock.
 */
package com.evririx.qyoa.firm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.account.MineSteps;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.bean.info.SetWebFlowParams;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ApplyRecordActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ClockRuleActivity;
import com.evririx.qyoa.ui.activity.firm.clock.CommonDeviceActivity;
import com.evririx.qyoa.ui.activity.firm.clock.GoWorkSettingActivity;
import com.evririx.qyoa.ui.activity.firm.clock.OffWorkSettingActivity;
import com.evririx.qyoa.ui.activity.firm.clock.TopSpeedClockSettingActivity;
import com.evririx.qyoa.ui.activity.firm.clock.TopSpeedClockSuccessActivity;
import com.evririx.qyoa.ui.activity.firm.clock.TopSpeedLateClockActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockFragment;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockSettingAdminFragment;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.top_speed_clock.TopSpeedClockTool;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ClockRoutes;
import standin.backend.FirmRoutes;
import standin.backend.FlowRoutes;
import standin.backend.HomeRoutes;

/**
 * CK1-CK9: clocking in and out (from the firm home tab), the quick clock-in on app start, my clock
 * rules, quick-clock windows, my attendance device, re-clock applications, statistics, admin tab.
 * The time is the backend's (the app reads its Date header), so shift times are set around now.
 */
public class ClockTest extends AppTest {

    /**
     * The rule's office point. NEAR is 0.0005 degrees of latitude north, about 55 m, and the tests
     * expect it inside the rule's range. FAR is 0.02 degrees, about 2.2 km, and they expect it
     * outside ("不在打卡范围内").
     */
    private static final double LAT = 30.5928, LNG = 114.3055;
    private static final double NEAR = LAT + 0.0005, FAR = LAT + 0.02;
    /**
     * Holds the signed-in user (my.me) and firm (my.firm) that the steps create; later lookups
     * filter records and settings by these ids.
     */
    private final MineSteps my = new MineSteps();
    /**
     * Set only when signedIn is given shift times; reClock relies on it to back-date the rule.
     */
    private ClockRoutes.Rule rule;

    /** "HH:mm" so many minutes from now, kept within today. */
    private static String at(int minutes) {
        // Minutes since midnight plus the offset, clamped to 0..1439 so the result never spills
        // into another day. At 23:30, at(60) gives 1439, which is "23:59". At 00:10, at(-30) gives
        // 0, which is "00:00".
        int m = Math.max(0, Math.min(24 * 60 - 1, LocalTime.now().toSecondOfDay() / 60 + minutes));
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /** Me in my firm (its admin) and, with times, in its attendance group working every day at the office. */
    private void signedIn(String phone, String goWork, String offWork, boolean bound) {
        my.user(phone);
        my.firm("星桥科技", true);
        if (goWork != null) {
            // Every read or write of the backend store in this class holds its monitor, since the
            // app's requests are served against the same store.
            synchronized (store()) {
                rule = ClockRoutes.addRule(store(), my.firm, "研发考勤组", goWork, offWork, "总部大楼", LAT, LNG, 300);
                // A new rule is taken to carry its shift first; that shift id is written onto
                // every working day so the test has a shift whichever weekday it runs on.
                String shift = rule.shifts.keySet().iterator().next();
                rule.workingDay.replaceAll((day, id) -> shift);
            }
        }
        // Signing in comes before binding because the device id is read from the session this
        // sign-in creates.
        signIn(phone, "abc12345");
        if (bound) {
            synchronized (store()) {
                ClockRoutes.bindDevice(store(), my.firm, my.me.id, deviceId());
            }
        }
    }

    private static String deviceId() {
        // Looks up the session by the token the app saved, so it only works after signIn.
        return store().sessions.get(SpUserUtil.getToken()).deviceId;
    }

    /**
     * A fix as the AMap SDK hands it to the client's listeners on the main thread. The SDK's own
     * network location (the mode the app sets) needs AMap's servers and answers error 13 here.
     */
    private static void locate(AMapLocationClient client, double lat) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(LNG);
        fix.setAddress("示例市示例路1号");
        // The SDK registers listeners on its own thread.
        waitFor("the app's location listener", () -> !listeners(client).isEmpty());
        // Iterates a copy of the listener list, so a listener that registers or removes itself
        // during delivery cannot disturb the loop.
        for (AMapLocationListener l : listeners(client)) {
            l.onLocationChanged(fix);
        }
        // Runs queued main-thread work so the screen has reacted to the fix before the caller
        // checks it.
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<AMapLocationListener> listeners(AMapLocationClient client) {
        try {
            // Reads the client's private field "b", then returns a copy of the first
            // ArrayList-typed field on that object. It fails the test with an AssertionError when
            // either step finds nothing.
            Field manager = AMapLocationClient.class.getDeclaredField("b");
            manager.setAccessible(true);
            Object m = manager.get(client);
            for (Field f : m.getClass().getDeclaredFields()) {
                if (f.getType() == ArrayList.class) {
                    f.setAccessible(true);
                    return new ArrayList<>((List<AMapLocationListener>) f.get(m));
                }
            }
            throw new AssertionError("no listener list in the AMap client");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ClockFragment clockTab(Activity clockIn) {
        // The clock tab is found by its fragment tag, so this breaks if the activity adds it under
        // another tag.
        return (ClockFragment) ((ClockInActivity) clockIn).getSupportFragmentManager().findFragmentByTag("mClockFragment");
    }

    /** The clock screen at a place, once today's card and the backend's time are shown. */
    private ClockFragment locatedAt(ClockInActivity clockIn, double lat) throws Exception {
        ClockFragment f = clockTab(clockIn);
        locate(f.mLocationClient, lat);
        // Waits for both the "上班时间" label and today's date in ISO form, which together show that
        // today's card is drawn with the backend's data.
        waitFor("today's card", () -> screenText(f.getView()).contains("上班时间")
                && screenText(f.getView()).contains(LocalDate.now().toString()));
        return f;
    }

    private static View card(ClockFragment f, int id) {
        // Today's card is taken to be the recycler's first child, so this only works while that
        // row is laid out.
        return ((RecyclerView) f.getView().findViewById(R.id.clockRecycler)).getChildAt(0).findViewById(id);
    }

    private static String cardText(ClockFragment f) {
        return screenText(((RecyclerView) f.getView().findViewById(R.id.clockRecycler)).getChildAt(0));
    }

    private static void remark(String text) {
        // Fills the remark field of the latest dialog and submits it; an empty text exercises the
        // app's remark check.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.ed_beLateRemark)).setText(text);
        tap(d.findViewById(R.id.submit));
    }

    private ClockRoutes.Record record(int punchType) {
        synchronized (store()) {
            // Matches on user, punch type and today's date and returns the first hit. Null means
            // no punch yet, which several tests assert.
            for (ClockRoutes.Record r : store().<ClockRoutes.Record>table("clockRecords").values()) {
                if (r.userId.equals(my.me.id) && r.punchType == punchType && r.date.equals(LocalDate.now().toString())) {
                    return r;
                }
            }
            return null;
        }
    }

    private void clocked(String toast, int punchType, int status) {
        // The toast is the signal that the app got the backend's answer. The record is looked up
        // only after it, and is expected to exist.
        waitFor(toast, () -> toast.equals(toast()));
        ClockRoutes.Record r = record(punchType);
        assertEquals(status, r.status);
    }

    private static Fragment tab(ClockInActivity clockIn, int item, String tag) {
        // Switches the bottom navigation first, because the fragment for that tab may not exist
        // under its tag until then.
        MineSteps.tapTab(clockIn, R.id.bottom_view, item);
        return clockIn.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // ================================================================ CK1 clock in and out

    @Test
    public void clockInFromTheHomeTab() throws Exception {
        // Go-work starts in an hour and off-work in two, so clocking now falls before the start.
        // The backend should store status 1, and the card should show "正常".
        signedIn("13800000101", at(60), at(120), true);
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.clockIn);
        ClockInActivity clockIn = follow(main, ClockInActivity.class);
        ClockFragment f = locatedAt(clockIn, NEAR);
        assertTrue(screenText(f.getView()).contains("研发考勤组"));
        assertTrue(cardText(f), cardText(f).contains("点击上班打卡") && cardText(f).contains("总部大楼"));
        tap(card(f, R.id.goWorkClockView));
        clocked("上班打卡成功", ClockRoutes.GO_WORK, 1);
        waitFor("the clocked card", () -> cardText(f).contains("正常") && cardText(f).contains("打卡时间:"));
        // The stored latitude must equal the fix fed in, showing that the punch carries the
        // listener's location.
        assertEquals(NEAR, record(ClockRoutes.GO_WORK).lat, 1e-9);
    }

    @Test
    public void lateClockTakesARemark() throws Exception {
        // The shift started 30 minutes ago, so the card offers a late clock, which opens the
        // remark dialog before submitting.
        signedIn("13800000102", at(-30), at(120), true);
        ClockFragment f = locatedAt(launch(ClockInActivity.class), NEAR);
        assertTrue(cardText(f).contains("点击迟到打卡"));
        tap(card(f, R.id.goWorkClockView));
        remark("地铁故障");
        clocked("上班迟到打卡成功", ClockRoutes.GO_WORK, 2);
        assertEquals("地铁故障", record(ClockRoutes.GO_WORK).remarks);
        waitFor("the late mark", () -> cardText(f).contains("迟到"));
    }

    @Test
    public void earlyOffWorkTakesARemark() throws Exception {
        // A go-work punch is seeded 61 minutes ago with seconds appended, giving "HH:mm:00".
        // Off-work is still an hour away, so clocking off now is an early leave that needs a
        // remark.
        signedIn("13800000103", at(-60), at(60), true);
        synchronized (store()) {
            ClockRoutes.addRecord(store(), my.firm, my.me.id, LocalDate.now().toString(), ClockRoutes.GO_WORK, at(-61) + ":00", 1);
        }
        ClockFragment f = locatedAt(launch(ClockInActivity.class), NEAR);
        assertTrue(cardText(f).contains("点击早退打卡"));
        tap(card(f, R.id.offWorkClock));
        remark("家中有事");
        clocked("下班早退打卡成功", ClockRoutes.OFF_WORK, 5);
        assertEquals("家中有事", record(ClockRoutes.OFF_WORK).remarks);
    }

    /** Out of range: field work needs a remark; arrived at the office, the clock is updated. */
    @Test
    public void fieldClockNeedsARemarkAndCanBeUpdated() throws Exception {
        // With the fix at FAR the punch is out of range. An empty remark is refused with a toast
        // and writes nothing; a filled one stores status 3.
        signedIn("13800000104", at(60), at(180), true);
        ClockFragment f = locatedAt(launch(ClockInActivity.class), FAR);
        assertTrue(cardText(f).contains("点击外勤打卡") && cardText(f).contains("不在打卡范围内"));
        tap(card(f, R.id.goWorkClockView));
        remark("");
        assertEquals("当前设置外勤打卡，必须添加备注信息", toast());
        assertNull(record(ClockRoutes.GO_WORK));
        remark("拜访客户");
        clocked("上班外勤打卡成功", ClockRoutes.GO_WORK, 3);
        waitFor("the update button", () -> card(f, R.id.goWorkUpdateClock).getVisibility() == View.VISIBLE);

        // Back at NEAR, the update punch is expected to need no remark. It rewrites the same
        // go-work record to status 1 with the office's location name.
        locate(f.mLocationClient, NEAR);
        long last = System.currentTimeMillis();
        // Waits for more than one second of wall-clock time after the previous tap, because the
        // screen ignores taps that come faster.
        waitFor("a second since the last tap (the screen drops faster taps)", () -> System.currentTimeMillis() - last > 1000);
        tap(card(f, R.id.goWorkUpdateClock));
        remark("");
        clocked("已将上班打卡时间更新至当前最新时间", ClockRoutes.GO_WORK, 1);
        assertEquals("总部大楼", record(ClockRoutes.GO_WORK).locationName);
    }

    // ================================================================ CK5 my attendance device

    /** Not bound (78555): the phone becomes my attendance device, the clock goes through; listed under my settings. */
    @Test
    public void firstClockBindsThisPhone() throws Exception {
        // Without a bound device, the first punch asks whether to make this phone the attendance
        // device, and confirming sends the punch.
        signedIn("13800000105", at(60), at(120), false);
        ClockInActivity clockIn = launch(ClockInActivity.class);
        ClockFragment f = locatedAt(clockIn, NEAR);
        tap(card(f, R.id.goWorkClockView));
        waitFor("the bind question", () -> dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains("常用考勤设备"));
        tap(dialog().findViewById(R.id.submit));
        clocked("上班打卡成功", ClockRoutes.GO_WORK, 1);
        // The record's device id must be this session's, showing that the punch went through from
        // the newly bound phone.
        assertEquals(deviceId(), record(ClockRoutes.GO_WORK).deviceId);

        Fragment settings = tab(clockIn, R.id.item_tab4, "mClockSettingFragment");
        tap(settings.getView().findViewById(R.id.commonClockDevice));
        CommonDeviceActivity devices = follow(clockIn, CommonDeviceActivity.class);
        // The device list is expected to name the phone by Build.MANUFACTURER and Build.MODEL
        // joined with a space.
        String name = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        waitFor("my device", () -> screenText(devices).contains(name));
    }

    /** Another device bound (78556): pick it to be replaced by this phone, then the clock goes through. */
    @Test
    public void clockFromANewPhoneReplacesTheOldOne() throws Exception {
        signedIn("13800000106", at(60), at(120), false);
        ClockRoutes.Device old;
        synchronized (store()) {
            // Binds another id first, so the punch hits the replace-a-device path instead of the
            // first-bind question.
            old = ClockRoutes.bindDevice(store(), my.firm, my.me.id, "old-phone");
        }
        ClockFragment f = locatedAt(launch(ClockInActivity.class), NEAR);
        tap(card(f, R.id.goWorkClockView));
        waitFor("my devices", () -> dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains("test device"));
        Dialog list = dialog();
        tap(list.findViewById(R.id.submit));
        // Submitting before choosing a row is refused with this toast.
        assertEquals("请选择要替换的常用设备", toast());
        RecyclerView rows = list.findViewById(R.id.deviceRecycler);
        tap(rows.getChildAt(0).findViewById(R.id.deviceName));
        tap(list.findViewById(R.id.submit));
        clocked("上班打卡成功", ClockRoutes.GO_WORK, 1);
        // The test expects the Device returned by bindDevice to now carry this session's device
        // id.
        assertEquals(deviceId(), old.equipmentNum);
    }

    // ================================================================ CK2 quick clock-in on app start

    private void quickClockOn(String phone, int goFromNow) throws Exception {
        // The shift starts goFromNow minutes from now and ends 240 minutes later. The quick-clock
        // setting opens a window of 60 minutes before and 60 after, under the JSON keys exactly as
        // written.
        signedIn(phone, at(goFromNow), at(goFromNow + 240), true);
        synchronized (store()) {
            ClockRoutes.setSetting(store(), my.me.id, my.firm.id, "quick_clocking_in_at_work",
                    "{\"open\":true,\"befere_minutes\":60,\"after_minutes\":60}");
        }
        launch(MainActivity.class);
        // The quick clock uses its own location client, held by the TopSpeedClockTool singleton.
        // The test reaches it through the private mLocationTool field and that object's public
        // mLocationClient field.
        Field tool = TopSpeedClockTool.class.getDeclaredField("mLocationTool");
        tool.setAccessible(true);
        Object location = tool.get(TopSpeedClockTool.getInstance());
        locate((AMapLocationClient) location.getClass().getField("mLocationClient").get(location), NEAR);
    }

    /** The screen the quick clock opened (from the app's context), started in turn. */
    private <T extends Activity> T started(Class<T> screen) {
        // One-element array because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            // Discards started intents for other screens until one names the wanted class, or the
            // queue runs dry.
            while (i != null && !i.getComponent().getClassName().equals(screen.getName())) {
                i = shadowOf(app()).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        // Started intents are only recorded, so the test launches the matching one itself.
        return launch(screen, next[0]);
    }

    @Test
    public void quickClockInOnAppStart() throws Exception {
        // The go-work time is 30 minutes ahead, inside the 60-minute window before it, so the
        // quick clock succeeds on app start with status 1.
        quickClockOn("13800000107", 30);
        TopSpeedClockSuccessActivity done = started(TopSpeedClockSuccessActivity.class);
        assertTrue(screenText(done).contains("上班极速打卡成功"));
        assertEquals(1, record(ClockRoutes.GO_WORK).status);
    }

    @Test
    public void lateQuickClockAsksFirst() throws Exception {
        // The go-work time was 10 minutes ago, so the quick clock first shows a late screen. No
        // record exists until the user confirms there; after that the status is 2.
        quickClockOn("13800000108", -10);
        TopSpeedLateClockActivity ask = started(TopSpeedLateClockActivity.class);
        assertNull(record(ClockRoutes.GO_WORK));
        tap(ask, R.id.beLateClock);
        TopSpeedClockSuccessActivity done = started(TopSpeedClockSuccessActivity.class);
        assertTrue(screenText(done).contains("上班迟到极速打卡成功"));
        assertEquals(2, record(ClockRoutes.GO_WORK).status);
    }

    // ================================================================ CK3 rules, CK4 quick-clock windows

    @Test
    public void myClockRules() throws Exception {
        // Fixed times make the rule text predictable; the days listed come from signedIn giving
        // every day the shift.
        signedIn("13800000109", "09:00", "18:00", true);
        ClockInActivity clockIn = launch(ClockInActivity.class);
        ClockFragment f = locatedAt(clockIn, NEAR);
        tap(f.getView().findViewById(R.id.clockRule));
        ClockRuleActivity rules = follow(clockIn, ClockRuleActivity.class);
        assertTrue(screenText(rules).contains("研发考勤组") && screenText(rules).contains("周日、一、二、三、四、五、六 默认班次 09:00 - 18:00"));
        RecyclerView groups = rules.findViewById(R.id.ruleRecycler);
        // The range and location row lies further down. The list is scrolled and the main looper
        // advanced so that row gets bound before its text is read.
        groups.scrollToPosition(2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(screenText(rules), screenText(rules).contains("考勤范围") && screenText(rules).contains("总部大楼"));
    }

    /** No attendance group: an empty clock list, no rules to show, no quick clock to set. */
    @Test
    public void withoutAnAttendanceGroup() throws Exception {
        // Passing null times creates no attendance group, so this user has no rule at all.
        signedIn("13800000110", null, null, true);
        ClockInActivity clockIn = launch(ClockInActivity.class);
        ClockFragment f = clockTab(clockIn);
        locate(f.mLocationClient, NEAR);
        waitFor("the empty list", () -> screenText(f.getView()).contains("暂无数据"));
        tap(f.getView().findViewById(R.id.clockRule));
        assertEquals("您无考勤组,所以无法查看考勤规则", toast());

        Fragment settings = tab(clockIn, R.id.item_tab4, "mClockSettingFragment");
        tap(settings.getView().findViewById(R.id.topSpeedClock));
        TopSpeedClockSettingActivity quick = follow(clockIn, TopSpeedClockSettingActivity.class);
        waitFor("the refusal", () -> "你还未加入任何考勤组,请先加入考勤组再来设置极速打卡".equals(toast()));
        tap(quick, R.id.goWorkSwitch);
        // Tapping the switch after the refusal must leave it off.
        assertFalse(((Switch) quick.findViewById(R.id.goWorkSwitch)).isChecked());
    }

    private String setting(String key) {
        synchronized (store()) {
            // Returns the stored JSON for the key, or null when the setting does not exist;
            // quickClockWindows polls for that null to turn non-null.
            return ClockRoutes.setting(store(), my.me.id, my.firm.id, key);
        }
    }

    @Test
    public void quickClockWindows() throws Exception {
        // A member (not an admin): the settings tab has no admin page.
        my.user("13800000111");
        synchronized (store()) {
            my.firm = FirmRoutes.setupFirm(store(), "星桥科技", store().addUser("13800000112", "abc12345"));
            FirmRoutes.addMember(store(), my.firm, "13800000111", "王小明");
            my.me.identityType = 2;
            my.me.companyId = my.firm.id;
            ClockRoutes.addRule(store(), my.firm, "研发考勤组", "09:00", "18:00", "总部大楼", LAT, LNG, 300);
            ClockRoutes.setSetting(store(), my.me.id, my.firm.id, "quick_clocking_in_at_work",
                    "{\"open\":true,\"befere_minutes\":60,\"after_minutes\":60}");
        }
        signIn("13800000111", "abc12345");
        ClockInActivity clockIn = launch(ClockInActivity.class);
        Fragment settings = tab(clockIn, R.id.item_tab4, "mClockSettingFragment");
        // For this member the settings tab hides its tab layout, the opposite of
        // adminSettingsTabOpens.
        assertEquals(View.GONE, settings.getView().findViewById(R.id.tabLayout).getVisibility());
        tap(settings.getView().findViewById(R.id.topSpeedClock));
        TopSpeedClockSettingActivity quick = follow(clockIn, TopSpeedClockSettingActivity.class);
        waitFor("my go-work setting", () -> ((Switch) quick.findViewById(R.id.goWorkSwitch)).isChecked());

        tap(quick, R.id.goWorkTopSpeedText);
        GoWorkSettingActivity go = (GoWorkSettingActivity) forResult(quick, GoWorkSettingActivity.class);
        tap(go, R.id.goWorkStarTime);
        // The third choice in the go-work window dialog is expected to read "上班前30分钟" and to save
        // befere_minutes as 30.
        tap(dialog().findViewById(R.id.goWorkTimeThree));
        assertTrue(screenText(go).contains("上班前30分钟"));
        tap(go, R.id.submit);
        waitFor("the go-work window saved", () -> go.isFinishing());
        assertTrue(setting("quick_clocking_in_at_work").contains("\"befere_minutes\":30"));
        // Robolectric does not hand results back on its own, so the go-work screen's result is
        // delivered to the quick settings screen under the intent it was started with.
        shadowOf(quick).receiveResult(forResultIntent, Activity.RESULT_OK, shadowOf(go).getResultIntent());
        assertTrue(screenText(quick).contains("上班前30分钟"));

        tap(quick, R.id.offWorkSwitch);
        // Switching off-work quick clock on should create its setting in the backend.
        waitFor("off-work quick clock on", () -> setting("quick_clocking_in_off_work") != null);
        tap(quick, R.id.offWorkTopSpeedText);
        OffWorkSettingActivity off = (OffWorkSettingActivity) forResult(quick, OffWorkSettingActivity.class);
        tap(off, R.id.offWorkEndTime);
        tap(dialog().findViewById(R.id.offWorkTimeTwo));
        tap(off, R.id.submit);
        waitFor("the off-work window saved", () -> off.isFinishing());
        String saved = setting("quick_clocking_in_off_work");
        // The second choice of the off-work end time is expected to save an after_minutes of 120
        // with the setting open.
        assertTrue(saved, saved.contains("\"open\":true") && saved.contains("\"after_minutes\":120"));
    }

    /**
     * The intent of the last screen opened for a result, kept so receiveResult can pair the result
     * with its request.
     */
    private Intent forResultIntent;

    private Activity forResult(Activity from, Class<? extends Activity> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = MineSteps.nextForResult(from);
        // Fails at once if the app opened some other screen for a result.
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        forResultIntent = r.intent;
        return launch(screen, r.intent);
    }

    // ================================================================ CK6-CK9 apply, records, statistics, admin

    private IntentWebParams web(Activity from) {
        ExamineWebActivity page = follow(from, ExamineWebActivity.class);
        // The web page's parameters travel as the serializable extra "intentHttpUrl"; the tests
        // check its URL and payload.
        return (IntentWebParams) page.getIntent().getSerializableExtra("intentHttpUrl");
    }

    @Test
    public void applyToReClockAnEarlyLeave() throws Exception {
        // Go-work normal (status 1), off-work 17:10 with status 5. The abnormal row should say
        // "早退" and offer 17:10:00 as the time to re-clock.
        reClock("08:55:00", 1, "17:10:00", 5, "早退", "17:10:00");
    }

    /** A late arrival is re-clocked at its go-work time, whatever the off-work punch was. */
    @Test
    public void applyToReClockALateArrival() throws Exception {
        reClock("09:40:00", 2, "18:05:00", 1, "迟到", "09:40:00");
    }

    /** Yesterday's punches, then the re-clock form opened from the abnormal row; checks the row and the form's time. */
    private void reClock(String go, int goStatus, String off, int offStatus, String shown, String time) throws Exception {
        // The rule is back-dated to yesterday at midnight, so yesterday's punches fall under it
        // and count as abnormal.
        signedIn("13800000113", at(60), at(120), true);
        String yesterday = LocalDate.now().minusDays(1).toString();
        synchronized (store()) {
            rule.creationTime = yesterday + " 00:00:00";
            ClockRoutes.addRecord(store(), my.firm, my.me.id, yesterday, ClockRoutes.GO_WORK, go, goStatus);
            ClockRoutes.addRecord(store(), my.firm, my.me.id, yesterday, ClockRoutes.OFF_WORK, off, offStatus);
        }
        ClockInActivity clockIn = launch(ClockInActivity.class);
        Fragment apply = tab(clockIn, R.id.item_tab2, "mClockApplyFragment");
        // "1个" is the expected count of abnormal clocks, and the forms list must already hold the
        // re-clock form.
        waitFor("my abnormal clock and the attendance forms", () -> screenText(apply.getView()).contains("1个")
                && screenText(apply.getView()).contains("补卡申请"));
        View row = ((RecyclerView) apply.getView().findViewById(R.id.abnormalRecycler)).getChildAt(0);
        assertTrue(screenText(row), screenText(row).contains(shown) && screenText(row).contains(time));
        tap(row.findViewById(R.id.disAbnormal));
        // Picks the first form in the chooser dialog, which opens the web form.
        MineSteps.tapRow(dialog().findViewById(R.id.DefaultUseRecycler), 0);
        IntentWebParams form = web(clockIn);
        String id = firstApp("补卡申请");
        // The URL must carry the id of the app named "补卡申请" and the abnormal day and time. With
        // the late case that means the date of yesterday followed by 09:40:00.
        assertTrue(form.getWebUrl(), form.getWebUrl().endsWith("workflow/index?source=android&resourceId=" + id
                + "&type=start&replenishTime=" + yesterday + " " + time));
    }

    private static String firstApp(String name) {
        synchronized (store()) {
            // Returns the id of the first app with this exact name, or null if none matches.
            for (HomeRoutes.App a : store().<HomeRoutes.App>table("apps").values()) {
                if (a.name.equals(name)) {
                    return a.id;
                }
            }
            return null;
        }
    }

    @Test
    public void myApplications() {
        signedIn("13800000114", null, null, true);
        synchronized (store()) {
            // A re-clock task is started by this user and assigned to this user, so it appears in
            // the application records.
            FlowRoutes.addTask(store(), my.firm.id, "补卡申请", my.me, my.me.id);
        }
        ClockInActivity clockIn = launch(ClockInActivity.class);
        Fragment apply = tab(clockIn, R.id.item_tab2, "mClockApplyFragment");
        tap(apply.getView().findViewById(R.id.applyRecord));
        ApplyRecordActivity records = follow(clockIn, ApplyRecordActivity.class);
        waitFor("my application", () -> screenText(records).contains("补卡申请"));
        MineSteps.tapRow(records.findViewById(R.id.recordRecycler), 0);
        IntentWebParams page = web(records);
        // Opening a row is expected to show the workflow detail in view mode, with the task id
        // passed along in the page's parameters.
        assertTrue(page.getWebUrl(), page.getWebUrl().contains("workflow/detail?source=android&type=view"));
        assertNotNull(((SetWebFlowParams) page.getObject()).getTaskId());
    }

    @Test
    public void statisticsPageGetsMyToken() {
        signedIn("13800000115", null, null, true);
        ClockInActivity clockIn = launch(ClockInActivity.class);
        Fragment stats = tab(clockIn, R.id.item_tab3, "mClockStatisticsFragment");
        BridgeWebView web = stats.getView().findViewById(R.id.webView);
        // The statistics tab loads its page as soon as it is shown, before any bridge setup.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/h5-statistics/person-records?source=android"));
        // Marking the bridge ready and idling lets the fragment push the user's info. The last
        // evaluated script must call setUserInfo with the saved token.
        web.ready();
        idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("setUserInfo") && js.contains(SpUserUtil.getToken()));
    }

    @Test
    public void adminSettingsTabOpens() {
        // Null times leave out the group, which the admin tab does not need; signedIn makes this
        // user the firm's admin.
        signedIn("13800000116", null, null, true);
        ClockInActivity clockIn = launch(ClockInActivity.class);
        Fragment settings = tab(clockIn, R.id.item_tab4, "mClockSettingFragment");
        View tabs = settings.getView().findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(screenText(tabs).contains("考勤打卡设置") && screenText(tabs).contains("我的设置"));
        ViewPager pager = settings.getView().findViewById(R.id.viewPager);
        // The admin settings page is expected to be the pager's current page, already resumed and
        // on screen.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(page instanceof ClockSettingAdminFragment);
        assertTrue(page.isResumed() && page.getView().isShown());
    }
}
