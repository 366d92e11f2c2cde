/*
 * Drives the app's start from SplashActivity. A first launch shows the consent dialog, the guide
 * pager and the login-or-register choice. Declining consent finishes the splash without starting
 * anything. A signed-in start either refreshes the token pair and opens MainActivity or, when the
 * Store no longer holds the session, ends at LoginActivity logged out. The signed-in cases call
 * launchedBefore first, which saves consent, clears the first-launch preference and signs a Store
 * user in, so the splash skips consent and guide. nextScreen reads where a start went.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evririx.qyoa.R;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.GuideActivity;
import com.evririx.qyoa.ui.activity.SplashActivity;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.login.LoginOrRegisterActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Store;

/** AC1, AC2: the app's start from SplashActivity. */
public class AppStartTest extends AppTest {

    /**
     * One account for the signed-in cases; launchedBefore registers it in the Store with the same
     * password it then signs in with.
     */
    private static final String PHONE = "13800138000";

    /** AC1: consent, the three guide pages, then login or register; later launches skip both. */
    @Test
    public void firstLaunchAsksConsentThenShowsGuideThenLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog consent = dialog();
        assertTrue(consent.isShowing());
        tap(consent.findViewById(R.id.agree));
        // Agreeing moves the splash straight on to the guide, which is the first-launch path.
        GuideActivity guide = follow(splash, GuideActivity.class);
        View enter = guide.findViewById(R.id.skip);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // On the middle page the enter button stays hidden; it only shows once the pager reaches
        // index 2, the last of the three pages.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        idle();
        assertTrue(screenText(guide).contains("立即进入"));
        tap(enter);
        LoginOrRegisterActivity choice = follow(guide, LoginOrRegisterActivity.class);
        tap(choice, R.id.goLogin);
        follow(choice, LoginActivity.class);

        // Counts the dialogs shown so far, so the second launch can be checked for adding none: an
        // equal count means consent is not asked again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity again = launch(SplashActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The relaunch goes straight to LoginActivity, because the first run in this test stored
        // consent and passed the guide.
        assertEquals(LoginActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class);
        tap(dialog().findViewById(R.id.disagree));
        assertTrue(splash.isFinishing());
        // Nothing is started from the application either, so declining leads nowhere.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The refusal leaves the stored consent flag false.
        assertFalse(SpConfigsUtil.getInstance().getAgreeProtocol());
    }

    /** AC2: a signed-in user's start trades the refresh token for a new pair, then opens the main screen. */
    @Test
    public void coldStartWhenLoggedInRefreshesTokenThenOpensMain() {
        launchedBefore();
        String oldToken = SpUserUtil.getToken();
        SplashActivity splash = launch(SplashActivity.class);
        // Waits for the splash to finish, which here marks the end of the refresh, before checking
        // the sessions.
        waitFor("the refresh", () -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        // Looks the saved token up among the Store's sessions: a hit shows the Store issued it,
        // and the comparison with oldToken below shows it was replaced.
        Store.Session now = store().sessions.get(SpUserUtil.getToken());
        assertNotNull(now);
        assertNotEquals(oldToken, now.token);
        // The refresh token saved on the device is the one the Store paired with the new token.
        assertEquals(now.refreshToken, SpUserUtil.getRefreshToken());
    }

    /** AC2: when the backend no longer knows the refresh token, the start ends at login, logged out. */
    @Test
    public void lostTokenOnStartGoesToLogin() {
        launchedBefore();
        // Emptying every Store session makes the saved refresh token unknown to the backend.
        store().sessions.clear();
        SplashActivity splash = launch(SplashActivity.class);
        // The isLogin flag is read with a default of true, so a key that has not been written yet
        // cannot end the wait early; only an explicit false does.
        waitFor("login", () -> !SpConfigsUtil.getInstance().getBoolean("isLogin", true));
        assertTrue(SpUserUtil.getToken().isEmpty());
        // The login screen comes filled in with the last account: agreeing and tapping is enough.
        LoginActivity login = follow(splash, LoginActivity.class);
        tap(login, R.id.agreeAgreement);
        tap(login, R.id.loginUser);
        waitFor("the login", () -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(login));
    }

    /** Consent given and the guide seen on an earlier launch, then logged in. */
    private void launchedBefore() {
        // Saves consent and clears FIRST in the SHARE_APP_TAG preferences, so the splash treats
        // this as a later launch; commit writes synchronously, before the launch reads it.
        SpConfigsUtil.getInstance().setAgreeProtocol(true);
        app().getSharedPreferences("SHARE_APP_TAG", 0).edit().putBoolean("FIRST", false).commit();
        // Registering and then signing in with the same password leaves a token and refresh token
        // saved for the splash to use.
        store().addUser(PHONE, "abc12345");
        signIn(PHONE, "abc12345");
    }

    private String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The start may be recorded on the activity's shadow or on the application's, depending on
        // which context started it; the activity is checked first.
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull(next);
        // Returns the class name so callers can compare it against Class.getName().
        return next.getComponent().getClassName();
    }
}
