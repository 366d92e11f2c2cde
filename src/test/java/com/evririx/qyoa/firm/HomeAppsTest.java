/*
 * Robolectric tests for the firm home tab: the common-apps row, which is edited on the all-apps
 * screen, and the banner carousel. Test data goes straight into the backend's store tables
 * ("apps", "commonApps") while holding the store's monitor. The helpers read those tables back by
 * app name or by the current user and firm. webUrl follows the ExamineWebActivity a tap starts and
 * returns the URL it was given.
 */
package com.evririx.qyoa.firm;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evririx.qyoa.R;
import com.evririx.qyoa.account.MineSteps;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.firm.clock.AllUseActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.backend.HomeRoutes;

/** HM1, HM2: the firm home tab's common apps (managed on the all-apps screen) and its banner. */
public class HomeAppsTest extends AppTest {

    private final MineSteps my = new MineSteps();

    /**
     * Looks up an app's id by its display name in the "apps" table, or null when no app has that
     * name.
     */
    private static String app(String name) {
        synchronized (store()) {
            for (HomeRoutes.App a : store().<HomeRoutes.App>table("apps").values()) {
                if (a.name.equals(name)) {
                    return a.id;
                }
            }
            return null;
        }
    }

    /**
     * Collects the application ids of the common apps for my.me in my.firm, in the table's
     * iteration order; manageMyCommonAppsAndOpenOne compares this list with just the 请假 app.
     */
    private List<String> myApps() {
        synchronized (store()) {
            List<String> out = new ArrayList<>();
            for (HomeRoutes.CommonApp c : store().<HomeRoutes.CommonApp>table("commonApps").values()) {
                if (c.userId.equals(my.me.id) && my.firm.id.equals(c.companyId)) {
                    out.add(c.applicationId);
                }
            }
            return out;
        }
    }

    /**
     * Follows the web screen the last tap started and returns the URL from its IntentWebParams
     * extra.
     */
    private String webUrl(Activity from) {
        ExamineWebActivity page = follow(from, ExamineWebActivity.class);
        return ((IntentWebParams) page.getIntent().getSerializableExtra("intentHttpUrl")).getWebUrl();
    }

    /** One common app (加班) is replaced by 请假 on the all-apps screen; the home tab then opens 请假's form. */
    @Test
    public void manageMyCommonAppsAndOpenOne() {
        my.user("13800000120");
        my.firm("星桥科技", true);
        synchronized (store()) {
            // Seeds one common app, 加班, for this user and firm directly in the table.
            HomeRoutes.CommonApp c = new HomeRoutes.CommonApp();
            c.id = store().newId();
            c.userId = my.me.id;
            c.companyId = my.firm.id;
            c.applicationId = app("加班");
            store().<HomeRoutes.CommonApp>table("commonApps").put(c.id, c);
        }
        signIn("13800000120", "abc12345");
        MainActivity main = launch(MainActivity.class);
        RecyclerView common = main.findViewById(R.id.commonUseRecycler);
        // The row holds the user's common apps followed by a "全部应用" entry, so with one app the
        // entry is at position 1.
        waitFor("my common apps", () -> screenText(common).contains("加班") && screenText(common).contains("全部应用"));
        MineSteps.tapRow(common, 1);
        AllUseActivity all = follow(main, AllUseActivity.class);
        RecyclerView mine = all.findViewById(R.id.DefaultUseRecycler);
        waitFor("all apps and mine", () -> screenText(all).contains("请假") && screenText(mine).contains("加班"));

        // rightText switches the all-apps screen into edit mode; the second tap below leaves it
        // and saves.
        tap(all, R.id.rightText);
        // Deletes the only common app (加班) from the "mine" list.
        tap(mine.getChildAt(0).findViewById(R.id.delete));
        // The all-apps list nests one list per group; in the first group's list, item 1 is 请假 and
        // its delete view adds it.
        RecyclerView attendance = ((RecyclerView) all.findViewById(R.id.allUseRecycler)).getChildAt(0).findViewById(R.id.allUseRecycler);
        View addLeave = attendance.getChildAt(1).findViewById(R.id.delete);
        tap(addLeave);
        // Tapping add again for an app already chosen is refused with a toast, and it is not added
        // twice.
        tap(addLeave);
        assertEquals("该应用已存在您的常用应用中", toast());
        tap(all, R.id.rightText);
        // Saving replaces the stored common apps, so the table ends with exactly 请假.
        waitFor("my apps saved", () -> myApps().equals(List.of(app("请假"))));

        waitFor("the home tab updated", () -> screenText(common).contains("请假") && !screenText(common).contains("加班"));
        MineSteps.tapRow(common, 0);
        // Tapping the first common app opens the workflow start page for that app's id.
        assertTrue(webUrl(main).endsWith("workflow/index?source=android&resourceId=" + app("请假") + "&type=start"));
    }

    @Test
    public void homeBannerOpensTheNews() {
        my.user("13800000121");
        my.firm("星桥科技", true);
        HomeRoutes.Banner notice;
        synchronized (store()) {
            notice = HomeRoutes.addBanner(store(), my.firm.id, "年会通知", "本周五下午三点年会");
        }
        signIn("13800000121", "abc12345");
        MainActivity main = launch(MainActivity.class);
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.homeBanner)).getChildAt(0);
        // Waits for the banner adapter to report three pages before moving.
        waitFor("the banners", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // Jumps to page 2 without animation; idle() lets the layout settle so that child positions
        // are up to date.
        pages.setCurrentItem(2, false);
        idle();
        // The shown page is the child whose left edge equals the pager's scroll offset; only that
        // one is tapped.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                tap(pages.getChildAt(i));
                break;
            }
        }
        // A banner opens the news preview for its own id.
        assertTrue(webUrl(main).endsWith("news-preview?source=android&articleID=" + notice.id));
    }
}
