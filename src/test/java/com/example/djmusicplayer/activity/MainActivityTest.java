/*
 * Tests the home screen and the screens it leads to. Each test starts from a fresh process with a
 * default AdSettings and no song file. Host opens activities and records intents meant for outside
 * apps, which lastOutside reads. Robolectric shadows supply permissions, started activities,
 * dialogs and the web view. The permission test feeds in answers through answer, which clears
 * Activity's pending-request flag so that the next request counts as a new one.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.activity.PlayInstrumentsActivity;
import com.gama.djmixer.musicmixer.player.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.AdTestSupport;
import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        AdManager.config = new AdSettings();
        host = new Host(System.out).prepare(false, null);
    }

    /**
     * The data URI of the newest outside intent. If none was recorded, the index is -1 and the
     * call throws.
     */
    private String lastOutside() {
        return host.outsideIntents.get(host.outsideIntents.size() - 1).getDataString();
    }

    /** Home asks for storage and the microphone (code 1), and asks again until all are allowed or one is denied for good. */
    @Test
    public void permissionsAreAskedUntilAllowed() throws Exception {
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // All three permissions start denied, so the first open asks for all of them at once.
        shadowOf(host.app).denyPermissions(asked);
        host.open(new Intent(host.app, MainActivity.class));
        MainActivity main = (MainActivity) host.top();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(asked, request.requestedPermissions);

        // The microphone denied: asked again; denied for good: not asked again; then all allowed: not asked again.
        shadowOf(host.app).grantPermissions(asked[0], asked[1]);
        // The rationale flag set to true means the microphone was denied but may be asked for
        // again; set to false further down, it means denied for good.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[2], true);
        // Result 0 is granted and -1 is denied, as in Android's permission results.
        answer(main, asked, 0, 0, -1);
        // A new request object shows that home asked again; the same object further down shows
        // that it did not.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        request = shadowOf(main).getLastRequestedPermission();
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[2], false);
        answer(main, asked, 0, 0, -1);
        assertSame(request, shadowOf(main).getLastRequestedPermission());
        shadowOf(host.app).grantPermissions(asked[2]);
        answer(main, asked, 0, 0, 0);
        assertSame(request, shadowOf(main).getLastRequestedPermission());
    }

    /** The user's answer to the permission dialog, as Android hands it over (the request is no longer pending). */
    private static void answer(Activity screen, String[] asked, int... results) throws Exception {
        // Reflection reaches the framework's private flag, so the next requestPermissions counts
        // as a new request.
        Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        pending.setBoolean(screen, false);
        screen.onRequestPermissionsResult(1, asked, results);
    }

    /** Each home tile asks for its screen (and stores the instrument type where it has one). */
    @Test
    public void tilesOpenTheirScreens() {
        // Built directly rather than through Host, so each click's intent waits in the shadow's
        // queue of started activities instead of being opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds the tile's view id, the screen it must start, and the instrument type it
        // stores, or null where none is checked.
        Object[][] tiles = {
                {R.id.iv_lets_play_dj, DJMusicPlayerActivity.class, "DJ_MIXER"},
                {R.id.iv_music_disc, MusicDiscActivity.class, null},
                {R.id.iv_beat_maker, ZenmeViaActivity.class, "BEAT_MAKER"},
                {R.id.iv_instruments, PlayInstrumentsActivity.class, "DRUM_PAD"},
                {R.id.iv_music_player, AudioPlayerActivity.class, "MUSIC_PLAYER"},
                {R.id.iv_my_records, RecordingListActivity.class, null},
                {R.id.iv_settings, SettingsActivity.class, null},
                {R.id.tv_policy, PolicyActivity.class, null}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            // Takes the oldest started intent, so the checks stay in step only while each tile
            // starts one activity.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            if (tile[2] != null) {
                // The stored type persists from earlier tiles, so only rows that have a type are
                // checked.
                assertEquals(tile[2], AdManager.getPrefString(main, "INSTRUMENT_TYPE", ""));
            }
        }
    }

    /** The cross-promotion popup shows a trending app; tapping it opens the store page. */
    @Test
    public void popupOpensStore() throws Exception {
        // With trending apps present, the popup opens as soon as home starts.
        AdManager.config.trendingApps = new JSONArray("[{\"app_name\":\"Beat Pad\",\"app_id\":\"com.example.promo.app1\",\"is_redirect\":\"1\"}]");
        host.open(new Intent(host.app, MainActivity.class));
        assertEquals("Beat Pad", host.text("txtTitle"));
        // The popup's close button stays hidden in this setup.
        assertEquals(View.GONE, host.dialog().findViewById(R.id.btnClose).getVisibility());
        host.steps("click:mainView");
        assertNull(host.dialog());
        // The tap dismisses the popup and sends a store page intent for the app's id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.app1", lastOutside());
    }

    /** The popup may pick any trending app, the last one included. */
    @Test
    public void popupCanPickLastApp() throws Exception {
        AdManager.config.trendingApps = new JSONArray("[{\"app_name\":\"A\"},{\"app_name\":\"B\"}]");
        Set<String> seen = new HashSet<>();
        // Up to 20 launches, stopping once both names have appeared. If the choice is uniform,
        // missing B in all 20 has a probability of about 0.5^20, about one in a million.
        for (int i = 0; i < 20 && seen.size() < 2; i++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Read from the shadow's latest dialog, since these activities are built outside Host.
            seen.add(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString());
        }
        assertTrue(seen.contains("B"));
    }

    /** Back on home without trending apps asks to exit: rate opens the store, cancel stays, exit closes. */
    @Test
    public void exitDialogActions() {
        host.open(new Intent(host.app, MainActivity.class));
        // The default AdSettings has no trending apps, so back shows the exit dialog.
        host.step("back");
        host.steps("click:btnRateApp");
        // Rate sends the store page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + host.app.getPackageName(), lastOutside());

        host.step("back");
        host.steps("click:btnCancel");
        assertNull(host.dialog());
        assertTrue(host.top() instanceof MainActivity);

        host.step("back");
        host.steps("click:btnExit");
        // Exit finishes home, leaving no activity on Host's stack.
        assertNull(host.top());
    }

    /** The policy link shows the bundled page; back returns home. */
    @Test
    public void policyShowsBundledPage() {
        host.open(new Intent(host.app, MainActivity.class));
        host.steps("click:tv_policy");
        WebView webView = host.top().findViewById(R.id.webView);
        // The page is loaded from the app's assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        host.steps("click:iv_back");
        assertTrue(host.top() instanceof MainActivity);
    }

    /** Settings leads to the premium screen, whose plans take the selection; close and back return home. */
    @Test
    public void settingsOpensPremiumPlans() {
        host.open(new Intent(host.app, MainActivity.class));
        host.steps("click:iv_settings");
        assertTrue(host.top() instanceof SettingsActivity);
        host.steps("click:tv_premium");
        PremiumActivity premium = (PremiumActivity) host.top();
        host.step("click:ly_annual");
        // The drawables are compared by constant state, because getDrawable returns a new instance
        // on each call.
        assertEquals(premium.getDrawable(R.drawable.ic_selection_box).getConstantState(), premium.lyAnnual.getBackground().getConstantState());
        assertEquals(premium.getDrawable(R.drawable.ic_normal_box).getConstantState(), premium.lyWeekly.getBackground().getConstantState());

        // Close goes from premium back to settings, and back goes from settings to home.
        host.steps("click:iv_close");
        assertTrue(host.top() instanceof SettingsActivity);
        host.steps("click:iv_back");
        assertTrue(host.top() instanceof MainActivity);
    }
}
