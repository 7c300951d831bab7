/*
 * Tests GetStartedActivity against a hand-built AdSettings whose trendingApps list two apps, set
 * before the host is prepared and the screen opened. A tap on a row sends a Play Store intent
 * built from that entry's app_id. Since it maps to no class of the app, Host records it in
 * outsideIntents. Start leads to Tips1Activity when showStartTutorial is 1, and to MainActivity
 * otherwise.
 */
package com.example.djmusicplayer.trendingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.activity.Tips1Activity;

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
public class GetStartedActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        AdManager.config = new AdSettings();
        AdManager.config.trendingApps = new JSONArray("[{\"app_name\":\"Beat Pad\",\"app_id\":\"com.example.promo.app1\",\"app_icon\":\"icon_1.png\"},"
                + "{\"app_name\":\"Voice Rec\",\"app_id\":\"com.example.promo.app2\",\"ads_image\":\"banner_2.png\"}]");
        host = new Host(System.out).prepare(false, null);
    }

    /** The grid lists the trending apps, a tap opens the app's store page, Start leads to the tips. */
    @Test
    public void gridOpensStoreAndStartLeadsToTips() {
        AdManager.config.showStartTutorial = 1;
        host.open(new Intent(host.app, GetStartedActivity.class));
        // Row #2 is the second JSON entry, the one given an ads_image instead of an app_icon.
        assertEquals("Voice Rec", host.text("tv_app_name#2"));

        host.steps("click:tv_app_name#2");
        Intent store = host.outsideIntents.get(host.outsideIntents.size() - 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.app2", store.getDataString());

        host.steps("click:btnStartApp");
        assertTrue(host.top() instanceof Tips1Activity);
        // A stack of one means the get-started screen finished when the tips opened.
        assertEquals(1, host.stack.size());
    }

    /** Without the tutorial flag Start goes straight home. */
    @Test
    public void startWithoutTutorialOpensHome() {
        host.open(new Intent(host.app, GetStartedActivity.class));
        host.steps("click:btnStartApp");
        assertTrue(host.top() instanceof MainActivity);
    }
}
