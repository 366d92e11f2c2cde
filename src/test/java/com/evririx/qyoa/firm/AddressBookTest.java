/*
 * Robolectric UI tests that drive the app's firm address book from the main screen's tab and check
 * what the screens show, the toasts they raise and the state left in the shared store. Each test
 * first seeds users, firms, departments, members, applications or contacts into store() while
 * holding its lock, then signs in and moves between screens by tapping, using open to tap and
 * follow in one step. inFirm must run before the other seeding helpers, because they read the me
 * and firm fields it sets. Helpers stand in for a finger on RecyclerView rows, for permission
 * prompts, for results of screens started for a result, and for the camera, both when reading a
 * rendered QR code and when feeding text to the scanner. Content that comes back from a request is
 * checked through waitFor, while refusals made before any request is sent are asserted at once.
 */
package com.evririx.qyoa.firm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplyFirmActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.GeneralFillMemberMessageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ScanAddActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ScanAddFirmActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.DomesticAddFriendActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.DomesticCompileUserActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.DomesticSearchMemberActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.ExternalLinkmanDetailActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.AddCompanyActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmCompileFriendActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmCopyLinkActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmExternalLinkmanActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmGeneralAddFriendActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmMemberActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmMemberDetailActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmScanActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmSearchMemberActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmShareAddActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmSuperAddFriendActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmTissueActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.SelectDeptActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.SuperAddMemberActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyQrCodeActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.local_book.LocalContactActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.AddressBookRoutes;
import standin.backend.FirmRoutes;
import standin.backend.Store;

/** AB1-AB18: the firm address book and its members, invitations and QR codes, external contacts. */
public class AddressBookTest extends AppTest {

    /**
     * The user the tests sign in as. Only inFirm sets it, so tests that skip inFirm must not call
     * bookTab, contact or inFirm-dependent helpers.
     */
    private Store.User me;
    /**
     * The firm made by inFirm. Every member, department, application and contact helper attaches
     * its records to this firm.
     */
    private Store.Firm firm;

    /** Me in 星桥科技, as its admin or as a plain member; my next login enters the firm. */
    private void inFirm(boolean admin) {
        // Seeding happens while holding the store's monitor, as the other seeding helpers here
        // also do, so these writes do not interleave with other code that locks the same object.
        synchronized (store()) {
            me = store().addUser("13800000001", "abc12345");
            me.userName = "王小明";
            me.aliasName = "小明";
            Store.User boss = admin ? me : store().addUser("13800000009", "abc12345");
            firm = FirmRoutes.setupFirm(store(), "星桥科技", boss);
            if (!admin) {
                FirmRoutes.addMember(store(), firm, me.phone, "小明");
            }
            // These are set only after the firm exists, because companyId is copied from firm.id.
            me.identityType = 2;
            me.companyId = firm.id;
        }
    }

    /** Signed in, on the main screen's address book tab. */
    private MainActivity bookTab() {
        // The password matches the one inFirm registered.
        signIn(me.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        // The firm identity's tab bar. Tests for a user outside any firm use domestic_bottom_view
        // and item_tab3 instead.
        BottomNavigationView tabs = main.findViewById(R.id.firm_bottom_view);
        tap(tabs.findViewById(R.id.item_tab4));
        return main;
    }

    /**
     * With no deptIds the member is added without a department. Each id given must come from dept.
     */
    private Store.Member member(String phone, String name, String... deptIds) {
        synchronized (store()) {
            return FirmRoutes.addMember(store(), firm, phone, name, deptIds);
        }
    }

    /**
     * A null parentId makes a top-level department. The returned id can be passed as the parent of
     * a sub-department or to member.
     */
    private String dept(String name, String parentId) {
        synchronized (store()) {
            return FirmRoutes.addDept(store(), firm, parentId, name).id;
        }
    }

    /**
     * Taps the view with id on from and returns the next screen as follow gives it, typed as next.
     * Tests use it both to open a screen and to assert that a tap leads to that class.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> next) {
        tap(from, id);
        return follow(from, next);
    }

    /** The member's details, opened from the list on the address book tab. */
    private FirmMemberDetailActivity detailOf(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.personRecycler);
        // The list fills only after the members request answers, so the row is awaited before its
        // position is used. rowWith then runs again to find the same position for the tap.
        waitFor("the members", () -> rowWith(list, name) >= 0);
        tapRow(list, rowWith(list, name));
        FirmMemberDetailActivity d = follow(main, FirmMemberDetailActivity.class);
        // The detail screen loads its own data, so it is ready only once the name appears in its
        // text.
        waitFor("the details", () -> screenText(d).contains(name));
        return d;
    }

    /** A list row, scrolled into view as the user would. */
    private static View row(RecyclerView list, int position) {
        // The idle lets the layout manager lay the row out. findViewByPosition returns null for a
        // row that is not laid out, which the assert turns into a failure that names the position.
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    /** A finger tap on a list row (the lists take taps through RecyclerItemClickListener). */
    private static void tapRow(RecyclerView list, int position) {
        // Advancing the main looper clock 400 ms before each tap keeps two taps in a row on the
        // same list from being read as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // not a double tap
        View r = row(list, position);
        // getLeft and getTop are relative to the RecyclerView, and the events go to that list, so
        // this is the row's centre in the list's own coordinates. For example, a row at top 120
        // with height 80 is hit at y 160.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a single tap gesture for the list's
        // touch listener. The idle afterwards runs whatever the tap posts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps a view inside a list row. */
    private static void tap(RecyclerView list, int id, int position) {
        // Goes through row, so the row is scrolled into view before the child view is found and
        // tapped.
        tap(row(list, position).findViewById(id));
    }

    /** The position of the row showing a text, or -1. */
    private static int rowWith(RecyclerView list, String text) {
        // Every row up to the first match is scrolled into view by row, and the text match is a
        // substring test. A search for one name therefore also matches a longer name that contains
        // it, if that row comes first. An empty adapter gives -1.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (screenText(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fails with a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps a button inside the dialog that dialog() returns, as used for the confirm and continue
     * buttons of the confirmation dialogs.
     */
    private static void confirm(int button) {
        tap(dialog().findViewById(button));
    }

    // ---------------------------------------------------------------- AB1-AB5

    @Test
    public void browseAllMembers() {
        inFirm(true);
        member("13900000001", "李雷");
        member("13900000002", "韩梅梅");
        MainActivity main = bookTab();
        // The detail screen is reached by a tap on the list row, not by launching it directly, so
        // the row's click handling is part of what is checked.
        FirmMemberDetailActivity detail = detailOf(main, "韩梅梅");
        assertTrue(screenText(detail).contains("13900000002"));
        assertFalse(screenText(main).contains("Letter"));
    }

    @Test
    public void browseTheOrganisationTree() {
        inFirm(true);
        // rd and a second department are top-level, and web sits under rd. One member is in rd and
        // the other only in web, so the tree's levels can be told apart.
        String rd = dept("研发部", null);
        dept("市场部", null);
        String web = dept("前端组", rd);
        member("13900000001", "李雷", rd);
        member("13900000002", "韩梅梅", web);
        MainActivity main = bookTab();
        FirmTissueActivity tree = open(main, R.id.firm_framework, FirmTissueActivity.class);
        waitFor("the departments", () -> screenText(tree).contains("市场部"));
        assertTrue(screenText(tree).contains("星桥科技"));

        // Row 0 is rd, the first top-level department. Opening it is expected to list rd's direct
        // member and its sub-department in the same screen, but not the member who is only in web.
        tapRow(tree.findViewById(R.id.tissueRecycler), 0);
        waitFor("研发部", () -> screenText(tree).contains("李雷") && screenText(tree).contains("前端组"));
        assertFalse(screenText(tree).contains("韩梅梅"));

        // At this level row 0 is the sub-department web. It opens a separate member list screen
        // instead of expanding further.
        tapRow(tree.findViewById(R.id.tissueRecycler), 0);
        FirmMemberActivity members = follow(tree, FirmMemberActivity.class);
        waitFor("前端组's members", () -> screenText(members).contains("韩梅梅"));
        assertFalse(screenText(members).contains("李雷"));
        tapRow(members.findViewById(R.id.memberRecycler), 0);
        FirmMemberDetailActivity detail = follow(members, FirmMemberDetailActivity.class);
        waitFor("the details", () -> screenText(detail).contains("13900000002"));
    }

    /** Another admin deletes the department whose members I am looking at: my refresh is refused. */
    @Test
    public void refusedRefreshOfADepartmentsMembers() {
        inFirm(true);
        String rd = dept("研发部", null);
        member("13900000001", "李雷", rd);
        MainActivity main = bookTab();
        FirmTissueActivity tree = open(main, R.id.firm_framework, FirmTissueActivity.class);
        waitFor("the departments", () -> screenText(tree).contains("研发部"));
        tapRow(tree.findViewById(R.id.tissueRecycler), 0);
        FirmMemberActivity members = follow(tree, FirmMemberActivity.class);
        waitFor("研发部's members", () -> screenText(members).contains("李雷"));

        // Removing the department straight from the store's table mimics another admin deleting it
        // while this screen still shows its members.
        synchronized (store()) {
            store().table("depts").remove(rd);
        }
        SmartRefreshLayout refresh = members.findViewById(R.id.refreshLayout);
        // After answered(), the refresh must have stopped and the server's refusal must show as a
        // toast. The rows loaded before stay usable, as the tap below checks.
        refresh.autoRefresh();
        answered();
        assertFalse(refresh.isRefreshing());
        assertEquals("部门不存在", toast());
        // The rows shown are still the list's: a tap opens the member.
        tapRow(members.findViewById(R.id.memberRecycler), 0);
        FirmMemberDetailActivity detail = follow(members, FirmMemberDetailActivity.class);
        waitFor("the details", () -> screenText(detail).contains("13900000001"));
    }

    @Test
    public void searchMembersByName() {
        inFirm(true);
        member("13900000001", "李雷");
        member("13900000002", "韩梅梅");
        MainActivity main = bookTab();
        FirmSearchMemberActivity search = open(main, R.id.search, FirmSearchMemberActivity.class);
        // The full member list must have loaded before a query is typed.
        waitFor("everyone", () -> rowWith(search.findViewById(R.id.allPersonRecycler), "韩梅梅") >= 0);
        type(search, R.id.edSealName, "梅");
        tap(search, R.id.searchSeal);
        RecyclerView hits = search.findViewById(R.id.searchSealRecycler);
        // The one-character query matches only one of the two seeded names, so exactly one hit is
        // expected, and the hits list must be visible.
        waitFor("the hits", () -> hits.isShown() && hits.getAdapter().getItemCount() == 1);
        tapRow(hits, 0);
        FirmMemberDetailActivity detail = follow(search, FirmMemberDetailActivity.class);
        waitFor("the details", () -> screenText(detail).contains("13900000002"));
    }

    @Test
    public void searchRefusesAnEmptyNameAndSaysWhenNobodyMatches() {
        // A plain member is enough, since search is open to anyone in the firm.
        inFirm(false);
        MainActivity main = bookTab();
        FirmSearchMemberActivity search = open(main, R.id.search, FirmSearchMemberActivity.class);
        // An empty name is refused locally, so the toast is asserted at once without waitFor.
        tap(search, R.id.searchSeal);
        assertEquals("请输入要搜索的成员姓名", toast());
        type(search, R.id.edSealName, "张三");
        tap(search, R.id.searchSeal);
        // A non-empty name goes to the server, so the no-match answer is awaited. The hits list
        // stays hidden afterwards.
        waitFor("the answer", () -> "未搜索到成员".equals(toast()));
        assertFalse(search.findViewById(R.id.searchSealRecycler).isShown());
    }

    @Test
    public void viewAMembersDetails() {
        inFirm(true);
        String rd = dept("研发部", null);
        synchronized (store()) {
            // The extra fields are set on the stored member after it is created. postName goes
            // into the map of his first department.
            Store.Member m = member("13900000001", "李雷", rd);
            m.workNum = "1024";
            m.companyEmail = "li@xq.com";
            m.depts.get(0).put("postName", "架构师");
        }
        MainActivity main = bookTab();
        FirmMemberDetailActivity detail = detailOf(main, "李雷");
        waitFor("his departments", () -> screenText(detail).contains("研发部"));
        String text = screenText(detail);
        // Besides work number and email, the screen must show the role label that the add form
        // also shows on its first department row (see addForm).
        assertTrue(text, text.contains("1024") && text.contains("li@xq.com") && text.contains("普通员工"));
        // disFriend is visible when the viewer is an admin. The next test checks that it is hidden
        // for a plain member.
        assertTrue(detail.findViewById(R.id.disFriend).isShown());
    }

    @Test
    public void onlyAnAdminSeesEditAndRemoveAndAddsDirectly() {
        inFirm(false);
        member("13900000001", "李雷");
        MainActivity main = bookTab();
        FirmMemberDetailActivity detail = detailOf(main, "李雷");
        assertFalse(detail.findViewById(R.id.disFriend).isShown());
        // For a plain member the add button leads to FirmGeneralAddFriendActivity rather than the
        // admin's FirmSuperAddFriendActivity.
        open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
    }

    @Test
    public void removeAMember() {
        inFirm(true);
        Store.Member li = member("13900000001", "李雷");
        MainActivity main = bookTab();
        FirmMemberDetailActivity detail = detailOf(main, "李雷");
        // Delete asks for confirmation first. On success the detail screen closes, the store no
        // longer holds the member object, and the address book tab reloads without him.
        tap(detail, R.id.delete_friend);
        confirm(R.id.confirm);
        waitFor("the removal", detail::isFinishing);
        assertEquals("删除成员成功", toast());
        assertFalse(firm.members.contains(li));
        waitFor("the list to reload", () -> !screenText(main).contains("李雷"));
    }

    @Test
    public void removingOneselfOrWithoutAdminRightsIsRefused() {
        inFirm(true);
        Store.Member li = member("13900000001", "李雷");
        MainActivity main = bookTab();
        // My own row is found by the alias inFirm gave me.
        FirmMemberDetailActivity self = detailOf(main, "小明");
        tap(self, R.id.delete_friend);
        confirm(R.id.confirm);
        // The server refuses to let me delete myself, and the detail screen stays open.
        waitFor("the refusal", () -> "不能删除自己".equals(toast()));
        assertFalse(self.isFinishing());

        synchronized (store()) { // another admin takes my rights while the app still shows them
            // Only the store changes, so the app still offers delete and the refusal has to come
            // from the server.
            firm.member(me.id).admin = false;
        }
        FirmMemberDetailActivity detail = detailOf(main, "李雷");
        tap(detail, R.id.delete_friend);
        confirm(R.id.confirm);
        waitFor("the refusal", () -> "仅企业管理员可操作".equals(toast()));
        // Both members remain: me and the one whose removal was refused.
        assertEquals(2, firm.members.size());
        assertTrue(firm.members.contains(li));
    }

    // ---------------------------------------------------------------- AB6-AB8

    /** The add-member form, opened from the address book as an admin. */
    private SuperAddMemberActivity addForm(MainActivity main) {
        // Admins reach the add form through FirmSuperAddFriendActivity. The form is ready once its
        // first department row shows the role label.
        FirmSuperAddFriendActivity add = open(main, R.id.add_friend, FirmSuperAddFriendActivity.class);
        SuperAddMemberActivity form = open(add, R.id.fillMemberMessage, SuperAddMemberActivity.class);
        waitFor("the first department row", () -> screenText(form).contains("普通员工"));
        return form;
    }

    @Test
    public void addAMemberDirectly() {
        inFirm(true);
        dept("研发部", null);
        MainActivity main = bookTab();
        SuperAddMemberActivity form = addForm(main);
        type(form, R.id.userName, "李雷");
        type(form, R.id.userPhone, "13900000001");
        type(form, R.id.edJobNum, "1024");
        tap(form, R.id.deptName);
        // Tapping the department field starts SelectDeptActivity for a result. That start is only
        // recorded, so the picker is launched here by hand with the recorded intent, and its
        // result is handed back at the receiveResult line below.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        SelectDeptActivity depts = launch(SelectDeptActivity.class, pick.intent);
        waitFor("the departments", () -> screenText(depts).contains("研发部"));
        // At the first level, row 0 shows the firm itself and row 1 the top-level department.
        // Tapping select on row 1 moves into that department, after which the firm row is gone,
        // and row 0 is then picked and confirmed with the title bar's right button.
        tap(depts.findViewById(R.id.selectDepartRecycler), R.id.select, 1); // into 研发部
        waitFor("研发部", () -> !screenText(depts).contains("星桥科技") && screenText(depts).contains("研发部"));
        tap(depts.findViewById(R.id.selectDepartRecycler), R.id.select, 0);
        tap(depts, R.id.title_bart_right);
        // Delivers the picker's result code and data to the form, as the system would when the
        // picker finishes. The idle lets the form show the chosen department.
        shadowOf(form).receiveResult(pick.intent, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
        idle();
        type(form, R.id.edDutyName, "架构师");
        tap(form, R.id.submit);
        waitFor("the member", form::isFinishing);
        assertEquals("添加成员成功", toast());
        // Index 0 holds me, added when setupFirm made the firm, so the new member is at index 1.
        Store.Member li = firm.members.get(1);
        // The name typed into userName is stored as the member's aliasName.
        assertEquals(Arrays.asList("李雷", "13900000001", "1024"), Arrays.asList(li.aliasName, li.phone, li.workNum));
        assertEquals("研发部", li.depts.get(0).get("deptName"));
        assertEquals("架构师", li.depts.get(0).get("postName"));
        waitFor("the list to show him", () -> screenText(main).contains("李雷"));
    }

    @Test
    public void addingChecksTheFormAndRefusesAPhoneAlreadyInTheFirm() {
        inFirm(true);
        member("13900000001", "李雷");
        MainActivity main = bookTab();
        SuperAddMemberActivity form = addForm(main);
        // Checks run in form order: the empty name is refused first, then a seven-digit phone.
        // Both are local, so the toasts are asserted at once.
        tap(form, R.id.submit);
        assertEquals("请输入联系人姓名", toast());
        type(form, R.id.userName, "李雷");
        type(form, R.id.userPhone, "1390000");
        tap(form, R.id.submit);
        assertEquals("请输入正确手机号", toast());
        type(form, R.id.userPhone, "13900000001");
        tap(form, R.id.submit);
        // An eleven-digit phone passes the local check, and the server refuses it because a member
        // already has it. The form stays open and the count stays at two, me and the existing
        // member.
        waitFor("the refusal", () -> "手机号13900000001已是企业成员".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(2, firm.members.size());
    }

    @Test
    public void editAMember() {
        inFirm(true);
        synchronized (store()) {
            // Registering a user with this phone before adding the member gives an activated
            // member, whose phone the edit screen must not let anyone change.
            store().addUser("13900000001", "abc12345");
        }
        Store.Member li = member("13900000001", "李雷");
        MainActivity main = bookTab();
        FirmMemberDetailActivity detail = detailOf(main, "李雷");
        FirmCompileFriendActivity edit = open(detail, R.id.compile, FirmCompileFriendActivity.class);
        waitFor("his departments", () -> screenText(edit).contains("普通员工"));
        assertFalse(edit.findViewById(R.id.userPhone).isEnabled()); // an activated member keeps his phone
        type(edit, R.id.userName, "李雷雷");
        type(edit, R.id.edJobNum, "x1");
        tap(edit, R.id.submit);
        // A non-numeric work number is refused locally, before any request, so the toast is
        // asserted at once.
        assertEquals("您输入的不是数字类型", toast());
        type(edit, R.id.edJobNum, "2048");
        tap(edit, R.id.submit);
        waitFor("the change", edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("李雷雷", li.aliasName);
        assertEquals("2048", li.workNum);
        // The address book tab reloads after the edit and must show the new alias.
        waitFor("the list to show it", () -> screenText(main).contains("李雷雷"));
    }

    /** The host's contacts (ContactsContract's phone numbers), as the test fills them. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // The query ignores the uri, selection, arguments and sort order, and returns the same
            // two rows under whatever column names the caller asked for. The numbers carry dashes
            // and spaces, so the screens must strip them. For example, "139 0000 0006" is expected
            // as "13900000006".
            MatrixCursor c = new MatrixCursor(columns); // display_name, data1
            c.addRow(new Object[]{"张伟", "139-0000-0005"});
            c.addRow(new Object[]{"赵敏", "139 0000 0006"});
            return c;
        }

        /**
         * The provider only answers queries. Writes return null or 0 and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickAPhoneContactToAdd() {
        // Registering the provider under the contacts authority sends the app's contact queries to
        // PhoneBook for this test.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        inFirm(true);
        MainActivity main = bookTab();
        FirmSuperAddFriendActivity add = open(main, R.id.add_friend, FirmSuperAddFriendActivity.class);
        tap(add, R.id.selectAddressBook);
        // The tap makes the screen request the contacts permission. Granting it lets the screen go
        // on to LocalContactActivity.
        allowPermissions(add);
        LocalContactActivity book = phoneBook(follow(add, LocalContactActivity.class));
        // Confirming with nothing selected is refused with a toast, and the screen stays open.
        tap(book, R.id.title_bart_right);
        assertEquals("请先选择通讯人", toast());
        // Row 1 is the second cursor row, as the name and number asserted on the form show.
        tap(book.findViewById(R.id.localRecycler), R.id.select, 1);
        tap(book, R.id.title_bart_right);
        SuperAddMemberActivity form = follow(book, SuperAddMemberActivity.class);
        assertEquals("赵敏", text(form, R.id.userName));
        assertEquals("13900000006", text(form, R.id.userPhone));
        // The phone book closes itself after passing the chosen contact to the form it starts.
        assertTrue(book.isFinishing());
    }

    /** The phone book screen once it has read the contacts (it reads them 200 ms after opening). */
    private static LocalContactActivity phoneBook(LocalContactActivity book) {
        // Advancing the clock 300 ms clears the phone book's read delay with some margin. The wait
        // then holds until the second contact's name appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor("the phone book", () -> screenText(book).contains("赵敏"));
        return book;
    }

    private static void allowPermissions(Activity a) {
        // Answers the most recent permission request with every permission granted. The grant is
        // recorded on the application first, so code that checks the permission again in the
        // callback sees it granted, and then the activity's callback is called with the same
        // request code.
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        int[] granted = new int[r.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        idle();
    }

    // ---------------------------------------------------------------- AB9-AB10

    private Store.User applicant(String phone, String name, int workType) {
        // Creates a registered user with a pending application to the firm. A workType 2 applicant
        // is made a member first, and these tests use that case for a quit request. A workType 1
        // applicant is not a member.
        synchronized (store()) {
            Store.User u = store().addUser(phone, "abc12345");
            u.userName = name;
            if (workType == 2) {
                FirmRoutes.addMember(store(), firm, phone, name);
            }
            Store.Application a = new Store.Application();
            a.id = store().newId();
            a.companyId = firm.id;
            a.userId = u.id;
            a.workType = workType;
            a.applyRemark = workType == 1 ? "想加入" : "要离职";
            a.createTime = Store.now();
            store().applications.put(a.id, a);
            return u;
        }
    }

    private ApplyFirmActivity applications(MainActivity main) {
        FirmSuperAddFriendActivity add = open(main, R.id.add_friend, FirmSuperAddFriendActivity.class);
        ApplyFirmActivity list = open(add, R.id.rightText, ApplyFirmActivity.class);
        // The list is ready once the first applicant's phone shows in a row.
        waitFor("the applications", () -> rowWith(list.findViewById(R.id.recordRecycler), "13900000001") >= 0);
        return list;
    }

    @Test
    public void acceptAJoinApplication() {
        inFirm(true);
        Store.User li = applicant("13900000001", "李雷", 1);
        MainActivity main = bookTab();
        ApplyFirmActivity list = applications(main);
        // Agreeing to the join on row 0 opens the add-member form filled in for the applicant,
        // whose phone must be in userPhone. Submitting it as shown makes him a member.
        tap(list.findViewById(R.id.recordRecycler), R.id.agreeApply, 0);
        SuperAddMemberActivity form = follow(list, SuperAddMemberActivity.class);
        waitFor("the first department row", () -> screenText(form).contains("普通员工"));
        assertEquals("13900000001", text(form, R.id.userPhone));
        tap(form, R.id.submit);
        waitFor("the member", form::isFinishing);
        assertNotNull(firm.member(li.id));
        // The only application then carries status 3, the same value the accepted quit gets in the
        // next test.
        assertEquals(3, store().applications.values().iterator().next().applyStatus);
    }

    @Test
    public void rejectAJoinAndAcceptAQuit() {
        inFirm(true);
        applicant("13900000001", "李雷", 1);
        Store.User han = applicant("13900000002", "韩梅梅", 2);
        MainActivity main = bookTab();
        ApplyFirmActivity list = applications(main);
        RecyclerView rows = list.findViewById(R.id.recordRecycler);
        // The join application was made first, so it is row 1 in a list that shows the newest
        // first. The dialog is confirmed with goOn.
        tap(rows, R.id.refuseApply, 1); // the newest first
        confirm(R.id.goOn);
        waitFor("the rejection", () -> "已拒绝加入申请".equals(toast()));
        tap(rows, R.id.agreeApply, 0);
        confirm(R.id.goOn);
        waitFor("the quit", () -> "已同意退出申请".equals(toast()));
        // Accepting the quit removes that member from the firm.
        assertNull(firm.member(han.id));
        Iterator<Store.Application> a = store().applications.values().iterator();
        // The asserts expect the join application first with status 2 after the rejection, then
        // the quit with status 3 after acceptance.
        assertEquals(2, a.next().applyStatus);
        assertEquals(3, a.next().applyStatus);
    }

    // ---------------------------------------------------------------- AB9, AB17, AB18: codes and links

    /** The text of the QR code an image shows (once the screen has it), as a phone's scanner would read it. */
    private static String qr(ImageView v) {
        // A one-element array lets the lambda store the decoded text. waitFor retries until decode
        // returns something other than null.
        String[] text = new String[1];
        waitFor("the code", () -> (text[0] = decode(v.getDrawable())) != null);
        return text[0];
    }

    private static String decode(Drawable d) {
        // A drawable that is not a bitmap cannot be a rendered code, so it counts as not ready
        // yet.
        if (!(d instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // getPixels fills the array row by row with a stride of the bitmap's width, which is the
        // layout RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // PURE_BARCODE tells the reader the image holds only the code, with no need to search
            // for it in a scene, and the text is read as UTF-8. Any ReaderException, such as no
            // code found or a failed checksum, ends up as null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Map.of(DecodeHintType.PURE_BARCODE, true, DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
        } catch (ReaderException e) {
            return null; // the placeholder until the code arrives
        }
    }

    private String invitation() {
        // The invitation link the share screens must encode: the firm's id and its URI-encoded
        // name as query parameters.
        return "http://127.0.0.1:18089/h5/invitation?companyId=" + firm.id + "&companyName=" + Uri.encode("星桥科技");
    }

    @Test
    public void inviteByQrCodeOrCopiedLink() {
        inFirm(false);
        MainActivity main = bookTab();
        FirmGeneralAddFriendActivity add = open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
        FirmShareAddActivity share = open(add, R.id.qrCodeShare, FirmShareAddActivity.class);
        ImageView code = share.findViewById(R.id.myQrCode);
        // The QR code carries the link with a source parameter added, while the copied link below
        // has none. The firm's name must also appear on the screen.
        assertEquals(invitation() + "&source=android", qr(code));
        assertTrue(screenText(share).contains("星桥科技"));
        tap(share, R.id.save);
        // The save toast is a fixed prefix followed by the file path. The path must end with the
        // firm's name plus .png, and the file must not be empty.
        String saved = toast().substring("图片保存到".length());
        assertTrue(saved, saved.endsWith("星桥科技.png") && new java.io.File(saved).length() > 0);

        // The link screen is opened from the same add screen, which is still the screen that
        // starts it.
        FirmCopyLinkActivity link = open(add, R.id.copyLinkShare, FirmCopyLinkActivity.class);
        tap(link, R.id.copy);
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied message starts with my alias from inFirm and ends with the invitation link.
        assertEquals("小明邀请您加入企业，快去轻萤查看：" + invitation(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showMyQrCode() {
        inFirm(true);
        MainActivity main = bookTab();
        FirmMyQrCodeActivity mine = open(main, R.id.me_qr_code, FirmMyQrCodeActivity.class);
        ImageView code = mine.findViewById(R.id.myQrCode);
        // My own code holds only my user id.
        assertEquals(me.id, qr(code));
        assertTrue(screenText(mine).contains("王小明") && screenText(mine).contains("13800000001"));
        open(mine, R.id.scanQrCode, FirmScanActivity.class);
    }

    /** The camera's part: the scanner's delegate gets the decoded text, as ZXingView hands it on. */
    private static void scan(FirmScanActivity scanner, String text) throws Exception {
        // Reads the private delegate field of the scanner view and calls its success callback
        // directly, as the view does after decoding a camera frame. getDeclaredField throws if the
        // library has no field by that name.
        Field f = QRCodeView.class.getDeclaredField("mDelegate");
        f.setAccessible(true);
        ((QRCodeView.Delegate) f.get(scanner.findViewById(R.id.zXingView))).onScanQRCodeSuccess(text);
        idle();
    }

    @Test
    public void scanACodeToAddAContact() throws Exception {
        inFirm(false);
        Store.User li;
        synchronized (store()) {
            li = store().addUser("13900000001", "abc12345");
            li.userName = "李雷";
        }
        MainActivity main = bookTab();
        FirmGeneralAddFriendActivity add = open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
        FirmScanActivity scanner = open(add, R.id.scanQrCode, FirmScanActivity.class);
        // A scanned user id is looked up on the server. On success the scanner closes and opens
        // ScanAddActivity with that user.
        scan(scanner, li.id);
        waitFor("the lookup", scanner::isFinishing);
        ScanAddActivity found = follow(scanner, ScanAddActivity.class);
        assertTrue(screenText(found).contains("李雷") && screenText(found).contains("13900000001"));
        type(found, R.id.edRemark, "展会认识");
        tap(found, R.id.add_linkman);
        waitFor("the contact", found::isFinishing);
        assertEquals("添加联系人成功", toast());
        AddressBookRoutes.Contact c = store().<AddressBookRoutes.Contact>table("contacts").values().iterator().next();
        assertEquals(Arrays.asList("李雷", "13900000001", "展会认识", firm.id), Arrays.asList(c.aliasName, c.phone, c.remark, c.companyId));
    }

    @Test
    public void scanAnInvitationToJoinAFirm() throws Exception {
        inFirm(true);
        synchronized (store()) {
            store().addUser("13900000001", "abc12345").userName = "李雷";
        }
        // This user belongs to no firm, so the main screen shows the domestic tab bar, and the
        // scan starts from the domestic add screen.
        signIn("13900000001", "abc12345");
        MainActivity main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.domestic_bottom_view);
        tap(tabs.findViewById(R.id.item_tab3));
        DomesticAddFriendActivity add = open(main, R.id.add_friend, DomesticAddFriendActivity.class);
        FirmScanActivity scanner = open(add, R.id.scanQrCode, FirmScanActivity.class);
        scan(scanner, invitation() + "&source=android");
        ScanAddFirmActivity page = follow(scanner, ScanAddFirmActivity.class);
        BridgeWebView web = page.findViewById(R.id.domesticRealName);
        // An invitation link is not looked up as a user. It opens in a web page that loads exactly
        // the scanned link.
        assertEquals(invitation() + "&source=android", shadowOf(web).getLastLoadedUrl());
        web.send("authResult", "", ""); // the page reports the join done
        waitFor("the page to close", page::isFinishing);
    }

    @Test
    public void aCodeThatNamesNobodyIsRefused() throws Exception {
        inFirm(false);
        MainActivity main = bookTab();
        FirmGeneralAddFriendActivity add = open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
        FirmScanActivity scanner = open(add, R.id.scanQrCode, FirmScanActivity.class);
        // Empty text is refused locally, so the toast is asserted at once. An id no user has goes
        // to the server, so its refusal is awaited, and the scanner stays open for another scan.
        scan(scanner, "");
        assertEquals("未能正确识别二维码,请重新扫描", toast());
        scan(scanner, "99999999");
        waitFor("the lookup", () -> "扫描结果失败".equals(toast()));
        assertFalse(scanner.isFinishing());
    }

    // ---------------------------------------------------------------- AB11-AB16: external contacts

    private AddressBookRoutes.Contact contact(String name, String phone) {
        synchronized (store()) {
            // Adds an external contact owned by me and tied to my firm.
            return AddressBookRoutes.addContact(store(), me, firm, name, phone);
        }
    }

    private FirmExternalLinkmanActivity contacts(MainActivity main, String waitFor) {
        FirmExternalLinkmanActivity list = open(main, R.id.external_contact, FirmExternalLinkmanActivity.class);
        // The String parameter shares the name of waitFor. Java keeps method and variable names
        // apart, so the call still resolves to the method.
        waitFor("the contacts", () -> rowWith(list.findViewById(R.id.linkmanRecycler), waitFor) >= 0);
        return list;
    }

    @Test
    public void browseExternalContacts() {
        inFirm(false);
        contact("张伟", "13900000005");
        contact("赵敏", "13900000006");
        MainActivity main = bookTab();
        FirmExternalLinkmanActivity list = contacts(main, "赵敏");
        RecyclerView rows = list.findViewById(R.id.linkmanRecycler);
        // The row is found by name rather than by position, so the list's order does not matter.
        tapRow(rows, rowWith(rows, "赵敏"));
        ExternalLinkmanDetailActivity detail = follow(list, ExternalLinkmanDetailActivity.class);
        waitFor("the details", () -> screenText(detail).contains("13900000006"));
    }

    @Test
    public void searchExternalContacts() {
        inFirm(false);
        contact("张伟", "13900000005");
        contact("赵敏", "13900000006");
        MainActivity main = bookTab();
        DomesticSearchMemberActivity search = open(contacts(main, "赵敏"), R.id.search, DomesticSearchMemberActivity.class);
        waitFor("everyone", () -> rowWith(search.findViewById(R.id.allPersonRecycler), "赵敏") >= 0);
        // Unlike the member search, contact search answers without waiting: the empty query, the
        // no-match toast and the single hit are all asserted at once, against the list already
        // loaded.
        tap(search, R.id.searchSeal);
        assertEquals("请输入要搜索的联系人", toast());
        type(search, R.id.edSealName, "孙");
        tap(search, R.id.searchSeal);
        assertEquals("未搜索到联系人", toast());
        type(search, R.id.edSealName, "赵");
        tap(search, R.id.searchSeal);
        RecyclerView hits = search.findViewById(R.id.searchSealRecycler);
        assertTrue(hits.isShown());
        assertEquals(1, hits.getAdapter().getItemCount());
        tapRow(hits, 0);
        ExternalLinkmanDetailActivity detail = follow(search, ExternalLinkmanDetailActivity.class);
        waitFor("the details", () -> screenText(detail).contains("13900000006"));
    }

    private ExternalLinkmanDetailActivity detailOfContact(MainActivity main, String name) {
        FirmExternalLinkmanActivity list = contacts(main, name);
        RecyclerView rows = list.findViewById(R.id.linkmanRecycler);
        tapRow(rows, rowWith(rows, name));
        ExternalLinkmanDetailActivity detail = follow(list, ExternalLinkmanDetailActivity.class);
        waitFor("the details", () -> screenText(detail).contains(name));
        return detail;
    }

    @Test
    public void viewAndDeleteAnExternalContact() {
        inFirm(false);
        synchronized (store()) {
            // Map.of is immutable, so it is copied into a LinkedHashMap before being added.
            // Linking the contact to my firm makes the detail screen list it.
            contact("赵敏", "13900000006").companies.add(new LinkedHashMap<>(Map.of("companyId", firm.id)));
        }
        MainActivity main = bookTab();
        ExternalLinkmanDetailActivity detail = detailOfContact(main, "赵敏");
        waitFor("her firms", () -> screenText(detail).contains("星桥科技"));
        assertFalse(screenText(detail).contains("Add firm") || screenText(detail).contains("Delete firm"));
        tap(detail, R.id.delete_friend);
        confirm(R.id.confirm);
        waitFor("the deletion", detail::isFinishing);
        assertEquals("删除外部联系人成功", toast());
        // The deletion removes the contact from the store, leaving the contacts table empty.
        assertTrue(store().table("contacts").isEmpty());
    }

    /** AddCompanyActivity, started for a result: search a name, add the firm shown as pick, hand it back. */
    private void addFirm(Activity form, String name, String pick) {
        // The form started AddCompanyActivity for a result when its add-firm button was tapped.
        // Here it is launched by hand with the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        AddCompanyActivity find = launch(AddCompanyActivity.class, started.intent);
        type(find, R.id.edFirmName, name);
        ((EditText) find.findViewById(R.id.edFirmName)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = find.findViewById(R.id.searchRecycler);
        waitFor("the firms", () -> rowWith(hits, pick) >= 0);
        assertFalse(screenText(hits).contains("Delete firm"));
        tap(hits, R.id.addFirm, rowWith(hits, pick));
        // The result goes back to the form only if the picker finished. When the pick is refused,
        // the picker stays open and the form gets nothing.
        if (find.isFinishing()) {
            shadowOf(form).receiveResult(started.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
            idle();
        }
    }

    @Test
    public void editAnExternalContact() {
        inFirm(false);
        AddressBookRoutes.Contact zhao = contact("赵敏", "13900000006");
        MainActivity main = bookTab();
        ExternalLinkmanDetailActivity detail = detailOfContact(main, "赵敏");
        DomesticCompileUserActivity edit = open(detail, R.id.compile, DomesticCompileUserActivity.class);
        type(edit, R.id.userName, "赵敏敏");
        tap(edit, R.id.addDepart);
        // A partial name is enough to find the firm. The edit form must then list it.
        addFirm(edit, "星桥", "星桥科技");
        assertTrue(screenText(edit).contains("星桥科技"));
        assertFalse(screenText(edit).contains("Add firm"));
        tap(edit, R.id.submit);
        waitFor("the change", edit::isFinishing);
        assertEquals("修改成功", toast());
        // Saving also closes the detail screen it was opened from, so the stale details are not
        // shown.
        assertTrue(detail.isFinishing());
        assertEquals("赵敏敏", zhao.aliasName);
        // Both the new alias and the added firm are stored on the same contact object.
        assertEquals(firm.id, zhao.companies.get(0).get("companyId"));
    }

    @Test
    public void addAnExternalContactByHand() {
        inFirm(false);
        MainActivity main = bookTab();
        FirmGeneralAddFriendActivity add = open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
        GeneralFillMemberMessageActivity form = open(add, R.id.fillSansMemberMessage, GeneralFillMemberMessageActivity.class);
        type(form, R.id.userPhone, "13900000006");
        type(form, R.id.userName, "赵敏");
        tap(form, R.id.addLinkman);
        waitFor("the contact", form::isFinishing);
        assertEquals("添加联系人成功", toast());
        AddressBookRoutes.Contact c = store().<AddressBookRoutes.Contact>table("contacts").values().iterator().next();
        // A contact added from inside a firm is stored with that firm's id.
        assertEquals(Arrays.asList("赵敏", "13900000006", firm.id), Arrays.asList(c.aliasName, c.phone, c.companyId));
    }

    @Test
    public void fillANewContactFromThePhoneBook() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        inFirm(false);
        MainActivity main = bookTab();
        FirmGeneralAddFriendActivity add = open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
        GeneralFillMemberMessageActivity form = open(add, R.id.fillSansMemberMessage, GeneralFillMemberMessageActivity.class);
        tap(form, R.id.addLocal);
        allowPermissions(form);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        LocalContactActivity book = phoneBook(launch(LocalContactActivity.class, started.intent));
        // Row 0 is the first cursor row. The form receives the name, and the phone stored below
        // has its dashes removed.
        tap(book.findViewById(R.id.localRecycler), R.id.select, 0);
        tap(book, R.id.title_bart_right);
        shadowOf(form).receiveResult(started.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idle();
        assertEquals("张伟", text(form, R.id.userName));
        tap(form, R.id.addLinkman);
        waitFor("the contact", form::isFinishing);
        assertEquals("13900000005", store().<AddressBookRoutes.Contact>table("contacts").values().iterator().next().phone);
    }

    @Test
    public void findAFirmByNameForANewContact() {
        inFirm(false);
        MainActivity main = bookTab();
        FirmGeneralAddFriendActivity add = open(main, R.id.add_friend, FirmGeneralAddFriendActivity.class);
        GeneralFillMemberMessageActivity form = open(add, R.id.fillSansMemberMessage, GeneralFillMemberMessageActivity.class);
        tap(form, R.id.addDepart);
        // The firm is added once by its full name.
        addFirm(form, "星桥科技", "星桥科技"); // the firm itself, not the typed name again
        tap(form, R.id.addDepart);
        // Adding the same firm again, found by a partial name, is refused with a toast. The
        // contact is then saved with the firm only once.
        addFirm(form, "星桥", "星桥科技");
        assertEquals("同一个人不能添加两个相同的企业", toast());
        type(form, R.id.userPhone, "13900000006");
        type(form, R.id.userName, "赵敏");
        tap(form, R.id.addLinkman);
        waitFor("the contact", form::isFinishing);
        AddressBookRoutes.Contact c = store().<AddressBookRoutes.Contact>table("contacts").values().iterator().next();
        assertEquals(1, c.companies.size());
        assertEquals(firm.id, c.companies.get(0).get("companyId"));
    }

    @Test
    public void aPersonalContactNeedsAPhoneAndNotOneAlreadyKept() {
        // A user with no firm owns a contact with no firm. The second contact below reuses that
        // contact's phone.
        Store.User li;
        synchronized (store()) {
            li = store().addUser("13900000001", "abc12345");
            AddressBookRoutes.addContact(store(), li, null, "赵敏", "13900000006");
        }
        signIn(li.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.domestic_bottom_view);
        tap(tabs.findViewById(R.id.item_tab3));
        DomesticAddFriendActivity add = open(main, R.id.add_friend, DomesticAddFriendActivity.class);
        GeneralFillMemberMessageActivity form = open(add, R.id.fillSansMemberMessage, GeneralFillMemberMessageActivity.class);
        type(form, R.id.userName, "敏敏");
        tap(form, R.id.addLinkman);
        // A missing phone is refused locally, so the toast is asserted at once.
        assertEquals("请输入手机号", toast());
        type(form, R.id.userPhone, "13900000006");
        tap(form, R.id.addLinkman);
        // The server refuses a phone this user already keeps as a contact. The form stays open and
        // the table still holds one contact.
        waitFor("the refusal", () -> "该联系人已存在".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(1, store().table("contacts").size());
    }
}
