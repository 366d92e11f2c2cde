/*
 * Drives the account security screens through Robolectric against the Store backend. The screens
 * covered are changing the login password by SMS code or by the old password, setting and changing
 * the signing password, and turning fingerprint signing on and off. Most tests seed a user through
 * settings(), which signs in and walks from the main screen's fourth tab into settings. The tests
 * then tap through screens and check both the UI (toasts, switches, the next started activity) and
 * the user record the store holds. Fingerprint tests drive the shadowed BiometricManager and
 * BiometricPrompt to make the sensor usable or not and to simulate a touch. freshFingerPrefs runs
 * before each test because FingerSpUtils keeps a static instance.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Switch;

import com.evririx.qyoa.R;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingFingerSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingLoginPasswordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingSignPasswordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateLoginPasswordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateSignPasswordActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmPersonalInfoActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmSettingActivity;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.finger_verify.AESUtils3;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import standin.backend.Store;

/** AC22-AC26: login and signing passwords, fingerprint signing. */
public class SecurityTest extends AppTest {
    /**
     * Phone number the test user is registered and signs in with; the store's code lookups in
     * these tests are keyed by it.
     */
    private static final String PHONE = "13800000022";

    /**
     * Set by settings(); tests read password and signPassword straight off this store record to
     * see what the backend saved, and deviceBound matches on its id.
     */
    private Store.User user;

    @Before
    public void freshFingerPrefs() throws Exception {
        // FingerSpUtils keeps the preferences of the first test's application: start it afresh.
        java.lang.reflect.Field f = FingerSpUtils.class.getDeclaredField("instance");
        // Lets the reflective write succeed regardless of the field's access modifier.
        f.setAccessible(true);
        // The null target works only because the field is static; clearing it drops the instance
        // held over from an earlier test.
        f.set(null, null);
    }

    /** Signs in (with a signing password when one is given) and opens settings from the mine tab. */
    private FirmSettingActivity settings(String signPassword) {
        // The store is read and written under its own monitor throughout these tests, so the new
        // user and its signing password are seen together.
        synchronized (store()) {
            user = store().addUser(PHONE, "abc12345");
            // Null means no signing password, which is what makes the fingerprint switch ask for
            // one to be set first.
            user.signPassword = signPassword;
        }
        signIn(PHONE, "abc12345");
        MainActivity main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.domestic_bottom_view);
        // The setting entry tapped next is reached from this tab.
        tap(tabs.findViewById(R.id.item_tab4));
        tap(main, R.id.setting);
        // Returns the settings screen that the tap on main started, so callers can keep tapping on
        // it.
        return follow(main, FirmSettingActivity.class);
    }

    /** The screens take one tap per second of wall-clock time (BaseActivity.isClickable). */
    private static void later() {
        // The wait is measured from this call, so it covers any tap made at or before t: a code
        // requested at t0 and this call at t1 ≥ t0 let the next tap land after t1 + 1.1 s > t0 + 1
        // s.
        long t = System.currentTimeMillis();
        // 1100 ms rather than 1000 leaves a margin over the one-second gate.
        waitFor("the next tap to count", () -> System.currentTimeMillis() - t > 1100);
    }

    private static void fingerprintSensor(boolean usable) {
        // Gets the Robolectric shadow of the same BiometricManager the app queries, so the setting
        // below is what the screens see.
        ShadowBiometricManager sensor = Shadow.extract(app().getSystemService(BiometricManager.class));
        // With false the switch answers with the no-biometrics toast and opens nothing, as
        // fingerprintNeedsTheSensorAndTheRightSignPassword checks.
        sensor.setCanAuthenticate(usable);
    }

    /** The user lays a finger on the sensor once the prompt is up. */
    private static void touchSensor() {
        // Succeeding a session needs a prompt to exist, so this waits until the app has put one
        // up.
        waitFor("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Runs queued main-looper work so the success callback's effects are in place before the
        // caller checks them.
        idle();
    }

    /** What fingerprint signing will send: the stored secret, decrypted. */
    private static String fingerSecret() {
        // The stored value is Base64 text of AES output; tests expect it to decrypt to device id,
        // signing password and FINGERPRINT joined by '#'.
        String stored = FingerSpUtils.getInstance().getData(Common.fingerSignDataKey());
        // Decodes with NO_CLOSE, decrypts with the literal key string and builds a String in the
        // platform's default charset.
        return new String(AESUtils3.decrypt(Base64.decode(stored, Base64.NO_CLOSE), "encryptionPassword"));
    }

    private boolean deviceBound() {
        String id = DeviceIdUtil.getDeviceID(app());
        synchronized (store()) {
            // True only for a record of this user on this device with bind type FINGERPRINT; a
            // binding for another user, device or bind type does not count.
            return store().devices.stream().anyMatch(d -> d.userId.equals(user.id) && d.deviceId.equals(id)
                    && "FINGERPRINT".equals(d.bindType));
        }
    }

    private static boolean loggedIn() {
        // A null or empty token both count as logged out, since TextUtils.isEmpty accepts null.
        return !TextUtils.isEmpty(SpUserUtil.getToken());
    }

    // ---------------------------------------------------------------- AC22

    @Test
    public void changeLoginPasswordWithSmsCode() {
        // No signing password is needed to change the login password.
        FirmSettingActivity s = settings(null);
        tap(s, R.id.settingLoginPassword);
        SettingLoginPasswordActivity a = follow(s, SettingLoginPasswordActivity.class);
        assertTrue(screenText(a).contains(PHONE));
        // The hint shows this screen reuses the old-password field for the SMS code.
        assertEquals("Code", ((android.widget.EditText) a.findViewById(R.id.ed_old_password)).getHint().toString());
        tap(a, R.id.loginCode);
        // Codes are looked up by phone and purpose; "reset_system_password" is the purpose used
        // for the login password.
        waitFor("the code", () -> store().lastCode(PHONE, "reset_system_password") != null);
        // The code request was the last tap, so without this wait the submit tap would fall inside
        // the one-second gate and be ignored.
        later();
        type(a, R.id.ed_old_password, store().lastCode(PHONE, "reset_system_password"));
        type(a, R.id.ed_new_password, "newpass88");
        tap(a, R.id.update_password);
        // A successful change clears the token, and the screen then starts the login screen,
        // checked next.
        waitFor("the login screen", () -> !loggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass88", user.password);
    }

    @Test
    public void smsPasswordChangeRefusesWeakPasswordsAndWrongCodes() {
        FirmSettingActivity s = settings(null);
        tap(s, R.id.settingLoginPassword);
        SettingLoginPasswordActivity a = follow(s, SettingLoginPasswordActivity.class);
        // No code has been issued yet, so the server will refuse "123456" below.
        type(a, R.id.ed_old_password, "123456");
        // Five characters, under the eight-character minimum the toast states.
        type(a, R.id.ed_new_password, "abc12");
        assertFalse("too short", a.findViewById(R.id.update_password).isEnabled());
        type(a, R.id.ed_new_password, "abcdefgh");
        assertFalse("letters only", a.findViewById(R.id.update_password).isEnabled());
        // The toast states the rule: 8 to 16 characters mixing letters and digits.
        assertEquals("请输入8-16位字母、数字组合密码", toast());

        // Valid password, so the button enables and the refusal comes from the unissued code
        // alone.
        type(a, R.id.ed_new_password, "newpass88");
        tap(a, R.id.update_password);
        waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
        // The failed attempt leaves the stored password, the session and the screen as they were.
        assertEquals("abc12345", user.password);
        assertTrue(loggedIn());
        assertFalse(a.isFinishing());
    }

    // ---------------------------------------------------------------- AC23

    @Test
    public void changeLoginPasswordWithTheOldOne() {
        // Called only to seed and sign in the user; the returned screen is unused and the personal
        // info screen is launched directly.
        settings(null);
        FirmPersonalInfoActivity info = launch(FirmPersonalInfoActivity.class);
        tap(info, R.id.update_password);
        UpdateLoginPasswordActivity a = follow(info, UpdateLoginPasswordActivity.class);
        assertTrue(screenText(a).contains(PHONE));
        type(a, R.id.ed_old_password, "abc12345");
        type(a, R.id.ed_new_password, "newpass88");
        tap(a, R.id.update_password);
        waitFor("the logout", () -> !loggedIn());
        assertEquals("newpass88", user.password);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOldLoginPasswordIsRefused() {
        settings(null);
        UpdateLoginPasswordActivity a = launch(UpdateLoginPasswordActivity.class);
        type(a, R.id.ed_old_password, "abc12345");
        // Only the old password is filled, so the button stays disabled until a new one is typed.
        assertFalse(a.findViewById(R.id.update_password).isEnabled());
        type(a, R.id.ed_old_password, "wrong999");
        type(a, R.id.ed_new_password, "newpass88");
        tap(a, R.id.update_password);
        // The server refuses the old password, and neither the stored password nor the session
        // changes.
        waitFor("the refusal", () -> "原密码错误".equals(toast()));
        assertEquals("abc12345", user.password);
        assertTrue(loggedIn());
    }

    // ---------------------------------------------------------------- AC24

    @Test
    public void setSignPasswordWithSmsCode() {
        // Makes the sensor usable so the final switch tap opens the fingerprint screen instead of
        // showing the no-sensor toast.
        fingerprintSensor(true);
        FirmSettingActivity s = settings(null);
        tap(s, R.id.signPassword);
        SettingSignPasswordActivity a = follow(s, SettingSignPasswordActivity.class);
        assertEquals("Code", ((android.widget.EditText) a.findViewById(R.id.ed_old_password)).getHint().toString());
        tap(a, R.id.getCode);
        waitFor("the code", () -> store().lastCode(PHONE, "reset_sign_password") != null);
        later();
        type(a, R.id.ed_old_password, store().lastCode(PHONE, "reset_sign_password"));
        // Five digits leave the button disabled; the signing password takes six, as the next step
        // shows.
        type(a, R.id.ed_new_password, "12345");
        assertFalse(a.findViewById(R.id.update_password).isEnabled());
        type(a, R.id.ed_new_password, "123456");
        tap(a, R.id.update_password);
        // Success closes the screen and shows the confirmation toast, with the new password stored
        // for the user.
        waitFor("the screen to close", a::isFinishing);
        assertEquals("设置签署密码成功", toast());
        assertEquals("123456", user.signPassword);
        // back in settings, fingerprint signing no longer asks for a signing password
        tap(s.findViewById(R.id.switch_finger));
        // With a signing password now stored, the switch goes straight to the fingerprint screen
        // rather than the set-it-first dialog of fingerprintWithoutSignPasswordSetsOneFirst.
        follow(s, SettingFingerSignActivity.class);
    }

    @Test
    public void wrongSmsCodeLeavesTheSignPassword() {
        settings("111111");
        SettingSignPasswordActivity a = launch(SettingSignPasswordActivity.class,
                new android.content.Intent(app(), SettingSignPasswordActivity.class).putExtra("intentAction", "settingSign"));
        // "000000" was never issued as a code, so the server refuses it.
        type(a, R.id.ed_old_password, "000000");
        type(a, R.id.ed_new_password, "222222");
        tap(a, R.id.update_password);
        waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
        assertEquals("111111", user.signPassword);
        assertFalse(a.isFinishing());
    }

    @Test
    public void resettingTheSignPasswordRebindsTheFingerprint() {
        fingerprintSensor(true);
        FirmSettingActivity s = settings("111111");
        // Marks fingerprint signing as on in local prefs before the reset, which is what makes the
        // screen ask whether to set the fingerprint up again.
        FingerSpUtils.getInstance().setStatus(Common.fingerSignKey(), true);
        tap(s, R.id.signPassword);
        SettingSignPasswordActivity a = follow(s, SettingSignPasswordActivity.class);
        tap(a, R.id.getCode);
        waitFor("the code", () -> store().lastCode(PHONE, "reset_sign_password") != null);
        later();
        type(a, R.id.ed_old_password, store().lastCode(PHONE, "reset_sign_password"));
        type(a, R.id.ed_new_password, "222222");
        tap(a, R.id.update_password);
        waitFor("the fingerprint question", () -> dialog() != null && screenText(dialog().getWindow().getDecorView()).contains("您设置过指纹"));
        // While the question is up, the settings switch already shows fingerprint signing off.
        assertFalse(((Switch) s.findViewById(R.id.switch_finger)).isChecked());
        tap(dialog().findViewById(R.id.confirm));
        // Confirming leads to the biometric prompt, and a touch rebinds the device under the new
        // password.
        touchSensor();
        waitFor("the screen to close", a::isFinishing);
        assertEquals("222222", user.signPassword);
        assertTrue(deviceBound());
        // Worked value: the secret becomes "<device id>#222222#FINGERPRINT", carrying the new
        // password, not 111111.
        assertEquals(DeviceIdUtil.getDeviceID(app()) + "#222222#FINGERPRINT", fingerSecret());
        assertTrue(((Switch) s.findViewById(R.id.switch_finger)).isChecked());
    }

    // ---------------------------------------------------------------- AC25

    @Test
    public void changeSignPasswordWithTheOldOne() {
        FirmSettingActivity s = settings("111111");
        tap(s, R.id.updateSignPassword);
        UpdateSignPasswordActivity a = follow(s, UpdateSignPasswordActivity.class);
        // Old signing password, then the new one.
        type(a, R.id.edPassword, "111111");
        type(a, R.id.edAgainPassword, "222222");
        // All three fields are needed; with the code empty the button stays disabled.
        assertFalse("the code is still empty", a.findViewById(R.id.setting_sign_password).isEnabled());
        tap(a, R.id.countDown);
        waitFor("the code", () -> store().lastCode(user.phone, "reset_sign_password") != null);
        // The countdown button disables itself while it runs, so this wait shows the code request
        // went through on the screen's side too.
        waitFor("the countdown", () -> !a.findViewById(R.id.countDown).isEnabled());
        type(a, R.id.edCode, store().lastCode(user.phone, "reset_sign_password"));
        tap(a, R.id.setting_sign_password);
        waitFor("the screen to close", a::isFinishing);
        assertEquals("修改签署密码成功", toast());
        assertEquals("222222", user.signPassword);
    }

    @Test
    public void wrongOldSignPasswordOrCodeIsRefused() {
        settings("111111");
        UpdateSignPasswordActivity a = launch(UpdateSignPasswordActivity.class);
        // The code is put into the store directly instead of being requested through the screen.
        String code = store().addCode(user.phone, "reset_sign_password").code;
        // Wrong old password with a valid code: refused with the wrong signing password toast.
        type(a, R.id.edPassword, "999999");
        type(a, R.id.edAgainPassword, "222222");
        type(a, R.id.edCode, code);
        tap(a, R.id.setting_sign_password);
        waitFor("the refusal", () -> "签署密码错误".equals(toast()));
        type(a, R.id.edPassword, "111111");
        // Changes only the sixth character, '0' to '1' and anything else to '0': code "482915"
        // becomes "482910", and "482910" becomes "482911". This assumes a code of at least six
        // characters.
        type(a, R.id.edCode, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(a, R.id.setting_sign_password);
        waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
        assertEquals("111111", user.signPassword);
        // Both refusals leave the stored signing password and keep the screen open.
        assertFalse(a.isFinishing());
    }

    // ---------------------------------------------------------------- AC26

    @Test
    public void fingerprintSigningOnAndOff() {
        fingerprintSensor(true);
        FirmSettingActivity s = settings("123456");
        Switch finger = s.findViewById(R.id.switch_finger);
        // With the sensor usable and a signing password stored, the switch opens the fingerprint
        // screen.
        tap(finger);
        SettingFingerSignActivity a = follow(s, SettingFingerSignActivity.class);
        type(a, R.id.edSignPassword, "123456");
        tap(a, R.id.submit);
        touchSensor();
        waitFor("the screen to close", a::isFinishing);
        assertEquals("指纹签署已开启", toast());
        assertTrue(deviceBound());
        // Worked value: "<device id>#123456#FINGERPRINT", the signing password typed just above.
        assertEquals(DeviceIdUtil.getDeviceID(app()) + "#123456#FINGERPRINT", fingerSecret());
        assertTrue(finger.isChecked());

        // Turning the switch off unchecks it and clears the local status without opening any
        // screen.
        tap(finger);
        assertFalse(finger.isChecked());
        assertFalse(FingerSpUtils.getInstance().getStatus(Common.fingerSignKey()));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void fingerprintSigningStaysWithTheUserWhoTurnedItOn() {
        fingerprintSensor(true);
        FirmSettingActivity s = settings("123456");
        tap(s.findViewById(R.id.switch_finger));
        SettingFingerSignActivity a = follow(s, SettingFingerSignActivity.class);
        type(a, R.id.edSignPassword, "123456");
        tap(a, R.id.submit);
        touchSensor();
        waitFor("the screen to close", a::isFinishing);

        Store.User other;
        synchronized (store()) {
            // A second user on the same device, to check the switch does not carry the first
            // user's status.
            other = store().addUser("13800000023", "abc12345");
        }
        signIn("13800000023", "abc12345");
        // The switch reads per-user state, so the test waits until the stored user id is the new
        // one before opening settings.
        waitFor("the other user's login", () -> other.id.equals(SpUserUtil.getUserId()));
        FirmSettingActivity theirs = launch(FirmSettingActivity.class);
        // The first user's binding on this device must not show as on for the second user.
        assertFalse(((Switch) theirs.findViewById(R.id.switch_finger)).isChecked());
    }

    @Test
    public void fingerprintNeedsTheSensorAndTheRightSignPassword() {
        fingerprintSensor(false);
        FirmSettingActivity s = settings("123456");
        Switch finger = s.findViewById(R.id.switch_finger);
        tap(finger);
        assertEquals("该设备上没有搭载可用的生物特征功能。", toast());
        assertFalse(finger.isChecked());
        // With no usable sensor the tap is refused: toast, switch unchanged, nothing started.
        assertNull(shadowOf(s).getNextStartedActivity());

        fingerprintSensor(true);
        tap(finger);
        SettingFingerSignActivity a = follow(s, SettingFingerSignActivity.class);
        // Empty password: refused at once with the enter-password toast, so no waitFor is needed
        // here.
        tap(a, R.id.submit);
        assertEquals("请输入密码", toast());
        type(a, R.id.edSignPassword, "654321");
        tap(a, R.id.submit);
        // A wrong signing password is refused by the server.
        waitFor("the refusal", () -> "签署密码错误".equals(toast()));
        // After the refusal no prompt is shown, no device binding exists and the local status
        // stays off.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertFalse(deviceBound());
        assertFalse(FingerSpUtils.getInstance().getStatus(Common.fingerSignKey()));
    }

    @Test
    public void fingerprintWithoutSignPasswordSetsOneFirst() {
        fingerprintSensor(true);
        FirmSettingActivity s = settings(null);
        tap(s.findViewById(R.id.switch_finger));
        // With no signing password stored, the switch first asks to set one.
        assertTrue(screenText(dialog().getWindow().getDecorView()).contains("您还未设置签署密码"));
        tap(dialog().findViewById(R.id.confirm));
        SettingSignPasswordActivity a = follow(s, SettingSignPasswordActivity.class);
        tap(a, R.id.getCode);
        waitFor("the code", () -> store().lastCode(PHONE, "reset_sign_password") != null);
        later();
        type(a, R.id.ed_old_password, store().lastCode(PHONE, "reset_sign_password"));
        type(a, R.id.ed_new_password, "123456");
        tap(a, R.id.update_password);
        // After the password is saved, the flow goes straight on to the fingerprint prompt.
        touchSensor();
        waitFor("the screen to close", a::isFinishing);
        assertEquals("123456", user.signPassword);
        assertTrue(FingerSpUtils.getInstance().getStatus(Common.fingerSignKey()));
        assertEquals(DeviceIdUtil.getDeviceID(app()) + "#123456#FINGERPRINT", fingerSecret());
        // Waits rather than asserts, which allows the binding to be recorded after the screen has
        // closed.
        waitFor("the device binding", this::deviceBound);
    }
}
