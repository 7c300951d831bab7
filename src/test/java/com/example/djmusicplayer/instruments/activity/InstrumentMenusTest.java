/*
 * Drives the instrument menus in Robolectric through a Host helper, with the device song list
 * taken from songs.txt. Each test opens a screen by explicit intent, runs a click step on a view
 * id, and then checks one of three things: the activity now on top, the extras and fields that
 * activity received, or the result the song picker hands back. Every test starts from
 * AdTestSupport.freshProcess and a newly prepared Host, so no state carries over between tests.
 */
package com.example.djmusicplayer.instruments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.HipHopDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.SmartDrumsActivity;
import com.example.djmusicplayer.instruments.real_drum.CynelixPlayerActivity;


import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The instruments menu, the real-drum kit list, the launchpad list and the song picker. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentMenusTest {

    /**
     * Rebuilt before every test by setUp, so each test sees only the screens it opened itself.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        // The picker test depends on songs.txt: it expects exactly two songs, with beat_two.mp3 as
        // the second one.
        host = new Host(System.out).prepare(false, "src/test/resources/instruments/songs.txt");
    }

    /**
     * Returns whatever Host reports on top after the launch, instead of creating the activity
     * directly, so callers check the screen that is actually showing.
     */
    private Activity open(Class<? extends Activity> screen) {
        host.open(new Intent(host.app, screen));
        return host.top();
    }

    @Test
    public void theMenuOpensTheDrumsAndTheLaunchpads() {
        open(PlayInstrumentsActivity.class);
        host.steps("click:iv_drums");
        assertTrue(host.top() instanceof RealDrumListActivity);
        // The menu is opened again because the first click left the drum list on top.
        open(PlayInstrumentsActivity.class);
        host.steps("click:iv_launchpads");
        assertTrue(host.top() instanceof LaunchpadListActivity);
    }

    @Test
    public void eachKitTileOpensItsDrums() {
        // The two arrays are parallel by index. Tile i must open kit kits[i] with DRUMS_TYPE i +
        // 1. For example, iv_jazz_drums sits at index 4, so it expects DRUMS_TYPE 5 and drumType
        // "jazz_drums".
        String[] tiles = {"iv_basic_drums", "iv_ludwing_drums", "iv_electronic_drums", "iv_concert_drums", "iv_jazz_drums", "iv_double_drums", "iv_africa_drums"};
        String[] kits = {"basic_drums", "ludwing_drum", "electronic_drums", "concert_drums", "jazz_drums", "double_drums", "africa_drums"};
        for (int i = 0; i < tiles.length; i++) {
            // The list is reopened on each pass because the previous click left a drum screen on
            // top.
            open(RealDrumListActivity.class);
            host.steps("click:" + tiles[i]);
            // The cast throws ClassCastException if a tile opens any other screen, which fails the
            // test.
            CynelixPlayerActivity drums = (CynelixPlayerActivity) host.top();
            // getIntExtra returns the default 0 when the extra is missing, and 0 never matches,
            // since expected values start at 1.
            assertEquals(i + 1, drums.getIntent().getIntExtra("DRUMS_TYPE", 0));
            assertEquals(kits[i], drums.drumType);
            assertTrue(drums.drumsLoaded);
        }
    }

    @Test
    public void eachLaunchpadTileOpensItsScreen() {
        String[] tiles = {"iv_drum_pad", "iv_electro_drums", "iv_smart_drums", "iv_party_drum", "iv_acoustic_drum", "iv_hiphop_drum", "iv_kick_drum", "iv_electric_drum"};
        // Parallel to tiles: each of the eight pads must open the class at the same index.
        Class<?>[] screens = {CyneLixActivity.class, ElectroDrumsActivity.class, SmartDrumsActivity.class, PartyDrumActivity.class,
                AcousticDrumActivity.class, HipHopDrumActivity.class, KickDrumActivity.class, ElectricDrumActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            open(LaunchpadListActivity.class);
            host.steps("click:" + tiles[i]);
            // Compares the classes exactly, so a subclass of the expected screen would not pass.
            assertEquals(screens[i], host.top().getClass());
        }
    }

    @Test
    public void thePickerListsTheDeviceSongsAndReturnsTheTappedPath() {
        Activity picker = open(SelectLauchpadSongActivity.class);
        // The adapter count must equal the two entries in songs.txt.
        assertEquals(2, ((RecyclerView) host.find("rv_song")).getAdapter().getItemCount());
        // The #2 suffix selects the second row, which the tap below also uses.
        assertEquals("Club Mix", host.text("tv_song_artist_name#2"));
        host.steps("click:tv_song_name#2");
        // The picker must finish itself with RESULT_OK and put the tapped song's path in the
        // track_path extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/sdcard/Music/beat_two.mp3", shadowOf(picker).getResultIntent().getStringExtra("track_path"));
    }
}
