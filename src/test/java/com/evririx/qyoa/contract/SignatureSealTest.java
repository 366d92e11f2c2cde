/*
 * UI tests for personal signatures, firm seals and seal-use applications, driven through
 * MySealActivity and the screens it starts. Users, firms, members, signatures, seals and
 * applications are seeded in the store under its lock. The user is then signed in, and screens are
 * launched, tapped and handed the results of the screens they start, as the system would.
 * Assertions check both the toasts and rows on screen and the store records that the server's
 * answers change. Several tests alter a record behind a screen's back to check how the server's
 * refusal is shown. Helpers find rows by scrolling, answer permission dialogs, draw strokes and
 * pass intents through a parcel.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evririx.qyoa.R;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplySealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.EditSealMessageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.FillSealMessageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPersonActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SignNameActivity;
import com.evririx.qyoa.ui.activity.firm.mine.AuditSealActivity;
import com.evririx.qyoa.ui.activity.firm.mine.MySealActivity;
import com.evririx.qyoa.ui.activity.firm.mine.SealDetailActivity;
import com.evririx.qyoa.ui.activity.firm.mine.UpdateSignNameActivity;
import com.evririx.qyoa.ui.fragment.firm.MySealFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.util.List;

import standin.backend.FirmRoutes;
import standin.backend.Images;
import standin.backend.Pdfs;
import standin.backend.SealRoutes;
import standin.backend.SealRoutes.Seal;
import standin.backend.SealRoutes.SealAuthApply;
import standin.backend.SignatureRoutes;
import standin.backend.SignatureRoutes.Signature;
import standin.backend.Store.Firm;
import standin.backend.Store.User;

/** Signatures, seals and seal authorisations: CT26-CT30. */
public class SignatureSealTest extends AppTest {

    /**
     * Adds a user with the shared password and authenStatus 1, which adding a signature needs;
     * signatureNeedsRealNameAndStorage shows a user without it being refused.
     */
    private static User user(String phone, String name) {
        User u = store().addUser(phone, "abc12345");
        u.authenStatus = 1;
        u.userName = name;
        return u;
    }

    /** An authenticated firm run by the user, who acts in it (identity 2) from the next login. */
    private static Firm firmOf(User admin) {
        // Creates the firm and switches the admin into it under one lock.
        synchronized (store()) {
            Firm f = FirmRoutes.setupFirm(store(), "星辰科技有限公司", admin);
            // The identity fields take effect at the next login, so firmOf must run before signIn.
            admin.identityType = 2;
            admin.companyId = f.id;
            return f;
        }
    }

    /** A member of the firm, acting in it. */
    private static User member(Firm f, String phone, String name) {
        synchronized (store()) {
            User u = user(phone, name);
            // addMember records the membership in the firm; the user's own identity fields are set
            // separately below.
            FirmRoutes.addMember(store(), f, phone, name);
            u.identityType = 2;
            u.companyId = f.id;
            return u;
        }
    }

    /** The list row that shows the text, once it is there (scrolling down to it as a user does). */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (screenText(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // Scrolls down half a list height per poll and returns to the top once the end is
            // reached, so a row above or below the visible part is eventually laid out.
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                list.scrollToPosition(0);
            }
            return false;
        });
        return found[0];
    }

    /**
     * Taps a view inside the dialog currently shown.
     */
    private static void tapInDialog(int id) {
        tap(dialog().findViewById(id));
    }

    /** The user allows (or refuses) what the screen asked for in the system's permission dialog. */
    private static void answerPermissions(Activity a, boolean allow) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission was asked for", r);
        // A fresh array is all zeros, meaning granted, which is what allow reports.
        int[] results = new int[r.requestedPermissions.length];
        if (allow) {
            // Granting in the app's shadow too makes later permission checks agree with the
            // reported result.
            shadowOf(app()).grantPermissions(r.requestedPermissions);
        } else {
            // -1 is PackageManager.PERMISSION_DENIED for every requested permission.
            java.util.Arrays.fill(results, -1);
        }
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        idle();
    }

    /** The intent as the system hands it over: written to a parcel and read back (extras are copies). */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            // Rewinds the parcel; without this, reading would start after the written data.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            // Returns the parcel to the pool once the copy has been built.
            p.recycle();
        }
    }

    /** A finger stroke through the points (x, y, x, y ...) of the view. */
    private static void stroke(View v, float... xy) {
        // All events share one down time. Moves are spaced by their array index times 10 ms, and
        // the up comes at 500 ms. For example, (20,20,60,80,120,40,200,90) gives down at (20,20),
        // moves at +20, +40 and +60 ms, and up at (200,90).
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // The i + 1 check drops a trailing odd coordinate; with only one point there are no moves.
        for (int i = 2; i + 1 < xy.length; i += 2) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    // ================================================================ CT26 draw a signature

    @Test
    public void drawSignature() {
        User me = user("13800000011", "王五");
        signIn(me.phone, "abc12345");
        MySealActivity mine = launch(MySealActivity.class);
        RecyclerView list = mine.findViewById(R.id.sealRecycler);
        // The list starts with the system signature, which carries the user's name.
        row(list, "王五");
        tap(mine, R.id.addNewSign);
        ShadowActivity.IntentForResult next = shadowOf(mine).getNextStartedActivityForResult();
        // The request code is checked so that the result can be routed back to the list below.
        assertEquals(0x21, next.requestCode);
        SignNameActivity sign = launch(SignNameActivity.class, next.intent);
        // Pen size and colour are chosen before drawing.
        tap(sign, R.id.ivBigPan);
        tap(sign, R.id.ivColorRed);
        stroke(sign.findViewById(R.id.dpvSignView), 20, 20, 60, 80, 120, 40, 200, 90);
        tap(sign, R.id.btConfirmBit);
        // Confirming asks for storage access; the upload happens only once that is granted.
        answerPermissions(sign, true);
        waitFor("the upload", sign::isFinishing);

        // The drawn signature as the server saved it: type android, with a stored file that
        // decodes as an image.
        Signature g = SignatureRoutes.of(store(), me).get(1);
        assertEquals("android", g.signatureType);
        assertNotNull(Pdfs.readImage(store().files.get(g.signatureSaveID).bytes));
        // Hands the result back as the system would, after which the list shows the new signature.
        shadowOf(mine).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        row(list, g.name);
    }

    @Test
    public void signatureNeedsRealNameAndStorage() {
        // Added without authenStatus, so this user has no real-name authentication.
        User me = store().addUser("13800000012", "abc12345");
        signIn(me.phone, "abc12345");
        MySealActivity mine = launch(MySealActivity.class);
        tap(mine, R.id.addNewSign);
        assertEquals("请先实名认证，再来添加个人签名", toast());
        assertNull(shadowOf(mine).getNextStartedActivityForResult());

        // Storage refused: nothing is uploaded and the screen stays.
        SignNameActivity sign = launch(SignNameActivity.class);
        stroke(sign.findViewById(R.id.fdvSignView), 30, 30, 90, 60);
        tap(sign, R.id.btConfirmBit);
        answerPermissions(sign, false);
        assertEquals("获取读写权限失败！", toast());
        assertFalse(sign.isFinishing());
        // Nothing was stored for any user.
        assertTrue(SignatureRoutes.signatures(store()).isEmpty());
    }

    // ================================================================ CT27 manage signatures

    private static Signature signatureOf(User u, String name) {
        synchronized (store()) {
            // Stores a 50x20 ARGB image encoded as PNG under the given name.
            return SignatureRoutes.addSignature(store(), u, name, Images.png(new BufferedImage(50, 20, BufferedImage.TYPE_INT_ARGB)));
        }
    }

    @Test
    public void manageSignatures() {
        User me = user("13800000021", "王五");
        Signature g = signatureOf(me, "工作签名");
        signIn(me.phone, "abc12345");
        MySealActivity mine = launch(MySealActivity.class);
        RecyclerView list = mine.findViewById(R.id.sealRecycler);
        row(list, "王五");

        tap(row(list, "工作签名").findViewById(R.id.moreOperation));
        tapInDialog(R.id.setting_default);
        // The toast marks the server's answer; only after it are the store records checked.
        waitFor("set default", () -> "设置默认成功".equals(toast()));
        assertEquals(1, g.defaultSignature);
        // The other signature of this user no longer carries the default flag.
        assertEquals(0, SignatureRoutes.of(store(), me).get(1).defaultSignature);

        tap(row(list, "工作签名").findViewById(R.id.moreOperation));
        tapInDialog(R.id.updateName);
        UpdateSignNameActivity rename = follow(mine, UpdateSignNameActivity.class);
        assertEquals("工作签名", ((EditText) rename.findViewById(R.id.edSignName)).getText().toString());
        type(rename, R.id.edSignName, "合同签名");
        tap(rename, R.id.confirm);
        waitFor("the rename", () -> "修改签名名称成功".equals(toast()));
        // g is the stored record itself, so the rename shows in its name.
        assertEquals("合同签名", g.name);

        tap(row(list, "工作签名").findViewById(R.id.moreOperation));
        tapInDialog(R.id.deleteSeal);
        tapInDialog(R.id.confirmDelete);
        waitFor("the delete", () -> "删除签名成功".equals(toast()));
        assertFalse(SignatureRoutes.signatures(store()).containsKey(g.id));
        assertFalse(screenText(list).contains("工作签名"));
    }

    @Test
    public void signatureRules() {
        User me = user("13800000022", "王五");
        Signature g = signatureOf(me, "工作签名");
        signIn(me.phone, "abc12345");
        MySealActivity mine = launch(MySealActivity.class);
        RecyclerView list = mine.findViewById(R.id.sealRecycler);

        // The system signature cannot be deleted.
        tap(row(list, "王五").findViewById(R.id.moreOperation));
        tapInDialog(R.id.deleteSeal);
        assertEquals("系统签名，无法删除", toast());
        // The refusal also closes the menu dialog.
        assertFalse(dialog().isShowing());

        // A cleared name is not sent.
        tap(row(list, "工作签名").findViewById(R.id.moreOperation));
        tapInDialog(R.id.updateName);
        UpdateSignNameActivity rename = follow(mine, UpdateSignNameActivity.class);
        // This button clears the name field.
        tap(rename, R.id.deleteSignName);
        tap(rename, R.id.confirm);
        assertEquals("请输入修改的签名名称", toast());
        // The stored name is unchanged.
        assertEquals("工作签名", g.name);

        // A signature deleted elsewhere: the server's answer is shown and the row stays.
        synchronized (store()) {
            // Removed behind the screen's back; the row stays because only the server's refusal
            // comes back.
            SignatureRoutes.signatures(store()).remove(g.id);
        }
        tap(row(list, "工作签名").findViewById(R.id.moreOperation));
        tapInDialog(R.id.setting_default);
        waitFor("the refusal", () -> "签名不存在".equals(toast()));
        assertTrue(screenText(list).contains("工作签名"));
    }

    // ================================================================ CT28, CT29 firm seals

    /** MySealActivity on its seal tab, once the list shows the seal. */
    private MySealActivity openSeals(String seal) {
        MySealActivity mine = launch(MySealActivity.class);
        tap(((TabLayout) mine.findViewById(R.id.mySeal)).getTabAt(1).view);
        // Page 1 of the pager is the seal list.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewPager)).getCurrentItem());
        row(sealList(mine), seal);
        return mine;
    }

    private static RecyclerView sealList(MySealActivity mine) {
        // Only the activity's top-level fragments are searched.
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySealFragment) {
                return f.getView().findViewById(R.id.sealRecycler);
            }
        }
        throw new AssertionError("no seal page");
    }

    @Test
    public void manageSeals() {
        User me = user("13800000031", "赵六");
        Firm f = firmOf(me);
        User clerk = member(f, "13800000032", "钱七");
        Seal seal;
        synchronized (store()) {
            // The two user ids passed here become the two rows expected in the detail's user list.
            seal = SealRoutes.addSeal(store(), f, "合同专用章", "04", me.id, clerk.id);
        }
        signIn(me.phone, "abc12345");
        MySealActivity mine = openSeals("合同专用章");
        RecyclerView list = sealList(mine);

        tap(row(list, "合同专用章").findViewById(R.id.moreOperation));
        tapInDialog(R.id.sealDetail);
        SealDetailActivity detail = follow(mine, SealDetailActivity.class);
        RecyclerView users = detail.findViewById(R.id.sealUseRecyclerView);
        // One row for each user id given to addSeal.
        waitFor("the seal's users", () -> users.getChildCount() == 2);
        waitFor("the detail", () -> screenText(detail).contains("合同专用章"));

        tap(row(list, "合同专用章").findViewById(R.id.moreOperation));
        tapInDialog(R.id.deleteSeal);
        tapInDialog(R.id.confirmDelete);
        waitFor("the delete", () -> "删除印章成功".equals(toast()));
        assertFalse(SealRoutes.seals(store()).containsKey(seal.id));
        assertFalse(screenText(list).contains("合同专用章"));
    }

    @Test
    public void onlyAdminsDeleteSeals() {
        User me = user("13800000033", "赵六");
        Firm f = firmOf(me);
        User clerk = member(f, "13800000034", "钱七");
        Seal seal;
        synchronized (store()) {
            seal = SealRoutes.addSeal(store(), f, "合同专用章", "04", me.id, clerk.id);
        }
        // A member sees the seal without its menu.
        signIn(clerk.phone, "abc12345");
        MySealActivity seen = openSeals("合同专用章");
        // The menu button is hidden for a member who is not an admin.
        assertEquals(View.GONE, row(sealList(seen), "合同专用章").findViewById(R.id.moreOperation).getVisibility());

        // An admin who lost the role since signing in is refused by the server.
        signIn(me.phone, "abc12345");
        MySealActivity mine = openSeals("合同专用章");
        synchronized (store()) {
            // Drops the admin role after the screen has loaded, so only the server can refuse.
            f.member(me.id).admin = false;
        }
        tap(row(sealList(mine), "合同专用章").findViewById(R.id.moreOperation));
        tapInDialog(R.id.deleteSeal);
        tapInDialog(R.id.confirmDelete);
        waitFor("the refusal", () -> "仅企业管理员可以操作".equals(toast()));
        // The seal is kept both in the store and on screen.
        assertTrue(SealRoutes.seals(store()).containsKey(seal.id));
        assertTrue(screenText(sealList(mine)).contains("合同专用章"));
    }

    /** Two seals deleted one after the other: each time the seal whose menu was opened goes. */
    @Test
    public void deleteTwoSealsInTurn() {
        User me = user("13800000037", "赵六");
        Firm f = firmOf(me);
        Seal invoice;
        synchronized (store()) {
            // Deleting two of three seals checks that each confirm acts on the row whose menu was
            // last opened.
            SealRoutes.addSeal(store(), f, "合同专用章", "04", me.id);
            SealRoutes.addSeal(store(), f, "财务专用章", "02", me.id);
            invoice = SealRoutes.addSeal(store(), f, "发票专用章", "03", me.id);
        }
        signIn(me.phone, "abc12345");
        // Waits until the list shows the last of the three seals.
        RecyclerView list = sealList(openSeals("发票专用章"));
        for (String name : List.of("合同专用章", "财务专用章")) {
            tap(row(list, name).findViewById(R.id.moreOperation));
            tapInDialog(R.id.deleteSeal);
            tapInDialog(R.id.confirmDelete);
            // Waits for each delete to be answered before the next menu is opened.
            answered();
        }
        // Only the third seal is left in the store.
        assertEquals(List.of(invoice.id), List.copyOf(SealRoutes.seals(store()).keySet()));
        assertTrue(screenText(list).contains("发票专用章"));
        assertFalse(screenText(list).contains("财务专用章"));
    }

    @Test
    public void sealScreens() {
        User me = user("13800000035", "赵六");
        member(firmOf(me), "13800000036", "钱七");
        signIn(me.phone, "abc12345");
        // The firm as set up already shows a seal with this name; it is the one edited below.
        MySealActivity mine = openSeals("公章");
        tap(mine, R.id.addNewSeal);
        FillSealMessageActivity fill = follow(mine, FillSealMessageActivity.class);
        assertTrue(screenText(fill).contains("印章名称"));
        // The list screen is still reachable while the form is on top, so it is tapped again
        // directly.
        tap(mine, R.id.auditSeal);
        AuditSealActivity audit = follow(mine, AuditSealActivity.class);
        assertTrue(screenText(audit).contains("审核中印章"));

        // Editing a seal: the users picked are shown (one tile each, then the add tile).
        tap(row(sealList(mine), "公章").findViewById(R.id.moreOperation));
        tapInDialog(R.id.editSeal);
        EditSealMessageActivity edit = follow(mine, EditSealMessageActivity.class);
        RecyclerView users = edit.findViewById(R.id.sealRecycler);
        // With no users picked yet, child 0 is the add tile.
        tap(users.getChildAt(0).findViewById(R.id.addPhoto));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The request code is checked so that receiveResult routes to the matching handler.
        assertEquals(0x10, pick.requestCode);
        // Passes through a parcel so the picker gets copies of the extras, as with a real start.
        SelectPersonActivity picker = launch(SelectPersonActivity.class, parcelled(pick.intent));
        tap(row(picker.findViewById(R.id.personRecycler), "钱七").findViewById(R.id.select_person));
        // The title bar's right button confirms the selection.
        tap(picker, R.id.title_bart_right);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // One tile for the picked clerk, followed by the add tile.
        assertEquals(2, users.getChildCount());
    }

    // ================================================================ CT30 seal authorisations

    @Test
    public void approveSealApplications() {
        User me = user("13800000041", "赵六");
        Firm f = firmOf(me);
        User clerk = member(f, "13800000042", "钱七");
        User driver = member(f, "13800000043", "孙八");
        Seal seal;
        SealAuthApply asked, refused;
        synchronized (store()) {
            // The seal starts with the admin as its only user, and two other members apply to use
            // it.
            seal = SealRoutes.addSeal(store(), f, "合同专用章", "04", me.id);
            asked = SealRoutes.applyForSeal(store(), seal, clerk, "签销售合同");
            refused = SealRoutes.applyForSeal(store(), seal, driver, "签采购合同");
        }
        signIn(me.phone, "abc12345");
        ApplySealActivity apply = launch(ApplySealActivity.class);
        RecyclerView list = apply.findViewById(R.id.recordRecycler);
        // A new application shows as pending.
        assertTrue(screenText(row(list, "钱七")).contains("待审核"));

        tap(row(list, "钱七").findViewById(R.id.agreeApply));
        waitFor("the approval", () -> "印章授权申请已通过".equals(toast()));
        // Approval sets status 1 and adds the applicant to the seal's users.
        assertEquals(1, asked.approvalStatus);
        assertTrue(seal.userIds.contains(clerk.id));
        assertTrue(screenText(row(list, "钱七")).contains("已同意"));

        tap(row(list, "孙八").findViewById(R.id.refuseApply));
        tapInDialog(R.id.submit);
        // An empty reason is refused with a toast while the dialog stays open, so the reason can
        // be typed into it next.
        assertEquals("请输入拒绝理由", toast());
        ((EditText) dialog().findViewById(R.id.ed_refuseReason)).setText("无需用章");
        tapInDialog(R.id.submit);
        waitFor("the refusal", () -> "印章授权申请已拒绝".equals(toast()));
        // Refusal sets status 2, stores the reason and leaves the seal's users unchanged; the row
        // then shows the reason.
        assertEquals(2, refused.approvalStatus);
        assertEquals("无需用章", refused.reason);
        assertFalse(seal.userIds.contains(driver.id));
        assertTrue(screenText(row(list, "孙八")).contains("备注：无需用章"));
    }

    @Test
    public void sealApplicationHandledElsewhere() {
        User me = user("13800000044", "赵六");
        Firm f = firmOf(me);
        User clerk = member(f, "13800000045", "钱七");
        SealAuthApply a;
        synchronized (store()) {
            a = SealRoutes.applyForSeal(store(), SealRoutes.addSeal(store(), f, "合同专用章", "04", me.id), clerk, "签销售合同");
        }
        signIn(me.phone, "abc12345");
        ApplySealActivity apply = launch(ApplySealActivity.class);
        RecyclerView list = apply.findViewById(R.id.recordRecycler);
        row(list, "钱七");
        synchronized (store()) {
            // Marked as refused behind the screen's back, so the server answers that the
            // application was already handled.
            a.approvalStatus = 2;
        }
        tap(row(list, "钱七").findViewById(R.id.agreeApply));
        waitFor("the refusal", () -> "该申请已处理".equals(toast()));
        assertEquals(2, a.approvalStatus);
        // The row still shows the pending status it was loaded with.
        assertTrue(screenText(row(list, "钱七")).contains("待审核"));
    }
}
