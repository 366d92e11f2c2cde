package com.evririx.qyoa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host: the stand-in backend, then SplashActivity in Robolectric, following
 * the screens it opens, and prints the screen it reaches. Run it with the README's start command.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Activity screen = launch(SplashActivity.class);
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            controllers.add(Robolectric.buildActivity(cls, next).setup());
            idle();
            screen = controllers.get(controllers.size() - 1).get();
        }
        System.out.println("Backend: " + standin.backend.Backend.baseUrl());
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println(screenText(screen).trim());
        Dialog d = dialog();
        if (d != null && d.isShowing()) {
            System.out.println("Dialog over it:\n" + screenText(d.getWindow().getDecorView()).trim());
        }
    }
}
