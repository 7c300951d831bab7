/*
 * Checks the eight launchpad screens by reading their public MediaPlayer fields through
 * reflection. Each pad tap must fill exactly one field that was empty before, and that field's
 * player must be playing an android.resource URI made from the pad's sound id. Other tests pick a
 * backing song through SelectLauchpadSongActivity and toggle it between playing and paused. They
 * also check that the volume bar sets the music stream volume, and that the back arrow finishes
 * the screen and leaves every player released or null.
 */
package com.example.djmusicplayer.instruments.launchpad_drums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The eight launchpads: each pad plays its own sound, and the backing song plays and pauses. */
@RunWith(RobolectricTestRunner.class)
public class LaunchpadsTest {

    /**
     * Rebuilt before every test in setUp.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        // Both tests that pick a backing song use songs.txt and expect its second entry to be
        // /sdcard/Music/beat_two.mp3.
        host = new Host(System.out).prepare(false, "src/test/resources/instruments/songs.txt");
    }

    private <T extends Activity> T open(Class<T> screen) {
        host.open(new Intent(host.app, screen));
        // screen.cast throws ClassCastException if a different activity ended up on top.
        return screen.cast(host.top());
    }

    /** The screen's MediaPlayer fields, by name. */
    private static Map<String, MediaPlayer> players(Activity screen) throws Exception {
        // getFields sees only public fields, including inherited public ones, so a player kept in
        // a non-public field is invisible here. Fields that are still null are kept as entries
        // with null values.
        Map<String, MediaPlayer> players = new HashMap<>();
        for (Field f : screen.getClass().getFields()) {
            if (f.getType() == MediaPlayer.class) {
                // Stores the current reference, so two snapshots taken at different times can be
                // compared field by field using reference identity.
                players.put(f.getName(), (MediaPlayer) f.get(screen));
            }
        }
        return players;
    }

    /**
     * Taps each pad in turn: exactly one player of the screen is new after each tap, it plays the
     * pad's own sound, and no two pads share a player.
     */
    private void assertPadsSound(Activity screen, int[] viewIds, int[] soundIds) throws Exception {
        // The baseline is taken before any tap. Players that already existed do not count as
        // started.
        Map<String, MediaPlayer> before = players(screen);
        for (int i = 0; i < viewIds.length; i++) {
            // Clicks the view directly instead of going through host.steps.
            screen.findViewById(viewIds[i]).performClick();
            Map<String, MediaPlayer> after = players(screen);
            String started = null;
            for (String name : after.keySet()) {
                // Uses reference inequality, so it catches both a field going from null to a
                // player and a field whose player was replaced.
                if (after.get(name) != before.get(name)) {
                    // A second changed field finds started already set, and the test fails.
                    assertEquals("pad " + (i + 1) + " started a second player", null, started);
                    started = name;
                }
            }
            // Requiring the field to be null before the tap is what stops two pads from sharing a
            // player. If a later pad reused an earlier pad's field, that field would already hold
            // a player at this point.
            assertTrue("pad " + (i + 1) + " played nothing", started != null && before.get(started) == null);
            MediaPlayer player = after.get(started);
            assertTrue(player.isPlaying());
            assertEquals("pad " + (i + 1), DataSource.toDataSource("android.resource://" + host.app.getPackageName() + "/" + soundIds[i]),
                    shadowOf(player).getDataSource());
            // The new snapshot becomes the baseline, so the next pad is judged only by what it
            // changes itself.
            before = after;
        }
    }

    @Test
    public void drumPadPlaysBothBanks() throws Exception {
        CyneLixActivity pads = open(CyneLixActivity.class);
        assertPadsSound(pads, pads.cyneLixViewIds, pads.cyneLixSoundIds);
        // The switch shows the second bank, whose pads are then checked against their own view and
        // sound arrays.
        host.steps("click:iv_switch_drum_pad");
        assertTrue(pads.subView.isShown());
        assertPadsSound(pads, pads.cyneLixSwitchViewIds, pads.cyneLixSwitchSoundIds);
    }

    @Test
    public void electroDrumsPlayAndTheBarSetsTheVolume() throws Exception {
        ElectroDrumsActivity pads = open(ElectroDrumsActivity.class);
        assertPadsSound(pads, pads.padViewIds, pads.padSoundIds);
        SeekBar bar = (SeekBar) host.find("sb_music");
        // Expects the bar's listener to pass progress straight to the music stream volume:
        // progress 3 must give volume 3.
        bar.setProgress(3);
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void smartDrumsPlay() throws Exception {
        SmartDrumsActivity pads = open(SmartDrumsActivity.class);
        // For this screen the clickable pads are the views listed in padLayoutIds.
        assertPadsSound(pads, pads.padLayoutIds, pads.padSoundIds);
    }

    @Test
    public void sixteenPadLaunchpadsPlay() throws Exception {
        // Each screen is opened on top of the previous one, and its pads are checked on that
        // activity instance.
        PartyDrumActivity party = open(PartyDrumActivity.class);
        assertPadsSound(party, party.padViewIds, party.padSoundIds);
        AcousticDrumActivity acoustic = open(AcousticDrumActivity.class);
        assertPadsSound(acoustic, acoustic.padViewIds, acoustic.padSoundIds);
        HipHopDrumActivity hipHop = open(HipHopDrumActivity.class);
        assertPadsSound(hipHop, hipHop.padViewIds, hipHop.padSoundIds);
        KickDrumActivity kick = open(KickDrumActivity.class);
        assertPadsSound(kick, kick.padViewIds, kick.padSoundIds);
        ElectricDrumActivity electric = open(ElectricDrumActivity.class);
        assertPadsSound(electric, electric.padViewIds, electric.padSoundIds);
    }

    /** Picks the second song for the screen on top through iv_add_song; returns its song player. */
    private MediaPlayer pickSong(Activity screen) throws Exception {
        // Pressing play before any song has been picked must only show the warning toast.
        host.steps("click:iv_play_pause");
        assertEquals("Please Select Spark Song!!", Host.lastToast());
        host.steps("click:iv_add_song");
        assertTrue(host.top() instanceof SelectLauchpadSongActivity);
        host.steps("click:tv_song_name#2");
        // The picker must return to this same activity instance, not to a newly created one.
        assertSame(screen, host.top());
        // Found by name, so the screen must expose a public field called songPlayer.
        MediaPlayer song = players(screen).get("songPlayer");
        assertEquals(DataSource.toDataSource("/sdcard/Music/beat_two.mp3"), shadowOf(song).getDataSource());
        host.steps("click:iv_play_pause");
        assertTrue(song.isPlaying());
        host.steps("click:iv_play_pause");
        // A second press pauses the song, leaving it in PAUSED rather than stopped.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(song).getState());
        return song;
    }

    @Test
    public void aBackingSongPlaysAndPauses() throws Exception {
        pickSong(open(PartyDrumActivity.class));
        pickSong(open(ElectricDrumActivity.class));
    }

    /** The back arrow leaves each launchpad, and releases the players of its song and its pads. */
    @Test
    public void theBackArrowLeavesEachLaunchpad() throws Exception {
        // Every screen listed must have a public padViewIds field. The pad lookup below reads it
        // by reflection and would throw NoSuchFieldException otherwise.
        Class<?>[] screens = {PartyDrumActivity.class, ElectricDrumActivity.class, ElectroDrumsActivity.class,
                AcousticDrumActivity.class, HipHopDrumActivity.class, KickDrumActivity.class};
        for (Class<?> screen : screens) {
            Activity pads = open(screen.asSubclass(Activity.class));
            // Tapping the first pad makes sure at least one pad player exists before leaving, so
            // there is something to release.
            pads.findViewById(((int[]) screen.getField("padViewIds").get(pads))[0]).performClick();
            host.steps("click:iv_back");
            // Accepts either finishing or destroyed, whichever point the lifecycle has reached
            // after the step.
            assertTrue(screen.getSimpleName(), pads.isFinishing() || pads.isDestroyed());
            for (MediaPlayer player : players(pads).values()) {
                // A field that never got a player passes as null. Any player that was created must
                // be in END, the state MediaPlayer enters after release().
                assertTrue(screen.getSimpleName(), player == null || shadowOf(player).getState() == ShadowMediaPlayer.State.END);
            }
        }
    }
}
