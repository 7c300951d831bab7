/*
 * Covers the two ways into TrendingAppActivity from MainActivity, using an AdSettings built in
 * setUp with giftStatus "1" and one popup ad. Through the gift tile the screen lists the popup ads
 * and hides btnClose; a tap sends a store intent and btnBack returns home. With trendingApps also
 * set, back on home opens the screen with btnClose. That button leads to the exit dialog, and
 * Cancel there stays on home.
 */
package com.example.djmusicplayer.trendingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.AdTestSupport;
import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        AdManager.config = new AdSettings();
        AdManager.config.giftStatus = "1";
        AdManager.config.popupAds = new JSONArray("[{\"app_name\":\"Gift App\",\"app_id\":\"com.example.gift\",\"ads_image\":\"banner_1.png\"}]");
        host = new Host(System.out).prepare(false, null);
    }

    /** The gift tile shows the popup ads with a back button; a tap opens the store, back returns home. */
    @Test
    public void giftShowsPopupAdsAndGoesBack() {
        host.open(new Intent(host.app, MainActivity.class));
        host.steps("click:rl_gift");
        assertTrue(host.top() instanceof TrendingAppActivity);
        // Looked up by id rather than with host.find, because find collects only visible views and
        // would throw for a GONE one.
        assertEquals(View.GONE, host.top().findViewById(com.gama.djmixer.musicmixer.player.R.id.btnClose).getVisibility());
        assertEquals("Gift App", host.text("tv_app_name"));

        host.steps("click:tv_app_name");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.gift",
                host.outsideIntents.get(host.outsideIntents.size() - 1).getDataString());

        host.steps("click:btnBack");
        assertTrue(host.top() instanceof MainActivity);
    }

    /** Back on home with trending apps opens this screen; its close button asks through the exit dialog. */
    @Test
    public void closeFromHomeBackAsksToExit() throws Exception {
        AdManager.config.trendingApps = new JSONArray("[{\"app_name\":\"Beat Pad\",\"app_id\":\"com.example.promo.app1\"}]");
        host.open(new Intent(host.app, MainActivity.class));
        // Home shows a dialog on opening here; it is dismissed because a back step goes to a
        // showing dialog before the activity.
        host.dialog().dismiss();
        host.steps("back");
        assertTrue(host.top() instanceof TrendingAppActivity);
        assertEquals("Beat Pad", host.text("tv_app_name"));

        host.steps("click:btnClose");
        // find searches a showing dialog first, so finding btnExit shows that the exit dialog is
        // up.
        assertNotNull(host.find("btnExit"));
        host.steps("click:btnCancel");
        assertTrue(host.top() instanceof MainActivity);
    }
}
