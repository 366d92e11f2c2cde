/*
 * Drives the contract signing, approving, seal-use application, verifying and voiding screens end
 * to end under Robolectric against an in-process backend store. Each test seeds users, firms,
 * seals and contracts into store(), mostly inside blocks that hold the store's lock, then signs
 * in, walks the screens with taps and typed text, and asserts on toasts and on the store objects
 * the app's requests changed. openSigning goes through detail() and the detail's right-hand
 * button, grants the requested permissions and waits for the PDF before returning, so tests may
 * tap at once. Dialog helpers act on the latest dialog(). followForResult stores the intent in
 * asked, and returnResult needs it, so the two must be called as a pair in that order.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvalix.pdf.contract.sign.FreeSignAreaView;
import com.calvalix.pdf.contract.sign.SignContractPdfView;
import com.calvalix.pdf.contract.sign.SignAreaView;
import com.calvalix.pdf.contract.sign.VerifyAreaView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ContractApplySealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectStatementFileActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingBatchSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingFingerSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SponsorAbandonContractActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractApprovalSealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractDetailActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmApplySealActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmSearchSealActivity;
import com.evririx.qyoa.ui.dialog.ContractSignVerifyDialog;
import com.evririx.qyoa.widget.dialog.ContractSignDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ContractRoutes;
import standin.backend.ContractRoutes.Area;
import standin.backend.ContractRoutes.Contract;
import standin.backend.ContractRoutes.Join;
import standin.backend.ContractRoutes.SealApply;
import standin.backend.Pdfs;
import standin.backend.SealRoutes;
import standin.backend.SealRoutes.Seal;
import standin.backend.Store.Firm;
import standin.backend.Store.User;
import standin.device.AndroidKeyStore;

/** CT16-CT25: signing, approving, seal-use applications, verifying and voiding contracts. */
public class SigningTest extends AppTest {

    // ================================================================ CT16 sign

    @Test
    public void signWithSignatureAndSignPassword() {
        // user() gives every user the sign password 123456 and the login password abc12345, which
        // password() and signIn use below.
        User me = user("13800000002", "李四");
        // The signer's join is read below at node index 1, join 0; the contract's areas list fills
        // as the screen signs.
        Contract c = personContract(me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        // btn1 opens the picker dialog; pickRow places the first row of signRecycler and waits for
        // the dialog to close.
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        // The remark typed here is the one stored on the join and checked by the last assertion.
        confirm(sign, "同意");
        password("123456");
        // Signing completes asynchronously and the screen finishes on success, so the test polls
        // instead of asserting at once.
        waitFor("the signing", sign::isFinishing);
        assertEquals("签署成功", toast());
        assertEquals("completed", c.state);
        Area a = c.areas.get(0);
        assertEquals("signature", a.signType);
        assertEquals("completed", a.status);
        // A seal id is recorded even for a signature area, so a null here means the signature was
        // never saved.
        assertNotNull(a.sealId);
        assertEquals("同意", c.nodes.get(1).joins.get(0).remark);
    }

    @Test
    public void sealAndDateConfirmedBySmsCode() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        // With no sign password set, the confirm step opens the SMS-code dialog instead of the
        // password dialog.
        me.signPassword = null;
        Firm firm = firmOf(admin, me);
        // Two seals held by me, in this order; picking row 1 below must yield the second one,
        // which the sealId assertion checks.
        SealRoutes.addSeal(store(), firm, "星河科技公章", "01", me.id);
        Seal seal = SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", me.id);
        Contract c = firmContract(admin, firm, "seal", me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        // the second of my two seals
        pickRow(R.id.sealRecycler, 1);
        // A second btn1 tap opens a dialog whose clickSignTime adds a date area, expected as the
        // contract's second area.
        tap(sign, R.id.btn1);
        tap(dialog().findViewById(R.id.clickSignTime));
        confirm(sign, "");
        Dialog auth = dialog();
        tap(auth.findViewById(R.id.getCode));
        // The code exists only after the getCode request reaches the store, so it is polled under
        // the same purpose key used to read it.
        waitFor("the SMS code", () -> store().lastCode(me.phone, "signature_verification") != null);
        type(auth, R.id.edSignCode, store().lastCode(me.phone, "signature_verification"));
        tap(auth.findViewById(R.id.confirm_CodeSign));
        waitFor("the signing", sign::isFinishing);
        assertEquals("completed", c.state);
        assertEquals("SMS", c.nodes.get(1).joins.get(0).verifyType);
        assertEquals(seal.id, c.areas.get(0).sealId);
        assertEquals("date", c.areas.get(1).signType);
    }

    @Test
    public void signByFingerprint() {
        // Set up before any screen opens, so the fingerprint set-up and signing below have a
        // keystore to use.
        AndroidKeyStore.install();
        User me = user("13800000002", "李四");
        Contract c = personContract(me);
        signIn(me.phone, "abc12345");
        // fingerprint signing switched on in the settings first
        ((ShadowBiometricManager) Shadow.extract(app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SettingFingerSignActivity setting = launch(SettingFingerSignActivity.class);
        type(setting, R.id.edSignPassword, "123456");
        tap(setting, R.id.submit);
        waitFor("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // The set-up goes through BiometricPrompt, while the signing below is answered through the
        // FingerprintManager shadow; both are needed.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor("fingerprint signing on", setting::isFinishing);

        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        confirm(sign, "");
        ((ShadowFingerprintManager) Shadow.extract(app().getSystemService(FingerprintManager.class))).authenticationSucceeds();
        waitFor("the signing", sign::isFinishing);
        assertEquals("completed", c.state);
        assertEquals("FINGERPRINT", c.nodes.get(1).joins.get(0).verifyType);
    }

    @Test
    public void wrongSignPasswordAsksAgain() {
        User me = user("13800000002", "李四");
        Contract c = personContract(me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        confirm(sign, "");
        // Five digits fail the length check on the phone, so the toast is there at once with no
        // wait; 654321 has the right length and is refused by the server.
        password("12345");
        assertEquals("密码长度错误，请重新输入", toast());
        password("654321");
        waitFor("the answer", () -> "签署密码错误".equals(toast()));
        assertEquals("signing", c.state);
        // After a refusal the same password dialog stays up, which is what lets the third attempt
        // succeed without opening it again.
        assertTrue(dialog() instanceof ContractSignDialog && dialog().isShowing());
        password("123456");
        waitFor("the signing", sign::isFinishing);
        assertEquals("completed", c.state);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        User me = user("13800000002", "李四");
        me.signPassword = null;
        Contract c = personContract(me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        confirm(sign, "");
        Dialog auth = dialog();
        tap(auth.findViewById(R.id.getCode));
        waitFor("the SMS code", () -> store().lastCode(me.phone, "signature_verification") != null);
        // Picks a code sure to differ from the real one: 222222 when the real code is 111111,
        // 111111 in every other case.
        String wrong = store().lastCode(me.phone, "signature_verification").equals("111111") ? "222222" : "111111";
        type(auth, R.id.edSignCode, wrong);
        tap(auth.findViewById(R.id.confirm_CodeSign));
        waitFor("the answer", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(sign.isFinishing());
        assertEquals("signing", c.state);
        // A refused code leaves both the contract and my join as they were before the attempt.
        assertEquals("processing", c.nodes.get(1).joins.get(0).signStatus);
    }

    /** The join function and a must-sign area the server gave: checked before the remark dialog. */
    @Test
    public void signRulesAskForWhatIsMissing() {
        User me = user("13800000002", "李四");
        Contract c;
        synchronized (store()) {
            // The sign rule is set before the signer is added and the contract started; the server
            // area is added afterwards, once the join at node index 1 exists.
            c = ContractRoutes.sponsor(store(), issuer(), null, "租赁合同");
            c.signRule = "must_sign_and_add";
            ContractRoutes.addExternal(store(), c, me);
            ContractRoutes.start(store(), c);
            c.areas.add(area(c, c.nodes.get(1).joins.get(0), "signature", 300));
        }
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        // With nothing placed, btn2 fails the rule check on what the node requires; after a free
        // signature it fails on the unsigned server area instead.
        tap(sign, R.id.btn2);
        assertEquals("当前节点要求\"签字\"，请添加\"签名\"进行签署!", toast());
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        tap(sign, R.id.btn2);
        assertEquals("当前文件存在指定签署位置尚未签署!", toast());
        // Tapping the drawn rectangle of the server area opens the picker for that area;
        // afterwards the contract holds two areas, the free one and the server one.
        tapArea(first(sign, SignAreaView.class), "signRectF");
        pickRow(R.id.signRecycler, 0);
        confirm(sign, "");
        password("123456");
        waitFor("the signing", sign::isFinishing);
        assertEquals("completed", c.state);
        assertEquals(2, c.areas.size());
        assertTrue(c.areas.stream().allMatch(a -> "completed".equals(a.status)));
    }

    // ================================================================ CT17 approve or refuse

    @Test
    public void approveAsApprover() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        Contract c = firmContract(admin, firm, "check", me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        // With the check function the contract is for approval, so btn2 carries the approval label
        // and no signature has to be placed before confirming.
        assertEquals("同意审批", ((TextView) sign.findViewById(R.id.btn2)).getText().toString());
        confirm(sign, "价格合理");
        password("123456");
        waitFor("the approval", sign::isFinishing);
        assertEquals("审批成功", toast());
        Join j = c.nodes.get(1).joins.get(0);
        assertEquals("completed", j.signStatus);
        assertEquals("价格合理", j.remark);
        assertEquals("completed", c.state);
    }

    @Test
    public void refuseWithReasonAsApprover() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        Contract c = firmContract(admin, firm, "check", me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        // For an approver btn1 is the refusal, which goes straight to the remark dialog and needs
        // no password.
        tap(sign, R.id.btn1);
        type(dialog(), R.id.edRemark, "价格有误");
        tap(dialog().findViewById(R.id.nextGo));
        waitFor("the refusal", sign::isFinishing);
        assertEquals("您已拒绝合同签署", toast());
        assertEquals("refuse", c.state);
        assertEquals("价格有误", c.nodes.get(1).joins.get(0).remark);
    }

    /** Any one of two approvers may approve; the other one, still on the screen, is too late. */
    @Test
    public void approvingWhenNotMyTurnIsRefused() {
        User admin = user("13800000001", "张三");
        User other = user("13800000003", "王五");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, other, me);
        Contract c = firmContract(admin, firm, "check", other, me);
        // With maybeSign, one completed join is enough for the node, so the other approver's
        // signing, made while my screen is open, closes my turn.
        c.nodes.get(1).signType = "maybeSign";
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        synchronized (store()) {
            ContractRoutes.signAs(store(), c.id, other.id);
        }
        confirm(sign, "");
        password("123456");
        waitFor("the answer", () -> "当前不是您的签署环节".equals(toast()));
        assertFalse(sign.isFinishing());
        // The server marks my join, at index 1 after the other approver's, as invalid rather than
        // leaving it processing.
        assertEquals("invalid", c.nodes.get(1).joins.get(1).signStatus);
    }

    // ================================================================ CT18 batch and cross-page

    @Test
    public void batchSignatureOnOddPages() {
        User me = user("13800000002", "李四");
        // A null firm makes the signer a person signing with a signature rather than a firm's
        // agent sealing.
        Contract c = threePageContract(me, null);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        // The batch rectangle of the placed free area opens the batch settings screen for a
        // result.
        tapArea(first(sign, FreeSignAreaView.class), "batchRectF");
        SettingBatchSignActivity batch = followForResult(sign, SettingBatchSignActivity.class);
        tap(batch, R.id.odd_page);
        tap(batch, R.id.confirmSetting);
        returnResult(sign, batch);
        confirm(sign, "");
        password("123456");
        waitFor("the signing", sign::isFinishing);
        // On the three-page file, odd pages are pages 1 and 3, stored zero-based as 0 and 2 under
        // the file's saveUri.
        assertEquals(List.of(0, 2), c.areas.get(0).pageList.get(c.files.get(0).saveUri));
    }

    @Test
    public void batchPageRangeIsChecked() {
        User me = user("13800000002", "李四");
        Contract c = threePageContract(me, null);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        tapArea(first(sign, FreeSignAreaView.class), "batchRectF");
        SettingBatchSignActivity batch = followForResult(sign, SettingBatchSignActivity.class);
        tap(batch, R.id.customPage);
        tap(batch, R.id.confirmSetting);
        // Each check runs in turn: empty input, then a malformed range, then 2~4 reaching past
        // page 3; only 3~2 passes.
        assertEquals("请输入页面", toast());
        type(batch, R.id.edCustomPage, "1~a");
        tap(batch, R.id.confirmSetting);
        assertEquals("请输入正确的格式", toast());
        type(batch, R.id.edCustomPage, "2~4");
        tap(batch, R.id.confirmSetting);
        assertEquals("请输入正确的页码范围", toast());
        type(batch, R.id.edCustomPage, "3~2");
        tap(batch, R.id.confirmSetting);
        returnResult(sign, batch);
        confirm(sign, "");
        password("123456");
        waitFor("the signing", sign::isFinishing);
        // The reversed range 3~2 is accepted and stored in ascending order as pages 2 and 3, that
        // is indices 1 and 2.
        assertEquals(List.of(1, 2), c.areas.get(0).pageList.get(c.files.get(0).saveUri));
    }

    @Test
    public void perforationSealCrossesEveryPage() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", me.id);
        Contract c = threePageContract(me, firm);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        // Ticking check_remark in the seal dialog turns the seal into a perforation seal, which is
        // placed across all three pages, indices 0 to 2.
        tap(dialog().findViewById(R.id.check_remark));
        pickRow(R.id.sealRecycler, 0);
        confirm(sign, "");
        password("123456");
        waitFor("the signing", sign::isFinishing);
        Area a = c.areas.get(0);
        assertEquals("perforationSeal", a.signType);
        assertEquals(List.of(0, 1, 2), a.pageList.get(c.files.get(0).saveUri));
    }

    // ================================================================ CT19 re-sign

    @Test
    public void resignAfterSealUseAgreed() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        Seal seal = SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", admin.id);
        Contract c = firmContract(admin, firm, "seal", me);
        synchronized (store()) {
            SealApply p = ContractRoutes.applySeal(store(), c.id, me.id, seal, admin.id);
            ContractRoutes.decideApply(store(), c, p, true);
        }
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        // After an agreed application the signing screen's btn2 carries the re-sign label, and
        // confirming finishes the area already placed.
        assertEquals("重新签署", ((TextView) sign.findViewById(R.id.btn2)).getText().toString());
        confirm(sign, "");
        password("123456");
        waitFor("the signing", sign::isFinishing);
        assertEquals("completed", c.state);
        assertEquals("completed", c.areas.get(0).status);
    }

    // ================================================================ CT20 seal-use applications

    /** The contract of sealApplicationToTheKeeper(). */
    private Contract applied;

    /** My contract, where I applied to use a seal whose keeper (the admin) is now signed in. */
    private SealApply sealApplicationToTheKeeper() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(me, admin);
        Seal seal = SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", admin.id);
        Contract c = firmContract(me, firm, "seal", me);
        SealApply p;
        synchronized (store()) {
            p = ContractRoutes.applySeal(store(), c.id, me.id, seal, admin.id);
        }
        // The keeper signs in, so the tests using this open the contract as the one who must
        // answer.
        signIn(admin.phone, "abc12345");
        applied = c;
        return p;
    }

    @Test
    public void keeperAgreesToSealUse() {
        SealApply p = sealApplicationToTheKeeper();
        Contract c = applied;
        ContractSignActivity sign = openSigning(c.id);
        // The applied seal's area shows only after the application is loaded, and btn2 answers the
        // application rather than signing.
        waitFor("the applied seal", () -> !all(sign, SignAreaView.class).isEmpty());
        tap(sign, R.id.btn2);
        tap(dialog().findViewById(R.id.confirm));
        waitFor("the answer", sign::isFinishing);
        assertEquals("agree", p.status);
        assertEquals("re_sign", c.nodes.get(1).joins.get(0).signStatus);
    }

    @Test
    public void keeperRefusesSealUseFromDetail() {
        SealApply p = sealApplicationToTheKeeper();
        Contract c = applied;
        ContractDetailActivity detail = detail(c.id);
        answered(); // the footer's query for the application, which shows nothing
        tap(detail, R.id.leftView);
        tap(dialog().findViewById(R.id.confirm));
        waitFor("the answer", detail::isFinishing);
        assertEquals("已拒绝用印", toast());
        assertEquals("refuse", p.status);
        // A refusal leaves my join processing and removes the area the application had placed.
        assertEquals("processing", c.nodes.get(1).joins.get(0).signStatus);
        assertTrue(c.areas.isEmpty());
    }

    // ================================================================ CT21 apply for a seal

    @Test
    public void applyToUseSealNotHeld() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        Seal seal = SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", admin.id);
        Contract c = firmContract(admin, firm, "seal", me);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        tap(sign, R.id.btn1);
        // Tab index 2 of the seal dialog lists applications and holds the applySeal entry.
        selectTab(dialog(), 2);
        tap(dialog().findViewById(R.id.applySeal));
        FirmSearchSealActivity search = follow(sign, FirmSearchSealActivity.class);
        waitFor("the firm's seals", () -> screenText(search).contains(seal.name));
        tapChild(search.findViewById(R.id.sealRecycler), 0, R.id.applySeal);
        FirmApplySealActivity apply = follow(search, FirmApplySealActivity.class);
        // Submitting before a keeper is picked only shows a prompt; once one is picked, the screen
        // finishes straight away, as the next assertion checks.
        tap(apply, R.id.title_bart_right);
        assertEquals("请选择印章管理员", toast());
        waitFor("the seal's keepers", () -> screenText(apply).contains("张三"));
        tapChild(apply.findViewById(R.id.administratorSealRecycler), 0, R.id.select_person);
        tap(apply, R.id.title_bart_right);
        assertTrue(apply.isFinishing());
        // Back on the signing screen the new application is listed under tab 2; picking it and
        // confirming submits it instead of signing.
        tap(sign, R.id.btn1);
        selectTab(dialog(), 2);
        pickRow(R.id.applyRecycler, 0);
        confirm(sign, "");
        password("123456");
        waitFor("the application", sign::isFinishing);
        assertEquals("已提交用印申请，请等待印章管理员审批", toast());
        assertEquals("applying_seal", c.nodes.get(1).joins.get(0).signStatus);
        // The application records the admin as approver, and the placed area already carries the
        // applied seal's id.
        assertEquals(admin.id, c.applies.get(0).approverId);
        assertEquals(seal.id, c.areas.get(0).sealId);
    }

    // ================================================================ CT22 verify

    @Test
    public void verifySignatureOnCompletedContract() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        Seal seal = SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", me.id);
        Contract c = firmContract(admin, firm, "seal", me);
        // Seeds a seal area on page 1 and completes the signing server side, so the screen shows
        // verify areas instead of sign areas.
        signedWithSeal(c, me, seal);
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        waitFor("the signed areas", () -> !all(sign, VerifyAreaView.class).isEmpty());
        tapArea(first(sign, VerifyAreaView.class), "areaRectF");
        waitFor("the verification", () -> dialog() instanceof ContractSignVerifyDialog);
        // Collects all the text of the dialog's window, passed as the message so a failure shows
        // what was there.
        String text = screenText(dialog().getWindow().getDecorView());
        assertTrue(text, text.contains("签名有效，签署后文档未被修改"));
        assertTrue(text, text.contains("星河科技合同专用章"));
        assertTrue(text, text.contains("星河科技有限公司（李四）"));
    }

    // ================================================================ CT23 void

    @Test
    public void voidSignedContractWithReason() {
        User me = user("13800000001", "张三");
        User other = user("13800000002", "李四");
        Contract c;
        synchronized (store()) {
            c = ContractRoutes.personContract(store(), me, "租赁合同", other);
            ContractRoutes.signAs(store(), c.id, other.id);
        }
        signIn(me.phone, "abc12345");
        ContractDetailActivity detail = detail(c.id);
        tap(detail, R.id.leftView);
        // exchangeConfirm leads to a statement built from the typed reason; exchangeCancel, in the
        // next test, leads to a chosen local file instead.
        tap(dialog().findViewById(R.id.exchangeConfirm));
        type(dialog(), R.id.edRemark, "双方协商解除");
        tap(dialog().findViewById(R.id.nextGo));
        SponsorAbandonContractActivity statement = follow(detail, SponsorAbandonContractActivity.class);
        WebView web = statement.findViewById(R.id.abandonWebView);
        // The statement is HTML passed to loadDataWithBaseURL, so the shadow's last call shows it
        // once the page has asked for it.
        waitFor("the statement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("作废原因：双方协商解除"));
        tap(statement, R.id.sendAbandon);
        waitFor("the abandon", statement::isFinishing);
        assertEquals("abandoning", c.state);
        assertEquals("双方协商解除", c.abandon.reason);
        // After sending, the app opens the signing screen for the agreement; follow asserts that
        // it did.
        follow(statement, ContractSignActivity.class);
    }

    @Test
    public void voidSignedContractWithOwnStatementFile() throws Exception {
        User me = user("13800000001", "张三");
        User other = user("13800000002", "李四");
        Contract c;
        synchronized (store()) {
            c = ContractRoutes.personContract(store(), me, "租赁合同", other);
            ContractRoutes.signAs(store(), c.id, other.id);
        }
        // The media index is static and shared with SponsorContractTest, so it is cleared before
        // this test's single file is added and the provider registered.
        SponsorContractTest.MediaIndex.FILES.clear();
        Robolectric.setupContentProvider(SponsorContractTest.MediaIndex.class, "media");
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File file = new File(dir, "解除协议.pdf");
        // A one-page PDF named as the file the picker must list and the store must keep after
        // upload.
        Files.write(file.toPath(), new Pdfs("解除协议").text("解除协议", List.of("甲乙双方同意解除租赁合同。")).bytes());
        SponsorContractTest.MediaIndex.FILES.add(file);
        signIn(me.phone, "abc12345");
        ContractDetailActivity detail = detail(c.id);
        tap(detail, R.id.leftView);
        tap(dialog().findViewById(R.id.exchangeCancel));
        SelectStatementFileActivity pick = followForResult(detail, SelectStatementFileActivity.class);
        allowPermissions(pick);
        // The PDF tab shows its count, so a count of 1 means the provider's file was found.
        waitFor("the local files", () -> screenText(pick).contains("PDF文件(1)"));
        tap(pick, R.id.pdfFile);
        tapChild(pick.findViewById(R.id.pdfRecycler), 0, R.id.select);
        tap(pick, R.id.title_bart_right);
        // Each poll advances the main looper by 300 ms so posted and delayed work of the
        // conversion runs before isFinishing is read again.
        waitFor("the converted file", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return pick.isFinishing();
        });
        returnResult(detail, pick);
        SponsorAbandonContractActivity statement = follow(detail, SponsorAbandonContractActivity.class);
        waitFor("the statement", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return ((com.calvalix.pdf.PdfShowView) statement.findViewById(R.id.pdfShowView)).isLoadComplete();
        });
        tap(statement, R.id.sendAbandon);
        waitFor("the abandon", statement::isFinishing);
        assertEquals("abandoning", c.state);
        // abandon.fileId keys the uploaded file in the store, whose name must match the local
        // file.
        assertEquals("解除协议.pdf", store().files.get(c.abandon.fileId).name);
    }

    // ================================================================ CT24 the abandon agreement

    @Test
    public void signAbandonAgreement() {
        User me = user("13800000001", "张三");
        Contract c = abandoning(me, user("13800000002", "李四"));
        signIn(me.phone, "abc12345");
        ContractSignActivity sign = openSigning(c.id);
        // btn1 is hidden while the first file is shown; it is usable only after switching to the
        // agreement, file index 1.
        assertEquals(View.GONE, sign.findViewById(R.id.btn1).getVisibility());
        tap(sign, R.id.exchangeFile);
        ListView files = dialog().findViewById(R.id.select_depart_listView);
        // The second file downloads after the first is shown, and can be opened once it is on the phone.
        waitFor("the agreement downloaded", () -> ((FileInfo) files.getAdapter().getItem(1)).getDownloadUrl() != null);
        // Position 1 is the agreement; the click loads it, and the screen then waits for its PDF
        // before signing.
        files.performItemClick(files.getChildAt(1), 1, 1);
        loaded(sign);
        tap(sign, R.id.btn1);
        pickRow(R.id.signRecycler, 0);
        confirm(sign, "同意作废");
        password("123456");
        waitFor("the signing", sign::isFinishing);
        assertEquals("completed", c.abandon.nodes.get(1).joins.get(0).status);
        // The only key of the area's page map is the agreement's file id, so the signature was
        // placed on the agreement, not on the contract.
        assertEquals(c.abandon.fileId, c.areas.get(0).pageList.keySet().iterator().next());
        // Signing completes my join at node index 1 and hands the turn to the join at node index
        // 2.
        assertEquals("processing", c.abandon.nodes.get(2).joins.get(0).status);
    }

    @Test
    public void refuseAbandonAgreement() {
        User me = user("13800000001", "张三");
        Contract c = abandoning(me, user("13800000002", "李四"));
        signIn(me.phone, "abc12345");
        ContractDetailActivity detail = detail(c.id);
        tap(detail, R.id.leftView);
        type(dialog(), R.id.edRemark, "不同意作废");
        tap(dialog().findViewById(R.id.nextGo));
        // Unlike refusing a contract, refusing an abandon agreement also asks for the sign
        // password.
        password("123456");
        waitFor("the refusal", detail::isFinishing);
        assertEquals("已拒绝作废", toast());
        // The contract stays completed; only the abandon process takes the refused state.
        assertEquals("completed", c.state);
        assertEquals("refuse", c.abandon.state);
    }

    // ================================================================ CT25 seal approvals for abandon agreements

    @Test
    public void approveSealUseForAbandonAgreement() {
        User admin = user("13800000001", "张三");
        User me = user("13800000002", "李四");
        Firm firm = firmOf(admin, me);
        Seal seal = SealRoutes.addSeal(store(), firm, "星河科技合同专用章", "04", admin.id);
        Contract c = firmContract(admin, firm, "seal", me);
        SealApply p;
        synchronized (store()) {
            ContractRoutes.signAs(store(), c.id, me.id);
            ContractRoutes.startAbandon(store(), c, admin, "业务取消", null);
            p = ContractRoutes.applySeal(store(), c.id, me.id, seal, admin.id);
        }
        signIn(admin.phone, "abc12345");
        ContractApprovalSealActivity list = launch(ContractApprovalSealActivity.class);
        // The list row shows the contract title firmContract gives, so its text proves the
        // application arrived.
        waitFor("the application", () -> screenText(list).contains("采购合同"));
        tapChild(list.findViewById(R.id.approvalSealRecycler), 0, R.id.approvalSeal);
        // The approval row starts the next screen asynchronously, so follow waits until an
        // activity has been started.
        waitFor("the contract", () -> shadowOf(app()).peekNextStartedActivity() != null);
        ContractApplySealActivity apply = follow(list, ContractApplySealActivity.class);
        allowPermissions(apply);
        loaded(apply);
        waitFor("the buttons", () -> apply.findViewById(R.id.btn2).getVisibility() == View.VISIBLE);
        tap(apply, R.id.btn2);
        tap(dialog().findViewById(R.id.confirm));
        waitFor("the answer", apply::isFinishing);
        assertEquals("agree", p.status);
        assertEquals("completed", c.abandon.nodes.get(1).joins.get(0).status);
        // Agreeing completes my abandon join, which here ends the abandon process and moves the
        // contract to abandon.
        assertEquals("abandon", c.state);
    }

    // ================================================================ set-up

    private User issuer;

    /**
     * Created on first use and cached in the instance field; JUnit 4 makes a new instance for each
     * test, so each test gets its own issuer.
     */
    private User issuer() {
        if (issuer == null) {
            issuer = user("13800000009", "赵六");
        }
        return issuer;
    }

    private User user(String phone, String name) {
        // authenStatus 1 marks the user as authenticated, as firmOf does for the firm.
        User u = store().addUser(phone, "abc12345");
        u.authenStatus = 1;
        u.userName = name;
        u.signPassword = "123456";
        return u;
    }

    /** An authenticated firm of the users (the first is its admin); they sign in as the firm. */
    private Firm firmOf(User... users) {
        Firm f = store().addFirm("星河科技有限公司", users[0]);
        f.authenStatus = 1;
        // Starts at 1 because users[0] was already made admin by addFirm.
        for (int i = 1; i < users.length; i++) {
            store().addMember(f, users[i].phone, null);
        }
        // Every user, the admin included, is switched to the firm identity type and the firm's id.
        for (User u : users) {
            u.identityType = 2;
            u.companyId = f.id;
        }
        return f;
    }

    private Contract personContract(User signer) {
        // Holds the store's lock like the other seeding blocks, so the contract is built in one
        // step relative to other code locking the store.
        synchronized (store()) {
            return ContractRoutes.personContract(store(), issuer(), "租赁合同", signer);
        }
    }

    private Contract firmContract(User issuer, Firm firm, String function, User... handlers) {
        synchronized (store()) {
            return ContractRoutes.firmContract(store(), issuer, firm, "采购合同", function, handlers);
        }
    }

    /** A contract whose file has three pages, for the signer (the firm's agent sealing when a firm is given). */
    private Contract threePageContract(User signer, Firm firm) {
        StringBuilder text = new StringBuilder();
        // One hundred numbered clauses make the text long enough to fill three PDF pages, the
        // count the batch tests rely on.
        for (int i = 1; i <= 100; i++) {
            text.append("第").append(i).append("条 双方应按约定履行义务。\n");
        }
        synchronized (store()) {
            Contract c = ContractRoutes.sponsor(store(), issuer(), null, "长期合同");
            c.files.get(0).saveUri = ContractRoutes.pdf(store(), issuer(), "长期合同", text.toString());
            // The md5 is copied from the newly stored PDF so the file record matches the content
            // the app downloads.
            c.files.get(0).md5 = store().files.get(c.files.get(0).saveUri).md5;
            if (firm == null) {
                ContractRoutes.addExternal(store(), c, signer);
            } else {
                ContractRoutes.addExternalFirm(store(), c, firm, signer);
            }
            return ContractRoutes.start(store(), c);
        }
    }

    /** An area the server gave the join, on page 1 of the first file. */
    private static Area area(Contract c, Join j, String type, int top) {
        // A 113 by 113 box at left 200 and the given top, on page index 0 of the first file.
        Area a = new Area();
        a.id = store().newId();
        a.joinId = j.id;
        a.signType = type;
        a.left = 200;
        a.top = top;
        a.width = 113;
        a.height = 113;
        a.pageList.put(c.files.get(0).saveUri, new ArrayList<>(List.of(0)));
        return a;
    }

    /** The user has signed with the seal on page 1, as the signing screen does. */
    private void signedWithSeal(Contract c, User u, Seal seal) {
        synchronized (store()) {
            Area a = area(c, c.nodes.get(1).joins.get(0), "seal", 300);
            a.sealId = seal.id;
            // Fills the seal fields as the signing screen would send them, so the verify dialog
            // can show the seal's name.
            a.sealUri = seal.sealSaveID;
            a.sealName = seal.name;
            a.sealKind = seal.sealType;
            c.areas.add(a);
            ContractRoutes.signAs(store(), c.id, u.id);
        }
    }

    /** A completed personal contract of the issuer that the issuer has started to void. */
    private Contract abandoning(User issuer, User signer) {
        synchronized (store()) {
            Contract c = ContractRoutes.personContract(store(), issuer, "租赁合同", signer);
            ContractRoutes.signAs(store(), c.id, signer.id);
            ContractRoutes.startAbandon(store(), c, issuer, "双方协商解除", null);
            return c;
        }
    }

    // ================================================================ moves

    private ContractDetailActivity detail(String contractId) {
        // Storage permissions are granted to the app before launch, so the detail screen does not
        // stop on a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(app(), ContractDetailActivity.class).putExtra("contractId", contractId);
        ContractDetailActivity detail = launch(ContractDetailActivity.class, i);
        // The detail is ready once its rightView exists, which every test then taps.
        waitFor("the detail", () -> detail.findViewById(R.id.rightView) != null);
        return detail;
    }

    /** The contract's detail, then its right-hand button, up to the loaded PDF of ContractSignActivity. */
    private ContractSignActivity openSigning(String contractId) {
        ContractDetailActivity detail = detail(contractId);
        tap(detail, R.id.rightView);
        ContractSignActivity sign = follow(detail, ContractSignActivity.class);
        allowPermissions(sign);
        loaded(sign);
        return sign;
    }

    /**
     * Each poll advances the main looper 300 ms and passes when the first SignContractPdfView has
     * loaded; an empty list keeps waiting.
     */
    private static void loaded(Activity a) {
        waitFor("the PDF", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            List<SignContractPdfView> pdf = all(a, SignContractPdfView.class);
            return !pdf.isEmpty() && pdf.get(0).isLoadComplete();
        });
    }

    /** The user allows what the screen asked for in the system's permission dialog. */
    private static void allowPermissions(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission was asked for", r);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is granted.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        idle();
    }

    /** The screen's confirm button (btn2), then the remark dialog's next step. */
    private static void confirm(Activity sign, String remark) {
        tap(sign, R.id.btn2);
        // The remark is set even when empty, so the remark dialog's field never keeps text from
        // earlier.
        type(dialog(), R.id.edRemark, remark);
        tap(dialog().findViewById(R.id.nextGo));
    }

    /** The sign password typed into the authentication dialog and confirmed. */
    private static void password(String pwd) {
        Dialog auth = dialog();
        // Fails fast if the confirm step opened some other dialog, such as the SMS-code one.
        assertTrue(auth instanceof ContractSignDialog);
        type(auth, R.id.edSignPassword, pwd);
        tap(auth.findViewById(R.id.confirm_sign));
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
        idle();
    }

    /** A row of a list in the latest dialog, picked; the dialog closes once the picked image is there. */
    private static void pickRow(int recyclerId, int position) {
        Dialog d = dialog();
        tapRow(d.findViewById(recyclerId), position);
        // The picker closes only when the picked image is ready, so waiting for it keeps the next
        // tap from reaching the dialog.
        waitFor("the pick", () -> !d.isShowing());
    }

    private static void selectTab(Dialog d, int position) {
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(position).view.performClick();
        idle();
    }

    /** A finger tap at (x, y) of the view, confirmed as a single tap. */
    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap that is neither long nor moved.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles past the double-tap timeout so a gesture detector confirms a single tap; with a
        // 300 ms timeout it idles 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    private static void tapRow(RecyclerView rv, int position) {
        // the row itself, not the blank placeholder the list shows until its data has come
        waitFor("row " + position, () -> rv.getChildCount() > position
                && rv.getChildViewHolder(rv.getChildAt(position)).getItemViewType() != BaseAdapter.TYPE_EMPTY);
        View row = rv.getChildAt(position);
        // The centre of the row, in the RecyclerView's coordinates, is touched on the list so the
        // list's own touch handling picks the row.
        touch(rv, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static void tapChild(RecyclerView rv, int position, int id) {
        // Waits for the row and the view inside it, since the adapter fills rows after its data
        // arrives.
        waitFor("row " + position, () -> rv.getChildCount() > position && rv.getChildAt(position).findViewById(id) != null);
        tap(rv.getChildAt(position).findViewById(id));
    }

    /** A tap in the middle of the part of a PDF area that the user sees (the rectangle the view draws). */
    private static void tapArea(View area, String part) {
        try {
            // getDeclaredField looks only at the view's own class, so the field must be declared
            // on the runtime class, not a parent.
            Field f = area.getClass().getDeclaredField(part);
            f.setAccessible(true);
            // The rectangle is set while drawing, so the view is drawn onto a throwaway 1 by 1
            // bitmap before the field is read.
            area.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            RectF r = (RectF) f.get(area);
            touch(area, r.centerX(), r.centerY());
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static <T extends View> T first(Activity a, Class<T> type) {
        List<T> found = all(a, type);
        // The first match in pre-order, parent before children, from the decor view down.
        assertFalse("no " + type.getSimpleName() + " on the screen", found.isEmpty());
        return found.get(0);
    }

    private static <T extends View> List<T> all(Activity a, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Pre-order: the view itself is checked before its children, so outer matches come first
        // in the list.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Set by followForResult and read by returnResult, which must hand the same intent back.
     */
    private Intent asked;

    /** The screen started for a result (past the permission requests), started in turn. */
    private <T extends Activity> T followForResult(Activity from, Class<T> expected) {
        ShadowActivity.IntentForResult next;
        // Entries without a component are skipped, so permission requests queued before the real
        // start are passed over; an empty queue fails.
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull("no screen was started for a result", next);
        } while (next.intent.getComponent() == null);
        // Compares class names, so a different screen started for a result fails here rather than
        // at the launch.
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        asked = next.intent;
        return launch(expected, next.intent);
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private void returnResult(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        // Delivers the finished screen's result code and intent for the intent in asked, then
        // idles so the asking screen handles it.
        shadowOf(to).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
