/*
 * UI tests for internal approvals: starting a workflow from the approvals tab, browsing and
 * handling tasks in the flow lists, searching them, and the bridge messages the H5 page sends.
 * firm seeds an authenticated firm with an admin and a clerk. approvals signs the admin in and
 * opens the tab, and flows then switches to the page holding the four lists. Tasks are put into
 * the store under its lock before the screens load. The tests compare the store's records with
 * what the lists show and with the URL and JavaScript the web page receives. forgetAction clears a
 * process-wide action after each test so that later tests start clean.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.common.NetBaseCommon;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.ui.fragment.firm.sign.FirmInternalSignFragment;
import com.evririx.qyoa.ui.fragment.firm.sign.InternalSignFragment;
import com.evririx.qyoa.ui.fragment.firm.sign.flow.FlowListFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import standin.backend.FirmRoutes;
import standin.backend.FlowRoutes;
import standin.backend.HomeRoutes;
import standin.backend.Store.FlowTask;
import standin.backend.Store.Firm;
import standin.backend.Store.User;

/** Internal approvals (the H5 workflow pages and the lists of guodun-flow): CT32, CT33. */
public class InternalApprovalTest extends AppTest {

    /**
     * Set by firm(): the admin who signs in.
     */
    private User me;
    /**
     * The firm's other member, the counterparty in the seeded tasks.
     */
    private User clerk;
    /**
     * Set by firm(); its id goes into tasks and into the session check.
     */
    private Firm firm;

    /** The screens leave their action in the app-wide ActionBroadcastUtils, which outlives a test. */
    @org.junit.After
    public void forgetAction() {
        // Without this reset, the next test would start with whatever action an earlier screen
        // left behind.
        com.evririx.qyoa.util.ActionBroadcastUtils.getInstance().setAction(null);
    }

    /** Me, the admin of an authenticated firm with a clerk, both acting in it. */
    private void firm() {
        synchronized (store()) {
            me = store().addUser("13800000051", "abc12345");
            clerk = store().addUser("13800000052", "abc12345");
            // The chained assignment marks both users as authenticated.
            me.authenStatus = clerk.authenStatus = 1;
            me.userName = "赵六";
            clerk.userName = "钱七";
            firm = FirmRoutes.setupFirm(store(), "星辰科技有限公司", me);
            FirmRoutes.addMember(store(), firm, clerk.phone, "钱七");
            // Identity type 2 together with the firm's id makes both users act in the firm once
            // signed in.
            me.identityType = clerk.identityType = 2;
            me.companyId = clerk.companyId = firm.id;
        }
    }

    /** The main screen after signing in, on its approvals tab. */
    private MainActivity approvals() {
        signIn(me.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        // The second bottom tab holds the approvals.
        tap(main.findViewById(R.id.item_tab2));
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        // pop takes from the head and addAll appends to the tail, so the tree is walked
        // breadth-first. Outer fragments therefore come before nested ones, which the tests'
        // get(0) relies on.
        java.util.ArrayDeque<Fragment> todo = new java.util.ArrayDeque<>(a.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.pop();
            if (type.isInstance(f)) {
                out.add((T) f);
            }
            // Only added fragments are descended into; a fragment that is not added is still
            // reported if it matches.
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return out;
    }

    /** The approval list of one tab ("3" started by me, "2" waiting for me, "1" handled, "4" copied to me). */
    private static View flowList(MainActivity main, String type) {
        for (FlowListFragment f : fragments(main, FlowListFragment.class)) {
            // Reads the fragment's field named type by reflection and compares it with the wanted
            // code.
            if (type.equals(org.robolectric.util.ReflectionHelpers.getField(f, "type"))) {
                return f.getView();
            }
        }
        // No list fragment carries that code.
        throw new AssertionError("no list " + type);
    }

    /** The list row that shows the text, once it is there. */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the polling lambda hand back the row it found.
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            // Each poll advances the main looper by 100 ms so that pending loads and layout can
            // run. Only rows that are currently laid out are inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (screenText(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A finger tap on a list row (the lists take taps through an item touch listener). */
    private static void touch(RecyclerView list, View row) {
        // Takes the centre of the row; getLeft and getTop are relative to the row's parent, which
        // is the list receiving the events.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits past the double-tap timeout so that a listener which confirms single taps only
        // after that window gets to report this tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** The H5 page that the screen opened, loaded: it says it is ready and gets the session. */
    private static BridgeWebView loaded(ExamineWebActivity web) {
        BridgeWebView page = web.findViewById(R.id.webView);
        // Signals that the page has finished loading. After idle, the screen has pushed its data
        // by evaluating JavaScript, which the tests read back.
        page.ready();
        idle();
        return page;
    }

    // ================================================================ CT32 start an approval

    @Test
    public void startApproval() {
        firm();
        MainActivity main = approvals();
        InternalSignFragment apps = fragments(main, InternalSignFragment.class).get(0);
        RecyclerView groups = apps.getView().findViewById(R.id.allUseRecycler);
        // The app list is nested: the group's row holds its own RecyclerView under the same id.
        // That inner list's row for the app holds the logo to tap.
        View leave = row(row(groups, "请假").findViewById(R.id.allUseRecycler), "请假");
        tap(leave.findViewById(R.id.useLogo));

        ExamineWebActivity web = follow(main, ExamineWebActivity.class);
        String appId = null;
        // Scans every app in the store for the one with the tapped name; if several match, the
        // last one wins.
        for (HomeRoutes.App a : store().<HomeRoutes.App>table("apps").values()) {
            appId = "请假".equals(a.name) ? a.id : appId;
        }
        BridgeWebView page = loaded(web);
        // The start URL carries the app's id as resourceId and type=start.
        assertEquals(NetBaseCommon.BASE_H5 + "workflow/index?source=android&resourceId=" + appId + "&type=start",
                shadowOf(page).getLastLoadedUrl());
        String session = shadowOf(page).getLastEvaluatedJavascript();
        // The session script must call setUserInfo with the firm's id and the saved token. The
        // first argument prints the script if the check fails.
        assertTrue(session, session.contains("setUserInfo") && session.contains(firm.id)
                && session.contains(com.evririx.qyoa.util.SpUserUtil.getToken()));

        // The page has sent the form and closes: the session is refreshed and the screen ends.
        page.send("closeApp", "", "h5_1");
        waitFor("the page to close", web::isFinishing);
    }

    // ================================================================ CT33 browse and handle approvals

    /** The approvals tab, switched to its "数据查看" page (the four lists of InternalFlowFragment). */
    private MainActivity flows() {
        MainActivity main = approvals();
        View tabs = fragments(main, FirmInternalSignFragment.class).get(0).getView();
        tap(((TabLayout) tabs.findViewById(R.id.contractTab)).getTabAt(1).view);
        return main;
    }

    private static View flowPage(MainActivity main) {
        return fragments(main, com.evririx.qyoa.ui.fragment.firm.sign.flow.InternalFlowFragment.class).get(0).getView();
    }

    @Test
    public void handleApproval() {
        firm();
        FlowTask mine, waiting;
        synchronized (store()) {
            // One task started by me for the clerk, and one started by the clerk for me, so each
            // lands in a different list.
            mine = FlowRoutes.addTask(store(), firm.id, "报销申请", me, clerk.id);
            waiting = FlowRoutes.addTask(store(), firm.id, "请假申请", clerk, me.id);
        }
        MainActivity main = flows();
        RecyclerView started = flowList(main, "3").findViewById(R.id.process_recycler);
        row(started, "报销申请");
        assertFalse(screenText(started).contains("请假申请"));

        // Tab 1 of the flow page shows list "2", the tasks waiting for me.
        tap(((TabLayout) flowPage(main).findViewById(R.id.tabLayout)).getTabAt(1).view);
        RecyclerView todo = flowList(main, "2").findViewById(R.id.process_recycler);
        // Uses touch rather than tap because the rows react through the list's item touch
        // listener.
        touch(todo, row(todo, "请假申请"));
        ExamineWebActivity web = follow(main, ExamineWebActivity.class);
        BridgeWebView page = loaded(web);
        // The detail URL does not identify the task; its ids arrive through the setFlowParams call
        // checked next.
        assertEquals(NetBaseCommon.BASE_H5 + "workflow/detail?source=android&type=approv", shadowOf(page).getLastLoadedUrl());
        String flow = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(flow, flow.contains("setFlowParams") && flow.contains(waiting.taskId) && flow.contains(waiting.processInstanceId));

        // The page agrees and closes: the lists are loaded again.
        synchronized (store()) {
            // Records the decision in the store before the page closes, so the reloaded lists
            // reflect it.
            waiting.actionType = "agree";
        }
        page.send("closeApp", "", "h5_1");
        waitFor("the page to close", web::isFinishing);
        View todoPage = flowList(main, "2");
        // After closing, the waiting list reloads to its empty view, while the handled list "1"
        // now shows the task.
        waitFor("the emptied list", () -> todoPage.findViewById(R.id.not_have_data).getVisibility() == View.VISIBLE);
        row(flowList(main, "1").findViewById(R.id.process_recycler), "请假申请");
    }

    @Test
    public void loadingMoreUnderTheOnlyApprovalKeepsIt() {
        firm();
        synchronized (store()) {
            FlowRoutes.addTask(store(), firm.id, "报销申请", me, clerk.id);
        }
        MainActivity main = flows();
        View page = flowList(main, "3");
        RecyclerView started = page.findViewById(R.id.process_recycler);
        row(started, "报销申请");
        // Asks for more below the only row; the list that already holds the task must stay
        // visible, and the end-of-list toast is shown instead.
        pullUp(started);
        answered();
        assertEquals(View.VISIBLE, started.getVisibility());
        assertEquals("已经加载到底了...", toast());
    }

    @Test
    public void searchApprovals() {
        firm();
        synchronized (store()) {
            FlowRoutes.addTask(store(), firm.id, "报销申请", me, clerk.id);
            FlowRoutes.addTask(store(), firm.id, "请假申请", me, clerk.id);
        }
        MainActivity main = flows();
        View page = flowPage(main);
        android.widget.EditText search = page.findViewById(R.id.searchFlow);
        // Searching with an empty box gives the prompt toast.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入搜索内容", toast());

        search.setText("报销");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = page.findViewById(R.id.searchRecycler);
        row(hits, "报销申请");
        assertFalse(screenText(hits).contains("请假申请"));
        // Search hits replace the tabbed lists, whose pager is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.viewPager).getVisibility());

        search.setText("加班");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View none = null;
        // Only the page's direct children are checked, so a not_have_data view nested inside a
        // list page is not taken. The last direct match wins.
        for (int i = 0; i < ((android.view.ViewGroup) page).getChildCount(); i++) {
            View v = ((android.view.ViewGroup) page).getChildAt(i);
            none = v.getId() == R.id.not_have_data ? v : none;
        }
        // An effectively final copy is needed for the lambda below.
        View noHits = none;
        waitFor("no hits", () -> noHits.getVisibility() == View.VISIBLE);

        // Clearing the box brings the tabs back.
        search.setText("");
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void pageBridgeHandlers() {
        firm();
        MainActivity main = approvals();
        InternalSignFragment apps = fragments(main, InternalSignFragment.class).get(0);
        RecyclerView groups = apps.getView().findViewById(R.id.allUseRecycler);
        tap(row(row(groups, "请假").findViewById(R.id.allUseRecycler), "加班").findViewById(R.id.useLogo));
        ExamineWebActivity web = follow(main, ExamineWebActivity.class);
        BridgeWebView page = loaded(web);

        // "0" hides the native bar. The reply for callback id h5_1 is then evaluated as JavaScript
        // in the page.
        page.send("showNativeActionBar", "0", "h5_1");
        idle();
        assertEquals(View.GONE, web.findViewById(R.id.activityBar).getVisibility());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("h5_1"));
        // "1" shows the bar again; this time there is no callback id.
        page.send("showNativeActionBar", "1", "");
        idle();
        assertEquals(View.VISIBLE, web.findViewById(R.id.activityBar).getVisibility());

        // The file name's extension is checked as for attachments, so the dummy URL is never used.
        page.send("appdownfile", "{\"name\":\"a.docx\",\"url\":\"x\"}", "");
        idle();
        assertEquals("文件格式类型不支持，无提供预览", toast());

        // appback finishes the screen.
        page.send("appback", "", "");
        idle();
        assertTrue(web.isFinishing());
    }
}
