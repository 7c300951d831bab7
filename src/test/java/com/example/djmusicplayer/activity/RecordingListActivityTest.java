/*
 * Checks the recordings list against a Downloads folder named after the app, which setUp fills
 * with one mp3 mix and one text file. Each test opens the list through the test host, either
 * directly as from home or through the mixer's Recordings button. It then drives taps, popup menu
 * items and dialog buttons by view id. Preview playback, deletion and loading a mix into a mixer
 * deck are checked through Robolectric's shadow media player and the mixer's static deck players.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;

import com.gama.djmixer.musicmixer.player.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.AdTestSupport;
import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class RecordingListActivityTest {
    private Host host;
    private File mix;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        AdManager.config = new AdSettings();
        host = new Host(System.out).prepare(false, null);
        // The folder is the public Downloads directory plus the app_name string, and it is created
        // here so the list can find the mix in it.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), host.app.getString(R.string.app_name));
        folder.mkdirs();
        mix = new File(folder, "DJ Mixer_2024_01_01_10_00_00.mp3");
        mix.createNewFile();
        // A non-mp3 file sits beside the mix, and the count of one recording asserted later shows
        // that it is left out of the list.
        new File(folder, "notes.txt").createNewFile();
        // A duration of 65000 ms is 65 seconds, which the list must show as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(mix.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
    }

    private void openFromHome() {
        Intent intent = new Intent(host.app, RecordingListActivity.class);
        // The TAG extra of Main is what these tests treat as opening the list from home.
        intent.putExtra("TAG", "Main");
        host.open(intent);
    }

    /**
     * Reads the data source set on the mixer's static player for one deck; index 0 is the left
     * deck and index 1 the right one.
     */
    private DataSource deck(int index) {
        return shadowOf(DJMusicPlayerActivity.players[index]).getDataSource();
    }

    /** The saved mixes are listed with their length (mp3 only) and play looping until tapped again. */
    @Test
    public void listsAndPreviewsRecordings() {
        openFromHome();
        assertEquals(mix.getName(), host.text("tv_record_name"));
        assertEquals("01:05", host.text("tv_record_duration"));
        assertEquals(1, ((RecordingListActivity) host.top()).recordings.stream().filter(p -> p != null).count());

        host.step("click:iv_record_play");
        MediaPlayer player = ((RecordingListActivity) host.top()).player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        host.step("click:iv_record_play");
        assertFalse(player.isPlaying());
        // Played again: the stopped player is released for the new one.
        host.step("click:iv_record_play");
        // The first player has reached the END state, which shows it was released before the new
        // one started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(((RecordingListActivity) host.top()).player.isPlaying());
    }

    /** Delete asks first; cancel keeps the file, Delete removes it and shows the empty list. */
    @Test
    public void deletesThroughMenuAndDialog() {
        AdManager.config.nativeSequence = "0";
        openFromHome();
        host.step("click:iv_more");
        host.step("menu:delete");
        assertEquals(mix.getName(), host.text("tv_title"));
        host.step("click:tv_cancel");
        assertTrue(mix.exists());

        host.step("click:iv_more");
        host.step("menu:delete");
        host.step("click:tv_delete");
        assertFalse(mix.exists());
        RecordingListActivity list = (RecordingListActivity) host.top();
        // With the only recording deleted, the list view is hidden and the empty view is shown.
        assertEquals(View.GONE, list.rvRecordings.getVisibility());
        assertEquals(View.VISIBLE, list.tvEmptyView.getVisibility());
    }

    /** From home: Track 2 opens the mixer with the mix on the right deck; Cancel only closes. */
    @Test
    public void loadsIntoDeckFromHome() {
        openFromHome();
        host.step("click:iv_more");
        host.step("menu:play_in_deck");
        host.step("click:tv_cancel");
        assertTrue(host.top() instanceof RecordingListActivity);
        assertTrue(host.dialog() == null);

        host.step("click:iv_more");
        host.step("menu:play_in_deck");
        host.steps("click:tv_track2");
        host.waitFor(1500);
        assertTrue(host.top() instanceof DJMusicPlayerActivity);
        // Track 2 loads the mix into players[1], the right deck, once the mixer has opened.
        assertEquals(DataSource.toDataSource(mix.getPath()), deck(1));
    }

    /** From the mixer: Recordings opens the list, and Track 1 returns the mix to the left deck. */
    @Test
    public void returnsTrackToTheMixer() {
        host.open(new Intent(host.app, DJMusicPlayerActivity.class));
        host.steps("click:ly_recorded_list");
        assertTrue(host.top() instanceof RecordingListActivity);
        host.step("click:iv_more");
        host.step("menu:play_in_deck");
        host.steps("click:tv_track1");
        host.waitFor(1000);
        assertTrue(host.top() instanceof DJMusicPlayerActivity);
        // A stack of one means the list closed and the mixer opened earlier received the mix,
        // rather than a second mixer being stacked on top.
        assertEquals(1, host.stack.size());
        assertEquals(DataSource.toDataSource(mix.getPath()), deck(0));
    }
}
