/*
 * Robolectric tests of the "mine" area. A MineSteps instance seeds the user, optionally with a
 * firm he administers, and mine() signs in and opens the mine tab. Avatar tests answer the
 * permission request, hand the album and crop results back by hand, then compare the upload with
 * the store. Real-name tests change the stored user under the store's lock, as the H5 check would,
 * before leaving the web page. Email tests read back the code the store issued, and readTheMail
 * waits out the one-tap-a-second limit before confirming.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateMailboxActivity;
import com.evririx.qyoa.ui.activity.domestic.mine.DomesticUserMessageActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyQrCodeActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmPersonalInfoActivity;
import com.evririx.qyoa.ui.activity.firm.mine.PersonalFileActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** AC14-AC18: personal info and avatar, real-name, email, personal file, my QR code. */
public class MineInfoTest extends AppTest {

    /**
     * Holds me and firm between calls, so each test reads the seeded user and firm through it.
     */
    private final MineSteps my = new MineSteps();

    /** Signed in, on the main screen's "mine" tab. */
    private MainActivity mine(String phone, boolean firm) {
        my.user(phone);
        // With a firm, the login lands in firm identity because MineSteps.firm sets identityType 2
        // and companyId. mineTab then picks the tab by which bottom bar exists.
        if (firm) {
            my.firm("星桥科技", true);
        }
        signIn(phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        return main;
    }

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        // Firm identity routes user_message to FirmPersonalInfoActivity. The domestic tests use
        // userMessage and DomesticUserMessageActivity instead.
        MainActivity main = mine("13800000020", true);
        tap(main, R.id.user_message);
        FirmPersonalInfoActivity info = follow(main, FirmPersonalInfoActivity.class);
        waitFor("my roles", () -> screenText(info).contains("企业管理员"));
        tap(info, R.id.userHead);
        // The latest popup is the avatar chooser that the tap on userHead just opened.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.headPopAlbum));
        // Granting the requested permissions is what lets the album open. Refusing them is tried
        // in the avatar-unchanged test.
        MineSteps.answerPermissions(info, true);

        // nextForResult skips plain starts and the permission dialog, so this is the album request
        // itself.
        ShadowActivity.IntentForResult album = MineSteps.nextForResult(info);
        ProblemFlagBean choice = new ProblemFlagBean();
        // The album's answer is a ProblemFlagBean whose flag holds the picked file path, sent
        // under "selectSignPhoto".
        choice.setFlag(MineSteps.jpeg(new File(app().getCacheDir(), "picked.jpg")).getPath());
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("selectSignPhoto", choice));

        ShadowActivity.IntentForResult crop = MineSteps.nextForResult(info);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop screen is expected to write to the EXTRA_OUTPUT uri, so the test writes a JPEG
        // there before answering OK.
        File cropped = MineSteps.jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        waitFor("the toast", () -> "修改头像成功".equals(toast()));
        // The uploaded bytes must equal the cropped file, filed under the url now in me.imgUrl.
        // The saved login info must carry that same url.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), store().files.get(my.me.imgUrl).bytes);
        assertEquals(my.me.imgUrl, SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class).getImgUrl());
    }

    @Test
    public void realNameThroughTheH5Page() {
        MainActivity main = mine("13800000021", false);
        tap(main, R.id.userMessage);
        DomesticUserMessageActivity info = follow(main, DomesticUserMessageActivity.class);
        assertTrue(screenText(info).contains("未认证"));
        tap(info, R.id.certification);
        ExamineWebActivity web = follow(info, ExamineWebActivity.class);
        IntentWebParams p = (IntentWebParams) web.getIntent().getSerializableExtra("intentHttpUrl");
        assertEquals("http://127.0.0.1:18089/h5/authentication/person-authen?source=android", p.getWebUrl());
        assertEquals("realNameAction", p.getAction());

        // Held on the same monitor MineSteps takes while changing the store.
        synchronized (store()) { // what the H5 check records when the user passes it
            my.me.authenStatus = 1;
            my.me.userName = "王实名";
        }
        // Sends "closeApp" through the visible bridge web view, as the H5 page would, which
        // finishes the page and refreshes the info screen.
        MineSteps.visible(web.getWindow().getDecorView(), BridgeWebView.class).send("closeApp", "", "");
        waitFor("the page to close", web::isFinishing);
        assertTrue(screenText(info).contains("已认证"));
        // Once status is 1, the certification entry is disabled. With status 3 in
        // realNamePageLeftByItsBackButton it stays enabled.
        assertFalse("no second real-name check", info.findViewById(R.id.certification).isEnabled());
        assertTrue(screenText(main).contains("王实名"));
    }

    @Test
    public void setTheEmail() {
        MainActivity main = mine("13800000022", false);
        tap(main, R.id.userMessage);
        DomesticUserMessageActivity info = follow(main, DomesticUserMessageActivity.class);
        tap(info, R.id.my_mailbox);
        UpdateMailboxActivity mail = follow(info, UpdateMailboxActivity.class);
        type(mail, R.id.ed_mailbox, "wang@example.com");
        tap(mail, R.id.countDown);
        waitFor("the code", () -> store().lastCode("wang@example.com") != null);
        // The code is read from the store only after it appears there, since sending it runs after
        // the countDown tap.
        type(mail, R.id.edCode, store().lastCode("wang@example.com"));
        readTheMail();
        tap(mail, R.id.update_mailbox);
        waitFor("the email", mail::isFinishing);
        assertEquals("wang@example.com", my.me.email);
        assertTrue(screenText(info).contains("wang@example.com"));
    }

    @Test
    public void viewMyPersonalFile() {
        MainActivity main = mine("13800000023", true);
        synchronized (store()) {
            // These record fields appear further down the personal file list, so it is scrolled to
            // positions 1 and 2 before each check.
            my.firm.member(my.me.id).record.put("openingBank", "招商银行");
            my.firm.member(my.me.id).record.put("postRank", "P5");
        }
        tap(main, R.id.user_message);
        FirmPersonalInfoActivity info = follow(main, FirmPersonalInfoActivity.class);
        tap(info, R.id.personalFile);
        PersonalFileActivity file = follow(info, PersonalFileActivity.class);
        waitFor("the file", () -> screenText(file).contains("P5"));
        androidx.recyclerview.widget.RecyclerView list = file.findViewById(R.id.messageRecycler);
        list.scrollToPosition(1);
        idle();
        assertTrue(screenText(file).contains("王小明"));
        list.scrollToPosition(2);
        idle();
        assertTrue(screenText(file).contains("招商银行"));
    }

    @Test
    public void showMyQrCode() throws Exception {
        MainActivity main = mine("13800000024", false);
        tap(main, R.id.userMessage);
        DomesticUserMessageActivity info = follow(main, DomesticUserMessageActivity.class);
        tap(info, R.id.my_qr_code);
        FirmMyQrCodeActivity qr = follow(info, FirmMyQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.myQrCode);
        // Polled until the generated 300-pixel bitmap has replaced whatever drawable the view
        // started with.
        waitFor("the code", () -> ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 300);
        // Decoding the shown picture must give back the user's id.
        assertEquals(my.me.id, MineSteps.readQr(((BitmapDrawable) code.getDrawable()).getBitmap()));
        assertTrue(screenText(qr).contains("王小明"));
        assertTrue(screenText(qr).contains("13800000024"));
    }

    @Test
    public void avatarUnchangedWhenRefusedCancelledOrNoPicture() throws Exception {
        MainActivity main = mine("13800000025", false);
        tap(main, R.id.userMessage);
        DomesticUserMessageActivity info = follow(main, DomesticUserMessageActivity.class);
        assertFalse(screenText(info).contains("Super admin"));

        pickFromAlbum(info);
        MineSteps.answerPermissions(info, false);
        assertNull("no album without the permissions", MineSteps.nextForResult(info));
        assertTrue(dialog().isShowing());
        dialog().dismiss();

        pickFromAlbum(info);
        MineSteps.answerPermissions(info, true);
        ShadowActivity.IntentForResult album = MineSteps.nextForResult(info);
        ProblemFlagBean choice = new ProblemFlagBean();
        choice.setFlag(MineSteps.jpeg(new File(app().getCacheDir(), "picked.jpg")).getPath());
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("selectSignPhoto", choice));
        ShadowActivity.IntentForResult crop = MineSteps.nextForResult(info);
        // A cancelled crop comes back with no data intent at all.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertTrue("nothing uploaded after a cancelled crop", store().ossObjects.isEmpty());

        pickFromAlbum(info);
        MineSteps.answerPermissions(info, true);
        album = MineSteps.nextForResult(info);
        // The picked.jpg written in the second try is still on disk, so the same choice is reused.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("selectSignPhoto", choice));
        crop = MineSteps.nextForResult(info);
        File broken = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Overwriting the crop output with text makes the upload check fail on content rather than
        // on a missing file.
        Files.write(broken.toPath(), "not a picture".getBytes());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor("the refusal", () -> "头像须为图片".equals(toast()));
        assertNull(my.me.imgUrl);
        assertNull(SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class).getImgUrl());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void realNamePageLeftByItsBackButton() {
        MainActivity main = mine("13800000026", false);
        tap(main, R.id.userMessage);
        DomesticUserMessageActivity info = follow(main, DomesticUserMessageActivity.class);
        tap(info, R.id.certification);
        ExamineWebActivity web = follow(info, ExamineWebActivity.class);
        synchronized (store()) { // the H5 check was submitted and waits for review
            // Status 3 shows "认证中", and the certification entry stays usable.
            my.me.authenStatus = 3;
        }
        tap(web, R.id.goBack);
        waitFor("the page to close", web::isFinishing);
        assertTrue(screenText(info).contains("认证中"));
        assertTrue(info.findViewById(R.id.certification).isEnabled());
    }

    @Test
    public void emailChecksAndARefusedCode() {
        MainActivity main = mine("13800000027", false);
        tap(main, R.id.userMessage);
        DomesticUserMessageActivity info = follow(main, DomesticUserMessageActivity.class);
        tap(info, R.id.my_mailbox);
        UpdateMailboxActivity mail = follow(info, UpdateMailboxActivity.class);
        // An empty address and one without a dotted domain are both refused before any request, so
        // no code is issued and confirm stays disabled.
        tap(mail, R.id.countDown);
        assertEquals("请输入邮箱", toast());
        type(mail, R.id.ed_mailbox, "wang@example");
        tap(mail, R.id.countDown);
        assertEquals("请输入正确格式的邮箱", toast());
        assertTrue(store().codes.isEmpty());
        assertFalse(mail.findViewById(R.id.update_mailbox).isEnabled());

        type(mail, R.id.ed_mailbox, "wang@example.com");
        tap(mail, R.id.countDown);
        waitFor("the code", () -> store().lastCode("wang@example.com") != null);
        // Picks a six-digit code sure to differ from the issued one: "111111" if the store issued
        // "000000", else "000000".
        String wrong = store().lastCode("wang@example.com").equals("000000") ? "111111" : "000000";
        type(mail, R.id.edCode, wrong);
        // Confirm becomes enabled once address and code are filled, even though the code is wrong.
        assertTrue(mail.findViewById(R.id.update_mailbox).isEnabled());
        readTheMail();
        tap(mail, R.id.update_mailbox);
        waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
        assertNull(my.me.email);
        // The screen stays open after the refusal, so the user can retry.
        assertFalse(mail.isFinishing());
    }

    private static void pickFromAlbum(Activity info) {
        // Opens the avatar chooser and takes its album entry, leaving the permission request
        // pending for the caller to answer.
        tap(info, R.id.userHead);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.headPopAlbum));
    }

    /** The screens take one tap a second (BaseActivity.isClickable, on the wall clock). */
    private static void readTheMail() {
        long from = System.currentTimeMillis();
        // Polls the real clock until more than 1000 ms pass, so the Robolectric scheduler cannot
        // shorten the wait.
        waitFor("a moment", () -> System.currentTimeMillis() - from > 1000);
    }
}
