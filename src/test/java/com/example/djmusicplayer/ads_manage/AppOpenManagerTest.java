/*
 * Serves a config that turns app-open ads on at start and on return, launches the app, and reads
 * the list of ads shown. It expects one entry o after launch, and a second o after the top screen
 * is sent to the background and brought back.
 */
package com.example.djmusicplayer.ads_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.djmusicplayer.trendingapp.GetStartedActivity;

import java.util.Arrays;
import java.util.Collections;

import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** App-open ads at start and on return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @After
    public void tearDown() {
        // Stops the config server after each test, so a served config cannot reach the next one.
        AdTestSupport.stopServing();
    }

    @Test
    public void appOpenAdAtStartAndOnReturn() throws Exception {
        AdTestSupport.freshProcess();
        AdTestSupport.serveConfig("app_open_onstart", "1", "app_open", "1", "appopen_ads_sequence", "g", "is_adslog", "1");
        Host host = AdTestSupport.launch(new Host(System.out).prepare(false, null));
        assertTrue(host.top() instanceof GetStartedActivity);
        assertEquals(Collections.singletonList("o"), AdTestSupport.adsShown());

        // The user leaves the app and comes back to it.
        ActivityController<? extends Activity> screen = host.stack.get(host.stack.size() - 1);
        // Pausing and stopping the top screen, waiting a second, then restarting and resuming it
        // plays the part of leaving the app and coming back.
        screen.pause().stop();
        host.waitFor(1000);
        screen.restart().resume();
        host.settle();
        assertEquals(Arrays.asList("o", "o"), AdTestSupport.adsShown());
        assertTrue(host.top() instanceof GetStartedActivity);
    }
}
