package app.ads;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.djmusicplayer.activity.PolicyActivity;
import com.example.djmusicplayer.instruments.activity.PlayInstrumentsActivity;

import java.util.Arrays;
import java.util.Collections;

import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back-press ads. */
@RunWith(RobolectricTestRunner.class)
public class BackButtonAdHelperTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, null);
    }

    /** Every 2nd back press shows an ad, every 2nd of those an app-open ad; the screen then closes. */
    @Test
    public void everySecondBackShowsAdThenScreenCloses() {
        AdManager.config = FullscreenAdTest.settings("g");
        AdManager.config.fullscreenBackPriority = 2;
        AdManager.config.appOpenBackPriority = 2;
        AdManager.config.admobAppOpenId = "admob-app-open-server";
        host.open(new Intent(host.app, PolicyActivity.class));
        for (int i = 0; i < 4; i++) {
            host.open(new Intent(host.app, PlayInstrumentsActivity.class));
        }
        String[] adsAfter = new String[4];
        for (int i = 0; i < 4; i++) {
            host.steps("back");
            assertEquals(4 - i, host.stack.size());
            adsAfter[i] = String.join("", AdTestSupport.adsShown());
        }
        assertEquals("[, g, g, go]", Arrays.toString(adsAfter));
    }

    /** Preloaded mode with no preload: an empty ad id falls through to the recheck backup network. */
    @Test
    public void preloadedModeFallsThroughOnEmptyId() {
        AdManager.config = FullscreenAdTest.settings("fs");
        AdManager.config.adMode = "1";
        AdManager.config.facebookInterstitialId = "";
        AdManager.config.interstitialRecheckIds = "fs-u";
        AdManager.config.fullscreenBackPriority = 1;
        host.open(new Intent(host.app, PolicyActivity.class));
        host.open(new Intent(host.app, PlayInstrumentsActivity.class));
        host.steps("back");
        assertEquals(Collections.singletonList("u"), AdTestSupport.adsShown());
        assertEquals(1, host.stack.size());
    }

    /** A config with no ad order (no ads_sequence): the back press closes the screen with no ad. */
    @Test
    public void backWithoutAdOrderClosesScreen() {
        AdManager.config = FullscreenAdTest.settings("g");
        AdManager.config.adSequence = null;
        AdManager.config.adMode = "1";
        AdManager.config.fullscreenBackPriority = 1;
        host.open(new Intent(host.app, PolicyActivity.class));
        host.open(new Intent(host.app, PlayInstrumentsActivity.class));
        host.steps("back");
        assertEquals(0, AdTestSupport.adsShown().size());
        assertEquals(1, host.stack.size());

        // The same through the loader (no preloading).
        AdManager.config.adMode = "0";
        host.open(new Intent(host.app, PlayInstrumentsActivity.class));
        host.steps("back");
        assertEquals(0, AdTestSupport.adsShown().size());
        assertEquals(1, host.stack.size());
    }
}
