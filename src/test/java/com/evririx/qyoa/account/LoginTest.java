/*
 * Covers the login screens against the Store: password and SMS-code login, the slider captcha in
 * front of each code request, registration, password reset, claim login with or without a face
 * check, and the agreement pages. Tests type into fields and tap views by id. They then wait on
 * Store state (codes, sessions, captchas) or on a screen finishing, and read the next started
 * screen with next. slide solves whichever captcha dialog is showing: it reads the answer from the
 * Store and moves the SeekBar to it plus a chosen miss. claim and askCode chain the steps the
 * claim tests share.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.CommonWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.login.AffirmCompanyActivity;
import com.evririx.qyoa.ui.activity.login.CommonPlatformLoginActivity;
import com.evririx.qyoa.ui.activity.login.EdCodeActivity;
import com.evririx.qyoa.ui.activity.login.EdPhoneActivity;
import com.evririx.qyoa.ui.activity.login.ForgetActivity;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.login.RegisterActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.backend.Store;

/** AC3-AC9: logging in, codes behind the captcha, registering, resetting the password, claim login, agreements. */
public class LoginTest extends AppTest {

    /**
     * One account and password used across tests; PWD mixes letters and digits, the mix the
     * register screen requires before it enables its button.
     */
    private static final String PHONE = "13800138000", PWD = "abc12345";

    /** AC3 */
    @Test
    public void passwordLoginOpensMain() {
        Store.User u = store().addUser(PHONE, PWD);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edUsername, PHONE);
        type(login, R.id.edPassword, PWD);
        tap(login, R.id.agreeAgreement);
        tap(login, R.id.loginUser);
        waitFor("the login", () -> login.isFinishing());
        // next consumes the application's next started intent, which after a finished login is the
        // main screen.
        assertEquals(MainActivity.class.getName(), next());
        // The session stored under the token saved on the device belongs to the user just added.
        assertEquals(u.id, store().sessions.get(SpUserUtil.getToken()).userId);
    }

    @Test
    public void wrongPasswordShowsMessageAndUnknownAccountOffersRegistration() {
        store().addUser(PHONE, PWD);
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.agreeAgreement);
        type(login, R.id.edUsername, PHONE);
        type(login, R.id.edPassword, "abc99999");
        tap(login, R.id.loginUser);
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        // Changing only the phone to an unregistered number keeps the password and the ticked
        // agreement, so the registration dialog comes from the unknown account alone.
        type(login, R.id.edUsername, "13900139000");
        tap(login, R.id.loginUser);
        waitFor("the not-registered dialog", () -> dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains("尚未注册"));
        // Neither attempt created a session, and the login screen stays open.
        assertTrue(store().sessions.isEmpty());
        assertFalse(login.isFinishing());
    }

    /** No call goes out until the agreement is ticked and the phone is well formed. */
    @Test
    public void phoneIsCheckedBeforeAnyCall() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edPassword, PWD);
        // Before the agreement is ticked, the button answers with the agreement toast, even with a
        // password typed.
        tap(login, R.id.loginUser);
        assertEquals("请先同意用户协议和隐私政策", toast());
        tap(login, R.id.agreeAgreement);
        // Ticking the agreement with no phone typed still leaves the login button disabled.
        assertFalse(login.findViewById(R.id.loginUser).isEnabled());
        tap(login, R.id.loginUser);
        assertEquals("请输入手机号", toast());
        // An 11-digit number starting with 12 fails the format check, while the 138 and 139
        // numbers used elsewhere pass.
        type(login, R.id.edUsername, "12345678901");
        tap(login, R.id.loginUser);
        assertEquals("请输入正确的手机号", toast());
        tap(login, R.id.codeLogin);
        // The code-login screen applies the same format check before any captcha opens.
        EdPhoneActivity edPhone = follow(login, EdPhoneActivity.class);
        tap(edPhone, R.id.agreeAgreement);
        tap(edPhone, R.id.loginUser);
        assertEquals("请输入正确的手机号", toast());
        // No captcha dialog, session or captcha record exists, so no request reached the Store.
        assertNull(captchaOrNull());
        assertTrue(store().sessions.isEmpty());
        assertTrue(store().captchas.isEmpty());
    }

    /** AC4 */
    @Test
    public void smsCodeLoginOpensMain() {
        Store.User u = store().addUser(PHONE, PWD);
        // A saved password that code login is expected to clear; the last assertion reads it back
        // as empty.
        SpConfigsUtil.getInstance().setString("userPassword", PWD);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edUsername, PHONE);
        tap(login, R.id.codeLogin);
        EdPhoneActivity edPhone = follow(login, EdPhoneActivity.class);
        tap(edPhone, R.id.agreeAgreement);
        tap(edPhone, R.id.loginUser);
        // slide(0) drops the slider exactly on the answer, so the code is sent.
        slide(0);
        // peekNextStartedActivity looks without consuming, which leaves the intent for follow to
        // take.
        waitFor("the code screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        EdCodeActivity edCode = follow(edPhone, EdCodeActivity.class);
        assertTrue(screenText(edCode).contains("验证码已发送至 " + PHONE));
        // The SMS did not come: once the countdown ends, "get code" sends another behind the slider.
        View getCode = edCode.findViewById(R.id.getCode);
        // Advances the main looper by 61 seconds, past the countdown, so get code is enabled
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        // Records how many codes the Store has sent, so the wait below can spot one more.
        int sent = store().codes.size();
        tap(getCode);
        slide(0);
        waitFor("a second code", () -> store().codes.size() > sent);
        waitFor("the countdown", () -> !getCode.isEnabled());
        // Types the newest login-template code; entering it alone triggers the login, with no
        // button tapped.
        type(edCode, R.id.edCode, store().lastCode(PHONE, "enter_verification"));
        waitFor("the login", () -> !SpUserUtil.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), next());
        assertEquals(u.id, store().sessions.get(SpUserUtil.getToken()).userId);
        // Code login overwrites the saved password with an empty string.
        assertEquals("", SpConfigsUtil.getInstance().getString("userPassword", null));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        store().addUser(PHONE, PWD);
        // Seeds a valid code directly in the Store, so the test can build a wrong one from it.
        String sent = store().addCode(PHONE, "enter_verification").code;
        Intent i = new Intent(app(), EdCodeActivity.class).putExtra("userAccount", PHONE);
        EdCodeActivity edCode = launch(EdCodeActivity.class, i);
        // Keeps the first five characters and changes the sixth ('0' becomes '1', anything else
        // becomes '0'). For example, 482915 gives 482910, so the result is always exactly one
        // character off.
        type(edCode, R.id.edCode, sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
        assertTrue(store().sessions.isEmpty());
        assertFalse(edCode.isFinishing());
        // A phone that is not registered is offered registration instead.
        EdCodeActivity unknown = launch(EdCodeActivity.class, new Intent(app(), EdCodeActivity.class).putExtra("userAccount", "13900139000"));
        // Any six digits will do for an unregistered phone, which is answered with the
        // registration dialog rather than a wrong-code toast.
        type(unknown, R.id.edCode, "123456");
        waitFor("the not-registered dialog", () -> dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains("尚未注册"));
        assertTrue(store().sessions.isEmpty());
    }

    /** AC5: a missed slide gives a new puzzle and sends nothing; a solved one sends the code and starts the countdown. */
    @Test
    public void codeIsSentOnlyBehindASolvedSlider() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.edPhone, PHONE);
        tap(register, R.id.countDown);
        // A miss of 25 is refused and a new puzzle replaces the first, hence the two different
        // tokens.
        String first = slide(25);
        waitFor("the refusal", () -> "验证失败，请重试".equals(toast()));
        String second = slide(0);
        assertNotEquals(first, second);
        waitFor("the code", () -> store().lastCode(PHONE, "register_verification") != null);
        waitFor("the countdown", () -> !register.findViewById(R.id.countDown).isEnabled());
        assertTrue(screenText(register).contains("s后重新获取"));
        // The solved captcha closes, and exactly one code is stored: none for the missed try.
        assertNull(captchaOrNull());
        assertEquals(1, store().codes.size());
    }

    /** AC6 */
    @Test
    public void registerMakesTheAccount() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.registerUser);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.edPhone, PHONE);
        tap(register, R.id.countDown);
        slide(0);
        waitFor("the code", () -> store().lastCode(PHONE, "register_verification") != null);
        type(register, R.id.edCode, store().lastCode(PHONE, "register_verification"));
        type(register, R.id.edPassword, PWD);
        type(register, R.id.edAgainPassword, PWD);
        tap(register, R.id.agreeAgreement);
        tap(register, R.id.register);
        waitFor("the registration", () -> register.isFinishing());
        assertEquals("注册成功", toast());
        assertEquals(PWD, store().userByPhone(PHONE).password);
    }

    @Test
    public void registerRefusesWeakPasswordAndKnownPhone() {
        store().addUser(PHONE, PWD);
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.edPhone, "13900139000");
        // Code and password are typed only to test when the button is enabled; no code was sent.
        type(register, R.id.edCode, "123456");
        // All letters leave register disabled; the single digit added below enables it.
        type(register, R.id.edPassword, "abcdefgh");
        assertFalse(register.findViewById(R.id.register).isEnabled());
        type(register, R.id.edPassword, "abcdefg1");
        assertTrue(register.findViewById(R.id.register).isEnabled());
        type(register, R.id.edPhone, PHONE);
        tap(register, R.id.countDown);
        slide(0);
        // A phone that is already registered is refused at the code request after the slider, so
        // no code is stored and the countdown never starts.
        waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        assertTrue(store().codes.isEmpty());
        assertTrue(register.findViewById(R.id.countDown).isEnabled());
    }

    /** AC7: the code is asked for with the reset template, the countdown runs, the new password holds. */
    @Test
    public void forgottenPasswordIsReset() {
        store().addUser(PHONE, PWD);
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.forgetPassword);
        ForgetActivity forget = follow(login, ForgetActivity.class);
        type(forget, R.id.edPhone, PHONE);
        tap(forget, R.id.countDown);
        slide(0);
        // Reads the newest code for the phone whatever its template.
        waitFor("the code", () -> store().lastCode(PHONE) != null);
        waitFor("the countdown", () -> !forget.findViewById(R.id.countDown).isEnabled());
        type(forget, R.id.edCode, store().lastCode(PHONE));
        type(forget, R.id.edPassword, "xyz98765");
        // The reset screen's submit button carries the register id.
        tap(forget, R.id.register);
        waitFor("the reset", () -> forget.isFinishing());
        assertEquals("修改密码成功", toast());
        assertEquals("xyz98765", store().userByPhone(PHONE).password);
    }

    /** AC8 */
    @Test
    public void claimLoginWithChosenCompanyOpensMain() {
        // authenStatus 1 marks the user as real-name checked, which keeps this claim off the
        // face-check path taken in the next test.
        store().addUser(PHONE, PWD).authenStatus = 1;
        // The phone is a member of two firms, so the company choice has two rows and one must be
        // picked.
        store().addMember(store().addFirm("甲公司", null), PHONE, "张三");
        Store.Firm firm = store().addFirm("乙公司", null);
        store().addMember(firm, PHONE, "张三");
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.commonPlatformLogin);
        AffirmCompanyActivity affirm = claim(follow(login, CommonPlatformLoginActivity.class));
        tap(affirm, R.id.companyLogin);
        // Claim login with no row picked is refused with a prompt.
        assertEquals("请先选择企业", toast());
        tap(row(affirm, "乙公司"));
        tap(affirm, R.id.companyLogin);
        waitFor("the login", () -> affirm.isFinishing());
        assertEquals(MainActivity.class.getName(), next());
        Store.Session s = store().sessions.get(SpUserUtil.getToken());
        // Identity type 2 is the firm identity, and it is tied to the chosen firm's id.
        assertEquals(2, s.identityType);
        assertEquals(firm.id, s.companyId);
    }

    /** AC8: without real-name the claim goes through the face check (a host service), whose page then logs in. */
    @Test
    public void claimNeedingRealNameLogsInAfterFaceCheck() {
        Store.Firm firm = store().addFirm("乙公司", null);
        store().addMember(firm, PHONE, "张三");
        Intent i = new Intent(app(), CommonPlatformLoginActivity.class).putExtra("intoType", "loginInto");
        AffirmCompanyActivity affirm = claim(launch(CommonPlatformLoginActivity.class, i));
        tap(row(affirm, "乙公司"));
        tap(affirm, R.id.companyLogin);
        waitFor("the face check", () -> shadowOf(app()).peekNextStartedActivity() != null);
        ExamineWebActivity face = follow(affirm, ExamineWebActivity.class);
        // Takes the first auth order the claim created in the Store; its number must appear in the
        // face page's loaded URL.
        Store.AuthOrder order = store().authOrders.values().iterator().next();
        assertTrue(shadowOf((WebView) face.findViewById(R.id.webView)).getLastLoadedUrl().contains(order.orderNo));
        // Marks the order done, then sends the page's success handler the claim token, the firm's
        // short code and the order number through the bridge.
        order.done = true;
        String shortToken = store().claimTokens.keySet().iterator().next();
        ((BridgeWebView) face.findViewById(R.id.webView)).send("appDZFaceAuthSuccess", "{\"token\":\"" + shortToken
                + "\",\"shortCode\":\"" + firm.shortCode + "\",\"orderNo\":\"" + order.orderNo + "\"}", "");
        // Both the face page and the company choice must finish before the login counts as done.
        waitFor("the login", () -> face.isFinishing() && affirm.isFinishing());
        assertEquals(MainActivity.class.getName(), next());
        assertEquals(firm.id, store().sessions.get(SpUserUtil.getToken()).companyId);
    }

    @Test
    public void claimWithoutAnyCompanyShowsTheHint() {
        CommonPlatformLoginActivity claim = launch(CommonPlatformLoginActivity.class);
        askCode(claim);
        tap(claim, R.id.companyLogin);
        // With no firm for the phone, the claim tap shows the hint dialog and starts no screen.
        waitFor("the hint", () -> dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains("暂无可认领的企业"));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** AC9 */
    @Test
    public void agreementAndPrivacyPagesOpen() {
        EdPhoneActivity edPhone = launch(EdPhoneActivity.class);
        tap(edPhone, R.id.use_agreement);
        CommonWebActivity page = follow(edPhone, CommonWebActivity.class);
        // Each link opens CommonWebActivity titled with the document's name and loading that
        // document's address.
        assertTrue(screenText(page).contains("用户使用协议"));
        assertEquals("http://127.0.0.1:18089/h5/h5-docs/user-docs", loaded(page));
        tap(edPhone, R.id.privacy);
        page = follow(edPhone, CommonWebActivity.class);
        assertTrue(screenText(page).contains("用户隐私政策"));
        assertEquals("http://127.0.0.1:18089/h5/h5-docs/privacy-doc", loaded(page));
    }

    // ---------------------------------------------------------------- steps

    /** Phone, code behind the slider, agreement; then "claim login" on to the company choice. */
    private AffirmCompanyActivity claim(CommonPlatformLoginActivity claim) {
        // Requests and enters a code, then taps claim login; the peek waits for the company list
        // to start without consuming its intent, which follow then takes.
        askCode(claim);
        tap(claim, R.id.companyLogin);
        waitFor("the company list", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow(claim, AffirmCompanyActivity.class);
    }

    private void askCode(CommonPlatformLoginActivity claim) {
        // The countDown tap opens the captcha, and slide(0) solves it so a login-template code is
        // sent; that code is typed back before the agreement is ticked.
        type(claim, R.id.edPhone, PHONE);
        tap(claim, R.id.countDown);
        slide(0);
        waitFor("the code", () -> store().lastCode(PHONE, "enter_verification") != null);
        type(claim, R.id.edCode, store().lastCode(PHONE, "enter_verification"));
        tap(claim, R.id.agreeAgreement);
    }

    /**
     * Waits for a fresh puzzle in the shown captcha, drags the slider to the backend's answer plus
     * miss and lets go; returns the puzzle's token.
     */
    private String slide(int miss) {
        // A puzzle counts as ready only when a slider dialog shows its drag prompt and the Store's
        // latest captcha is still unchecked, so an already checked puzzle is never solved twice.
        waitFor("a puzzle", () -> {
            Dialog d = captchaOrNull();
            Store.Captcha c = lastCaptcha();
            return d != null && c != null && !c.checked && screenText(d.getWindow().getDecorView()).contains("向右拖动");
        });
        Store.Captcha c = lastCaptcha();
        SeekBar bar = find(captchaOrNull().getWindow().getDecorView(), SeekBar.class);
        // Sets the progress to the Store's answer plus miss; for example, an answer of 120 with a
        // miss of 25 puts the slider at 145.
        bar.setProgress(store().captchaX(c.token) + miss);
        // Calls the stop-tracking callback directly, because setProgress alone does not fire it,
        // and releasing the slider is what submits the check.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        return c.token;
    }

    private static Store.Captcha lastCaptcha() {
        // Reads the latest captcha while holding the Store's lock, the same lock other tests here
        // take around Store changes.
        synchronized (store()) {
            return store().lastCaptcha();
        }
    }

    /** The shown dialog that holds a slider, or null. */
    private static Dialog captchaOrNull() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first, so a fresh captcha wins over older dialogs still in the shown list.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // A dialog counts only while it is showing and holds a SeekBar anywhere in its view
            // tree.
            if (d.isShowing() && find(d.getWindow().getDecorView(), SeekBar.class) != null) {
                return d;
            }
        }
        return null;
    }

    /** The company row showing this name. */
    private static View row(AffirmCompanyActivity affirm, String name) {
        RecyclerView list = affirm.findViewById(R.id.companyRecycler);
        // Only rows that are laid out are searched; a name in an off-screen row fails with the
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.companyName);
            if (name.contentEquals(t.getText())) {
                // Returns the name's text view itself, which is the view the tap lands on.
                return t;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Depth-first search that checks the parent before its children, in child order, and returns
     * the first match or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String next() {
        // Consumes the next intent started from the application and asserts that one exists.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }
}
