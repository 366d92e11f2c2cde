package com.evririx.qyoa.account;

import static org.junit.Assert.*;

import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.SplashActivity;

import org.junit.Test;

public class AppStartTest extends AppTest {
    @Test
    public void firstLaunchAsksForConsent() {
        launch(SplashActivity.class);
        assertNotNull(dialog());
        assertTrue(dialog().isShowing());
    }
}
