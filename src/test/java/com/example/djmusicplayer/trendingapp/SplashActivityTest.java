package com.example.djmusicplayer.trendingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.ads_manage.MyApplication;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start: the ad SDKs, the config from the server or the fallback, offline, the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out);
    }

    @After
    public void tearDown() {
        AdTestSupport.stopServing();
    }

    private String pref(String key) {
        return AdManager.getPrefString(host.app, key, null);
    }

    /** The app starts its ad SDKs; the server's config is stored and leads to the get-started screen. */
    @Test
    public void serverConfigIsStoredAndOpensGetStarted() throws Exception {
        AdTestSupport.serveConfig("noti_text", "Drop a new mix", "app_open_onstart", "0", "unity_game_id_check", "1");
        AdTestSupport.launch(host.prepare(false, null));
        assertTrue(host.app instanceof MyApplication);
        assertTrue(ShadowLog.getLogsForTag("MyApplication").size() >= 2);
        assertTrue(host.top() instanceof GetStartedActivity);
        assertEquals(1, host.stack.size());
        assertEquals(System.getProperty("CONFIG_BASE_URL"), pref("BASE_URL"));
        assertEquals("Drop a new mix", pref("NOTI_TEXT"));
        assertEquals("1", pref("IS_NOTIFICATION"));
        assertEquals("g,f,a,u", AdManager.config.adSequence);
        assertEquals("unity-game-server", AdManager.config.unityGameId);
    }

    /** With no config server: the fallback config (AdMob, Meta, Unity) opens home. */
    @Test
    public void withoutServerTheFallbackOpensHome() throws Exception {
        AdTestSupport.launch(host.prepare(false, null));
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, host.stack.size());
        assertEquals("g,f,u", AdManager.config.adSequence);
    }

    /** Offline: only the no-internet dialog shows, and its close button ends the app. */
    @Test
    public void offlineTheNoInternetDialogClosesTheApp() throws Exception {
        host.prepare(true, null).launch();
        assertTrue(host.top() instanceof SplashActivity);
        assertNull(AdManager.config);
        host.steps("click:btnClose");
        assertNull(host.top());
    }

    /** The user goes to the store and comes back to the splash screen. */
    private void comeBack(ActivityController<? extends Activity> splash) {
        splash.pause().stop();
        splash.restart().resume();
        host.settle();
    }

    /**
     * A newer version on the server asks to update. Update opens the store page, and the
     * prompt is back when the user returns; with ratePriorityMode 1 there is no Cancel; Cancel goes on.
     */
    @Test
    public void aNewerVersionAsksToUpdate() throws Exception {
        AdTestSupport.serveConfig("is_update", "1", "app_version_code", "2", "app_open_onstart", "0");
        host.prepare(false, null).launch();
        ActivityController<? extends Activity> splash = host.stack.get(0);
        AlertDialog update = (AlertDialog) host.dialog();
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        host.steps("click:button1");
        assertEquals("https://play.google.com/store/apps/details?id=" + host.app.getPackageName(),
                host.outsideIntents.get(host.outsideIntents.size() - 1).getDataString());

        AdManager.config.ratePriorityMode = 1;
        comeBack(splash);
        update = (AlertDialog) host.dialog();
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        host.steps("click:button1");
        assertEquals(2, host.outsideIntents.size());

        AdManager.config.ratePriorityMode = 0;
        comeBack(splash);
        host.steps("click:button2");
        assertTrue(host.top() instanceof GetStartedActivity);
    }
}
