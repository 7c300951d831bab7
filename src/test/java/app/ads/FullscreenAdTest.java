/*
 * Robolectric tests of interstitials on screen changes and tab switches. Each test begins with
 * freshProcess, so no config or ad state carries over from an earlier test. The first test serves
 * a config and lets Splash fetch it. The others assign AdManager.config directly from settings and
 * open screens on the Host. tearDown stops any served config, and shown ads are read back from the
 * logs as network letters through adsShown.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.activity.PolicyActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.activity.PlayInstrumentsActivity;

import java.util.Arrays;
import java.util.Collections;

import launcher.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interstitials on screen changes and tab switches, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, null);
    }

    @After
    public void tearDown() {
        AdTestSupport.stopServing();
    }

    /** Every 2nd screen change shows the next network's ad (g, f, a, u), then the screen opens. */
    @Test
    public void screenChangeShowsEachNetworkInTurnThenOpensScreen() throws Exception {
        // ads_priority 2 puts an ad on every second screen change, rotating through g,f,a,u.
        // Preloading, back-press ads and the app-open ad at start are turned off, so only
        // screen-change ads are counted. is_adslog turns on the log lines that adsShown reads.
        AdTestSupport.serveConfig("ads_priority", "2", "ads_sequence", "g,f,a,u", "is_preload_ads", "0",
                "is_ads_onback", "0", "app_open_onstart", "0", "is_adslog", "1");
        AdTestSupport.launch(host);
        host.steps("click:btnStartApp");
        assertTrue(host.top() instanceof MainActivity);
        for (int i = 0; i < 8; i++) {
            // A dialog left on MainActivity would sit over the button, so it is dismissed before
            // each click.
            if (host.dialog() != null) {
                host.dialog().dismiss();
            }
            host.steps("click:iv_instruments");
            assertTrue(host.top() instanceof PlayInstrumentsActivity);
            // Trace of i / 2 + 1: i = 0 and 1 expect 1 ad, i = 2 and 3 expect 2, up to 4 at i = 7.
            // The very first click therefore already shows an ad, and the count rises on every
            // even i.
            assertEquals(i / 2 + 1, AdTestSupport.adsShown().size());
            host.steps("back");
        }
        assertEquals(Arrays.asList("g", "f", "a", "u"), AdTestSupport.adsShown());
    }

    /** An empty ad id gets no fill: the backup network of is_interstitial_fail shows, else the screen opens. */
    @Test
    public void emptyIdFallsThroughToBackupOrStraightToScreen() {
        // The order is fs then as, and both ids are emptied so neither gets a fill.
        // interstitialConfig "fs-a" names a as the backup of fs, and a is the only ad expected.
        AdManager.config = settings("fs,as");
        AdManager.config.facebookInterstitialId = "";
        AdManager.config.applovinInterstitialId = "";
        AdManager.config.interstitialConfig = "fs-a";
        host.open(new Intent(host.app, PolicyActivity.class));
        AdManager.showFullscreenAd(host.top(), new Intent(host.app, PolicyActivity.class));
        host.settle();
        assertEquals(Collections.singletonList("a"), AdTestSupport.adsShown());
        // The opened PolicyActivity plus the new one: the target screen still opens after the
        // backup ad.
        assertEquals(2, host.stack.size());

        // With FINISH_SCREEN, no further ad is logged. The current screen closes as the new one
        // opens, so the stack stays at 2 with a PolicyActivity on top.
        AdManager.showFullscreenAd(host.top(), new Intent(host.app, PolicyActivity.class).putExtra("FINISH_SCREEN", true));
        host.settle();
        assertEquals(1, AdTestSupport.adsShown().size());
        assertEquals(2, host.stack.size());
        assertTrue(host.top() instanceof PolicyActivity);
    }

    /** Every 2nd tab switch in the beat maker shows an ad, then the tab opens. */
    @Test
    public void tabSwitchShowsAdThenOpensTab() {
        AdManager.config = settings("f");
        // With tabMenuPriority 2, the first switch (to mix) shows no ad and the second (to pad)
        // shows the f ad before the pad tab appears.
        AdManager.config.tabMenuPriority = 2;
        host.open(new Intent(host.app, ZenmeViaActivity.class));
        ZenmeViaActivity beatMaker = (ZenmeViaActivity) host.top();
        host.steps("click:ly_select_mix");
        assertEquals(View.VISIBLE, beatMaker.mixLayout.getVisibility());
        assertEquals(0, AdTestSupport.adsShown().size());
        host.steps("click:ly_select_pad");
        assertEquals(Collections.singletonList("f"), AdTestSupport.adsShown());
        assertEquals(View.VISIBLE, beatMaker.padLayout.getVisibility());
        assertEquals(View.GONE, beatMaker.mixLayout.getVisibility());
    }

    /** Ads on every call through the loader (no preload), in this order, with logs on. */
    static AdSettings settings(String order) {
        // adPriority 1 asks for an ad on every call. adMode "0" loads through the loader rather
        // than from preloads. Every network gets a non-empty id, and tests blank an id to force a
        // no-fill.
        AdSettings settings = new AdSettings();
        settings.adPriority = 1;
        settings.adSequence = order;
        settings.adMode = "0";
        settings.logEnabled = "1";
        settings.admobInterstitialId = "admob-interstitial-server";
        settings.facebookInterstitialId = "facebook-interstitial-server";
        settings.applovinInterstitialId = "applovin-interstitial-server";
        settings.unityGameId = "unity-game-server";
        return settings;
    }
}
