/*
 * Drives the settings screens through Robolectric against the Store backend. The screens covered
 * are per-template notification switches and the all switch, cache size and clearing, about, log
 * out, batch-signing page choice, and checking for, downloading and installing an app update.
 * settings() seeds a user, signs in and opens settings from the main screen's fourth tab.
 * notifications() waits until the screen shows one row per store template, and rowSwitch/rowStates
 * read the row switches. Each notification check compares what the screen shows with the user's
 * notify map in the store. batch() builds a SignInfo and file list and opens
 * SettingBatchSignActivity for a result; tests then read the chosen pages back from signInfo.
 * deviceDownload() does the system download manager's part of an update.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.AboutOurActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.NotificationSettingActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingBatchSignActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmSettingActivity;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Store;

/** AC27-AC30 and FM9: notification settings, cache, about, log out, batch pages, app update. */
public class SettingsTest extends AppTest {
    private static final String PHONE = "13800000027";
    /**
     * Bytes the published update serves; the downloaded file is compared with them byte for byte.
     */
    private static final byte[] APK = "PK\3\4 stand-in apk 1.6.0".getBytes();

    /**
     * Store record of the signed-in user; the notification tests read its notify map.
     */
    private Store.User user;
    /**
     * Kept so logOut can check the main screen also finishes and update tests can read the install
     * intent it starts.
     */
    private MainActivity main;

    private FirmSettingActivity settings() {
        user = store().addUser(PHONE, "abc12345");
        signIn(PHONE, "abc12345");
        main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.domestic_bottom_view);
        tap(tabs.findViewById(R.id.item_tab4));
        tap(main, R.id.setting);
        return follow(main, FirmSettingActivity.class);
    }

    // ---------------------------------------------------------------- AC27

    /** The switch of row i, scrolled into view. */
    private static Switch rowSwitch(RecyclerView rows, int i) {
        // findViewByPosition returns null for a row that is not laid out, so the row is scrolled
        // to and the looper idled before it is looked up.
        rows.scrollToPosition(i);
        idle();
        return rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.notificationSwitch);
    }

    /** Every row's switch, top to bottom, once the screen has had a moment to redraw. */
    private static List<Boolean> rowStates(RecyclerView rows) {
        // Advances the main looper 100 ms so pending redraws run before any switch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Boolean> out = new ArrayList<>();
        // One entry per adapter item, in row order; each read scrolls that row into view first.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(rowSwitch(rows, i).isChecked());
        }
        return out;
    }

    /** Opens notification settings and waits for a row per template. */
    private NotificationSettingActivity notifications(FirmSettingActivity s) {
        tap(s, R.id.setting_notification);
        NotificationSettingActivity a = follow(s, NotificationSettingActivity.class);
        RecyclerView rows = a.findViewById(R.id.notificationRecycler);
        // Rows are filled from the server, so the screen is ready only when the row count equals
        // the store's template count.
        waitFor("the templates", () -> rows.getAdapter().getItemCount() == store().noticeTemplates.size());
        return a;
    }

    private int letter(String templateId) {
        // Value the store holds for one template's station-letter setting: 1 for on and 2 for off
        // in these tests, with a missing key read as 1.
        return user.notify.getOrDefault("stationLetter:" + templateId, 1);
    }

    @Test
    public void notificationSwitches() {
        FirmSettingActivity s = settings();
        // Row i is checked against ids.get(i), so the tests rely on rows following the store's key
        // order.
        List<String> ids = new ArrayList<>(store().noticeTemplates.keySet());
        NotificationSettingActivity a = notifications(s);
        RecyclerView rows = a.findViewById(R.id.notificationRecycler);
        assertTrue(screenText(a).contains("合同待签署提醒"));

        tap(rowSwitch(rows, 0));
        // Switching row 0 off stores 2 for its template.
        waitFor("row 0 off", () -> letter(ids.get(0)) == 2);
        Switch all = a.findViewById(R.id.allSettingSwitch);
        tap(all);
        // The all switch sets every template to 2, and each row then shows off.
        waitFor("all off", () -> ids.stream().allMatch(id -> letter(id) == 2));
        waitFor("the rows to redraw", () -> !rowStates(rows).contains(true));

        // Reopening reloads the rows from the server, so the off states must come back from the
        // store, not from the old screen.
        a.onBackPressed();
        NotificationSettingActivity again = notifications(s);
        RecyclerView rows2 = again.findViewById(R.id.notificationRecycler);
        assertFalse(rowStates(rows2).contains(true));
        Switch all2 = again.findViewById(R.id.allSettingSwitch);
        // With every row off, the all switch opens unchecked too.
        assertFalse(all2.isChecked());
        tap(all2);
        waitFor("all on", () -> ids.stream().allMatch(id -> letter(id) == 1));
        // Turning the all switch on stores 1 for every template and redraws every row as on.
        waitFor("the rows to redraw", () -> !rowStates(rows2).contains(false));
    }

    @Test
    public void openingNotificationSettingsChangesNothing() {
        FirmSettingActivity s = settings();
        // The second template is turned off in the store before the screen opens.
        String off = new ArrayList<>(store().noticeTemplates.keySet()).get(1);
        synchronized (store()) {
            user.notify.put("stationLetter:" + off, 2);
        }
        NotificationSettingActivity a = notifications(s);
        RecyclerView rows = a.findViewById(R.id.notificationRecycler);
        // Expects six templates with only the second off, and the all switch still shows checked
        // with one row off.
        assertEquals(Arrays.asList(true, false, true, true, true, true), rowStates(rows));
        assertTrue(((Switch) a.findViewById(R.id.allSettingSwitch)).isChecked());
        // Opening and drawing the screen must not write a setting back to the store.
        assertEquals(2, letter(off));
    }

    @Test
    public void rowSwitchedTwiceIsOnAgain() {
        FirmSettingActivity s = settings();
        String id = new ArrayList<>(store().noticeTemplates.keySet()).get(0);
        NotificationSettingActivity a = notifications(s);
        RecyclerView rows = a.findViewById(R.id.notificationRecycler);
        tap(rowSwitch(rows, 0));
        waitFor("off", () -> letter(id) == 2);
        answered(); // the screen has the answer too
        // The second tap on the same row switches it back on, storing 1.
        tap(rowSwitch(rows, 0));
        waitFor("on again", () -> letter(id) == 1);
    }

    /** A row switch the server refuses (its template was withdrawn) shows the unchanged setting again. */
    @Test
    public void refusedRowSwitchShowsTheSettingAgain() {
        FirmSettingActivity s = settings();
        String id = new ArrayList<>(store().noticeTemplates.keySet()).get(0);
        NotificationSettingActivity a = notifications(s);
        RecyclerView rows = a.findViewById(R.id.notificationRecycler);
        synchronized (store()) {
            // The template is removed after the rows were loaded, so the next switch change refers
            // to a template the server no longer has.
            store().noticeTemplates.remove(id);
        }
        tap(rowSwitch(rows, 0));
        waitFor("the refusal", () -> "消息模板不存在".equals(toast()));
        // After the refusal the row shows its stored setting, on, again.
        assertTrue(rowStates(rows).get(0));
    }

    // ---------------------------------------------------------------- AC28 / FM9

    @Test
    public void clearCacheAndAboutUs() throws Exception {
        // Written before settings opens so the cache size shown includes it.
        Files.write(new File(app().getCacheDir(), "old.pdf").toPath(), new byte[2048]);
        FirmSettingActivity s = settings();
        // Worked value: 2048 bytes / 1024 = 2.00, shown as "2.00KB".
        assertEquals("2.00KB", ((TextView) s.findViewById(R.id.cache_num)).getText().toString());
        tap(s, R.id.clear_cache);
        // Clearing deletes the cache files and shows "0B".
        assertEquals("0B", ((TextView) s.findViewById(R.id.cache_num)).getText().toString());
        assertFalse(new File(app().getCacheDir(), "old.pdf").exists());

        tap(s, R.id.about_our);
        AboutOurActivity about = follow(s, AboutOurActivity.class);
        // The about screen shows the installed version, which the update tests below treat as
        // 1.5.9.
        assertTrue(screenText(about).contains("版本号 V1.5.9"));
    }

    @Test
    public void logOut() {
        FirmSettingActivity s = settings();
        // The push alias is registered for the user after sign-in; waiting for it makes its
        // removal on logout observable.
        waitFor("the push alias", () -> {
            synchronized (store()) {
                return store().aliases.containsValue(user.id);
            }
        });
        tap(s, R.id.login_out);
        assertTrue(screenText(dialog().getWindow().getDecorView()).contains("确定退出当前账号吗？"));
        tap(dialog().findViewById(R.id.confirm));
        // The confirmed logout clears the isLogin flag, removes the alias, empties the token,
        // finishes settings and main, and starts the login screen.
        waitFor("the logout", () -> !SpConfigsUtil.getInstance().getBoolean("isLogin", false));
        assertFalse(store().aliases.containsValue(user.id));
        assertTrue(TextUtils.isEmpty(SpUserUtil.getToken()));
        assertTrue(s.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- AC29

    private SignInfo signInfo;
    /**
     * Built by batch(); each file's save URI is the page-list key the tests read back.
     */
    private final List<FileInfo> files = new ArrayList<>();

    /**
     * Creates one file per entry in pages: file i is "/files/c<i>.pdf" with pages[i] pages. Only
     * file 0 starts chosen, with page 0 (page numbers are zero-based). For example batch("seal",
     * 5, 3) gives c0 with 5 pages, c1 with 3 pages, and page list {c0: [0]}.
     */
    private SettingBatchSignActivity batch(String signType, int... pages) {
        signInfo = new SignInfo();
        signInfo.setSignType(signType);
        Map<String, List<Integer>> chosen = new HashMap<>();
        for (int i = 0; i < pages.length; i++) {
            FileInfo f = new FileInfo();
            f.setFileName("合同" + i + ".pdf");
            f.setSaveUri("/files/c" + i + ".pdf");
            f.setPages(pages[i]);
            files.add(f);
        }
        chosen.put(files.get(0).getSaveUri(), new ArrayList<>(Arrays.asList(0)));
        signInfo.setPageList(chosen);
        store().addUser(PHONE, "abc12345");
        signIn(PHONE, "abc12345");
        Activity host = launch(Activity.class);
        // A plain Activity hosts the launch with request code 34, so the screen's result code can
        // be read after it finishes.
        SettingBatchSignActivity.startActivityForResult(host, signInfo, files, 34);
        return follow(host, SettingBatchSignActivity.class);
    }

    private static void tapRow(RecyclerView rows, int i) {
        tap(rows.getLayoutManager().findViewByPosition(i));
    }

    @Test
    public void chooseBatchSealPages() {
        SettingBatchSignActivity a = batch("seal", 5, 3);
        // Chooses the second file as well.
        tapRow(a.findViewById(R.id.selectFileRecycler), 1);
        tap(a, R.id.customPage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.customPageView).getVisibility());
        // Worked value: "1,3~5" means pages 1, 3, 4 and 5, stored zero-based as [0, 2, 3, 4] for
        // the 5-page c0. The 3-page c1 keeps only [0, 2], because pages 4 and 5 are beyond it.
        type(a, R.id.edCustomPage, "1,3~5");
        tap(a, R.id.confirmSetting);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("CUSTOM", signInfo.getBatchType());
        assertEquals(Arrays.asList(0, 2, 3, 4), signInfo.getPageList().get("/files/c0.pdf"));
        assertEquals(Arrays.asList(0, 2), signInfo.getPageList().get("/files/c1.pdf"));
    }

    @Test
    public void batchPageRules() {
        // c0 has 3 pages and is the only chosen file.
        SettingBatchSignActivity a = batch("seal", 3, 4);
        RecyclerView rows = a.findViewById(R.id.selectFileRecycler);
        tap(a, R.id.customPage);
        tap(a, R.id.confirmSetting);
        assertEquals("请输入页面", toast());
        // Two '~' in one range is refused as a format error.
        type(a, R.id.edCustomPage, "1~2~3");
        tap(a, R.id.confirmSetting);
        assertEquals("请输入正确的格式", toast());
        // Page 4 is past the end of the 3-page file, so the range is refused.
        type(a, R.id.edCustomPage, "4");
        tap(a, R.id.confirmSetting);
        assertEquals("请输入正确的页码范围", toast());
        assertFalse(a.isFinishing());

        // Deselecting the only chosen file is not allowed, so c1 stays unchosen and c0 chosen.
        tapRow(rows, 0); // the only chosen file stays chosen
        tap(a, R.id.odd_page);
        tap(a, R.id.confirmSetting);
        assertEquals("ODD", signInfo.getBatchType());
        // Odd pages of the 3-page c0 are pages 1 and 3, stored as [0, 2]; c1 is absent because it
        // was never chosen.
        assertEquals(Arrays.asList(0, 2), signInfo.getPageList().get("/files/c0.pdf"));
        assertFalse(signInfo.getPageList().containsKey("/files/c1.pdf"));
    }

    @Test
    public void evenPagesNeedASecondPage() {
        SettingBatchSignActivity a = batch("seal", 1);
        // A one-page file has no second page, so even pages give an empty choice and are refused.
        tap(a, R.id.even_page);
        tap(a, R.id.confirmSetting);
        assertEquals("请输入正确的页码范围", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void perforationSealTakesAllPages() {
        SettingBatchSignActivity a = batch("perforationSeal", 2, 3);
        // Perforation seals hide the page choice and always take every page.
        assertEquals(View.GONE, a.findViewById(R.id.pageNumView).getVisibility());
        tapRow(a.findViewById(R.id.selectFileRecycler), 1);
        tap(a, R.id.confirmSetting);
        assertEquals("ALL", signInfo.getBatchType());
        // Worked values: 2-page c0 gives [0, 1] and 3-page c1 gives [0, 1, 2].
        assertEquals(Arrays.asList(0, 1), signInfo.getPageList().get("/files/c0.pdf"));
        assertEquals(Arrays.asList(0, 1, 2), signInfo.getPageList().get("/files/c1.pdf"));
    }

    // ---------------------------------------------------------------- AC30

    /** The device's download service: fetches the queued request and reports it complete. */
    private static File deviceDownload() throws Exception {
        ShadowDownloadManager dm = Shadow.extract(app().getSystemService(DownloadManager.class));
        // Exactly one queued request is required; this also guarantees the id scan below ends.
        assertEquals(1, dm.getRequestCount());
        long id = 0;
        // Ids are found by counting up from 0 to the first id that has a request.
        while (dm.getRequest(id) == null) {
            id++;
        }
        ShadowDownloadManager.ShadowRequest r = Shadow.extract(dm.getRequest(id));
        // Fetches the request's URI with the same headers the app set, as the real service would.
        HttpURLConnection c = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
        for (Pair<String, String> h : r.getRequestHeaders()) {
            c.setRequestProperty(h.first, h.second);
        }
        File dest = new File(r.getDestination().getPath());
        // The destination's directories may not exist yet.
        dest.getParentFile().mkdirs();
        try (InputStream in = c.getInputStream()) {
            Files.write(dest.toPath(), in.readAllBytes());
        }
        // Marks the request done and broadcasts completion with its id so the app's receiver
        // handles the finished download.
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        return dest;
    }

    @Test
    public void updateOnStartDownloadsAndInstalls() throws Exception {
        // The installed version is 1.5.9; here the second version is below it, and the dialog
        // offers a decline button.
        store().publishApp("1.6.0", "1.0.0", false, APK, "修复了签署问题");
        user = store().addUser(PHONE, "abc12345");
        signIn(PHONE, "abc12345");
        main = launch(MainActivity.class);
        waitFor("the update dialog", () -> dialog() != null && screenText(dialog().getWindow().getDecorView()).contains("修复了签署问题"));
        android.app.Dialog update = dialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.dialog_negative).getVisibility());
        // The progress bar stays hidden until a download starts.
        assertFalse("no download yet", update.findViewById(R.id.progressBar).isShown());
        tap(update.findViewById(R.id.dialog_ok));
        // not on Wi-Fi: the user agrees to use mobile data
        assertTrue(screenText(dialog().getWindow().getDecorView()).contains("数据流量"));
        tap(dialog().findViewById(R.id.confirm));
        // After the user agrees, the dialog shows the progress container.
        assertEquals(View.VISIBLE, update.findViewById(R.id.progressbar_cont).getVisibility());

        File apk = deviceDownload();
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // On completion the app starts the installer for the downloaded file, passed by
        // FileProvider URI with the APK MIME type, and closes the dialog.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(app(), "com.evririx.qyoa.fileprovider", apk), install.getData());
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateOnStartCannotBeDeclined() {
        // Here the second version equals the new one, and the dialog has no decline button.
        store().publishApp("1.6.0", "1.6.0", false, APK, "必须更新");
        store().addUser(PHONE, "abc12345");
        signIn(PHONE, "abc12345");
        launch(MainActivity.class);
        waitFor("the update dialog", () -> dialog() != null && screenText(dialog().getWindow().getDecorView()).contains("必须更新"));
        assertEquals(View.GONE, dialog().findViewById(R.id.dialog_negative).getVisibility());
    }

    @Test
    public void checkForUpdateInSettings() throws Exception {
        FirmSettingActivity s = settings();
        // Publishing the installed version gives the up-to-date toast.
        store().publishApp("1.5.9", null, false, APK, "当前版本");
        tap(s, R.id.check_update);
        waitFor("the answer", () -> "当前版本已是最新版本!".equals(toast()));

        // This publish passes true, and the dialog then has no decline button.
        store().publishApp("1.6.0", null, true, APK, "新版本");
        tap(s, R.id.check_update);
        waitFor("the update dialog", () -> dialog() != null && screenText(dialog().getWindow().getDecorView()).contains("新版本"));
        android.app.Dialog update = dialog();
        assertEquals(View.GONE, update.findViewById(R.id.dialog_negative).getVisibility());
        tap(update.findViewById(R.id.dialog_ok));
        // Agrees to use mobile data, as in updateOnStartDownloadsAndInstalls.
        tap(dialog().findViewById(R.id.confirm));
        File apk = deviceDownload();
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(s).getNextStartedActivity();
        // Here settings, not main, starts the installer for the downloaded file.
        assertEquals(FileProvider.getUriForFile(app(), "com.evririx.qyoa.fileprovider", apk), install.getData());
    }
}
