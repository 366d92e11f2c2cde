package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplySealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpUserUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Map;

import standin.backend.FlowRoutes;
import standin.backend.Store;

/** AC31-AC34 and AC38: messages by category, opening one, the unread badge, push, the error report. */
public class MessageTest extends AppTest {

    private Store.User user() {
        // Its password is the one every signIn in this class passes.
        return store().addUser("13800000031", "abc12345");
    }

    MessageActivity openMessages() {
        // Every call starts the screen with the same "entrance" extra.
        Intent i = new Intent(app(), MessageActivity.class).putExtra("entrance", "mineEntrance");
        return launch(MessageActivity.class, i);
    }

    /** The list of the message page (tab) at the given position. */
    static RecyclerView list(MessageActivity a, int page) {
        // Pages are indexed as the fragment manager holds them. The tests treat index 0 as the
        // page listing every message, 3 as the system tab and 4 as a tab with nothing in it.
        Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        return f.requireView().findViewById(R.id.process_recycler);
    }

    static int rows(RecyclerView rv) {
        // Gives 0 before an adapter is attached, so a waitFor can poll this before the first load
        // without a null pointer.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A finger tap on a row (RecyclerItemClickListener reads touches). */
    static void tapRow(RecyclerView rv, int position) {
        // Rows off screen are not laid out, and findViewByPosition would return null for them, so
        // the list scrolls first.
        rv.scrollToPosition(position);
        idle();
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " not shown", row);
        // The tap point is the row's centre in the list's own coordinates, which
        // dispatchTouchEvent on the list expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 40 ms later at the same point make a short tap that reaches the
        // touch-based click listener. performClick on the row would not reach it.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void browseMessagesByCategoryPageAndMarkRead() {
        Store.User u = user();
        // For 23 messages, i % 3 == 0 holds for 3, 6, …, 21, giving 7 "system" messages and 16
        // "oa" ones.
        for (int i = 1; i <= 23; i++) {
            store().addMessage(u.id, i % 3 == 0 ? "system" : "oa", "undo", "消息" + i);
        }
        signIn(u.phone, "abc12345");
        MessageActivity a = openMessages();
        RecyclerView all = list(a, 0);
        // The first load shows 20 of the 23. Message 23 appears in it because the newest come
        // first.
        waitFor("the first page", () -> rows(all) == 20);
        assertTrue(screenText(all).contains("消息23"));

        // One pull-up brings the remaining 3 (23 rows). A second finds nothing more and shows the
        // end-of-list toast without adding rows.
        pullUp(all);
        waitFor("the second page", () -> rows(all) == 23);
        pullUp(all);
        waitFor("the end", () -> "已经加载到底了...".equals(toast()));
        assertEquals(23, rows(all));
        assertTrue(screenText(list(a, 4)).contains("暂无消息"));

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The TabLayout's first child is the strip of tab views, and its child 3 is the fourth
        // tab, matching list page 3.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        RecyclerView system = list(a, 3);
        waitFor("system messages", () -> rows(system) == 7);
        assertTrue(screenText(system).contains("系统消息"));
        assertFalse(screenText(system).contains("审批消息"));

        // Takes the twenty-first value the store yields. In insertion order that is message 21,
        // the newest with i % 3 == 0, so it is row 0 on the system tab.
        String id = ((Store.Message) store().messages.values().toArray()[20]).id;
        tapRow(system, 0);
        waitFor("the unread dot to go", () -> system.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.unread_flag).getVisibility() == View.GONE);
        // In the store, status 2 is what the tap on an unread message leaves behind.
        assertEquals(2, store().messages.get(id).status);
    }

    @Test
    public void openMessageOfAFirmSwitchesIdentityFirst() {
        Store.User u = user();
        Store.Firm f = store().addFirm("远景科技", u);
        // The message's content carries a firm id and login type "2". Opening it must first switch
        // the user into that firm's identity, then show the seal screen.
        Store.Message m = store().addMessage(u.id, "else", "seal", "成员申请使用印章");
        m.content.put("companyId", f.id);
        m.content.put("loginType", "2");
        signIn(u.phone, "abc12345");
        MessageActivity a = openMessages();
        RecyclerView all = list(a, 0);
        // Waiting for one laid-out child as well as one adapter row ensures tapRow finds a view to
        // touch.
        waitFor("the message", () -> rows(all) == 1 && all.getChildCount() == 1 && screenText(all).contains("成员申请使用印章"));
        tapRow(all, 0);
        // The identity type stored locally turns to 2 only once the switch answer arrives, so this
        // is polled.
        waitFor("the switch", () -> SpUserUtil.getUserIdentityTyp() == 2);
        assertEquals(f.id, SpUserUtil.getCompanyID());
        follow(a, ApplySealActivity.class);
    }

    @Test
    public void unreadBadgeShowsUntilTheMessageIsRead() {
        Store.User u = user();
        store().addMessage(u.id, "system", "undo", "系统维护通知");
        signIn(u.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        // The main screen's hint view stays visible while an unread message exists and goes away
        // once the list reports it read.
        View badge = main.findViewById(R.id.messageHint);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);

        tap(main, R.id.remind_message);
        MessageActivity a = follow(main, MessageActivity.class);
        RecyclerView all = list(a, 0);
        waitFor("the message", () -> all.getChildCount() == 1 && screenText(all).contains("系统维护通知"));
        tapRow(all, 0);
        waitFor("the badge to go", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void pushRegistersBindsAliasAndOpensTheMessages() {
        Store.User u = user();
        signIn(u.phone, "abc12345");
        // Sign-in leaves a device id locally. The store's alias table must then map that device to
        // the user's id.
        String device = SpUserUtil.getDeviceId();
        assertFalse(device.isEmpty());
        waitFor("the alias", () -> u.id.equals(store().aliases.get(device)));

        // The push server sends to the device bound to the user's alias.
        store().addMessage(u.id, "system", "undo", "您有一份合同待签署");
        CloudPushService push = PushServiceFactory.getCloudPushService();
        assertEquals(device, push.getDeviceId());
        // Hands the service a notification as if one had arrived from the push server. The posted
        // system notification is then read back from the shadow manager.
        push.onNotification("消息通知", "您有一份合同待签署");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有一份合同待签署", shadowOf(n).getContentText());

        try {
            // Sends the notification's PendingIntent as a tap on it would. A cancelled intent
            // fails the test.
            n.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        idle();
        // The receiver starts MainActivity with MessageActivity on top (newest comes first here).
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Launching with the started intent keeps any extras the receiver put on it.
        MessageActivity a = launch(MessageActivity.class, next);
        waitFor("the pushed message", () -> screenText(list(a, 0)).contains("您有一份合同待签署"));
    }

    @Test
    public void refusedSwitchOpensNothing() {
        Store.User u = user();
        // The firm belongs to a second user, so u is not one of its members and the switch is
        // refused.
        Store.Firm f = store().addFirm("已退出企业", store().addUser("13800000032", "abc12345"));
        Store.Message m = store().addMessage(u.id, "else", "seal", "印章申请");
        m.content.put("companyId", f.id);
        m.content.put("loginType", "2");
        signIn(u.phone, "abc12345");
        MessageActivity a = openMessages();
        RecyclerView all = list(a, 0);
        waitFor("the message", () -> rows(all) == 1 && all.getChildCount() == 1 && screenText(all).contains("印章申请"));
        tapRow(all, 0);
        waitFor("the refusal", () -> "无权切换到该身份".equals(toast()));
        // The refused switch leaves the identity at type 1, with no dialog left showing and no
        // screen started.
        assertEquals(1, SpUserUtil.getUserIdentityTyp());
        assertFalse(dialog() != null && dialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedAnswerSendsAnErrorReport() {
        store().addUser("13800000038", "abc12345");
        // Goes through the real login form with a password unlike the stored one, so the backend's
        // refusal produces both the toast and the report.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edUsername, "13800000038");
        type(login, R.id.edPassword, "abc99999");
        tap(login, R.id.agreeAgreement);
        tap(login, R.id.loginUser);
        waitFor("the error report", () -> store().errorReports.size() == 1);
        // The single report records the endpoint called, the refusal text, and the fixed type,
        // terminal and grade values.
        Map<String, Object> r = store().errorReports.get(0);
        assertEquals(NetWorkUrl.LOGIN_USER, r.get("url"));
        assertEquals("账号或密码错误", r.get("content"));
        assertEquals("http", r.get("type"));
        assertEquals("android", r.get("terminal"));
        assertEquals("info", r.get("grade"));
        assertEquals("账号或密码错误", toast());
    }

    @Test
    public void messagesRouteByTag() {
        Store.User u = user();
        Store.User boss = store().addUser("13800000033", "abc12345");
        // The first task passes u.id. The second passes boss.id and gets u only on its copy list.
        Store.FlowTask mine = FlowRoutes.addTask(store(), null, "请假", boss, u.id);
        Store.FlowTask cc = FlowRoutes.addTask(store(), null, "报销", boss, boss.id);
        cc.ccUserIds.add(u.id);
        // Messages are added cc first, then mine, then the contract one below. Newest first, the
        // rows read contract (0), mine (1), cc (2).
        for (Store.FlowTask t : new Store.FlowTask[]{cc, mine}) {
            Store.Message m = store().addMessage(u.id, "oa", "oa", t.formName + "审批");
            m.content.put("taskDefinitionKey", t.taskDefinitionKey);
            m.content.put("processInstanceId", t.processInstanceId);
        }
        store().addMessage(u.id, "audit_sign", "contract", "合同待签署").content.put("contractId", "c1");
        signIn(u.phone, "abc12345");
        MessageActivity a = openMessages();
        RecyclerView all = list(a, 0);
        waitFor("the messages", () -> rows(all) == 3);

        tapRow(all, 0);
        // The user has not passed real-name checks, so the contract row only shows a toast and
        // starts nothing.
        assertEquals("您还未实名认证，不能查看合同详情", toast());
        tapRow(all, 1);
        waitFor("the approval page", () -> shadowOf(a).peekNextStartedActivity() != null);
        ExamineWebActivity web = follow(a, ExamineWebActivity.class);
        shadowOf(app()).clearNextStartedActivities(); // the page's permission request
        // Row 1 is the task for u, opened in approval mode.
        assertTrue(((IntentWebParams) web.getIntent().getSerializableExtra("intentHttpUrl")).getWebUrl().endsWith("workflow/detail?source=android&type=approv"));
        tapRow(all, 2);
        waitFor("the read-only page", () -> shadowOf(a).peekNextStartedActivity() != null);
        web = follow(a, ExamineWebActivity.class);
        IntentWebParams p = (IntentWebParams) web.getIntent().getSerializableExtra("intentHttpUrl");
        // Row 2 is the copied task, opened read-only and carrying the cc task's process instance
        // id.
        assertTrue(p.getWebUrl().endsWith("type=view"));
        assertEquals(cc.processInstanceId, p.getObject().getProcessInstanceId());
    }
}
