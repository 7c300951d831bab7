/*
 * Opens the beat maker from home with the three player songs and checks each part of it through
 * shadows of its media players and recorder. Loop taps set one looping player per group, mixer
 * bars set a group's volume, and pad taps play asset samples. The three tabs swap sections, and
 * the sliding panel plays backing songs picked from the library. The artwork's palette colours the
 * background, and the recording button writes a timestamped mp3.
 */
package com.example.djmusicplayer.beat_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;
import com.example.djmusicplayer.view.SlidingUpPanelLayout;

import java.io.File;

import app.ads.AdTestSupport;
import app.zenmevia.ui.ArtworkCallback;
import app.zenmevia.ui.RecorderActivity;
import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The beat maker, opened from home with three songs on the device. */
@RunWith(RobolectricTestRunner.class)
public class ZenmeViaActivityTest {

    private Host host;
    /**
     * The beat maker that is on top after setUp; every test reads its fields directly.
     */
    private ZenmeViaActivity beatMaker;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/player/songs.txt");
        host.open(new Intent(host.app, MainActivity.class));
        host.steps("click:iv_beat_maker");
        beatMaker = (ZenmeViaActivity) host.top();
    }

    /** A loop of each group starts and loops; another switches; the same one stops. */
    @Test
    public void loopsStartSwitchAndStop() {
        for (String group : new String[]{"beat", "bass", "pad", "lead", "arp"}) {
            // Tapping loop 1 of each of the five groups starts one player per group.
            host.steps("click:iv_loop_" + group + "1");
        }
        MediaPlayer[] players = {beatMaker.beatPlayer, beatMaker.bassPlayer, beatMaker.padPlayer, beatMaker.leadPlayer, beatMaker.arpPlayer};
        String[] groups = {"beat", "bass", "pad", "lead", "arp"};
        for (int i = 0; i < players.length; i++) {
            assertTrue(players[i].isPlaying());
            assertTrue(players[i].isLooping());
            // Loop sources are assets named loop_ plus the group and number plus .mp3, for example
            // asset:loop_bass1.mp3.
            assertEquals("asset:loop_" + groups[i] + "1.mp3", Host.source(players[i]));
        }
        host.steps("click:iv_loop_arp3");
        assertEquals("asset:loop_arp3.mp3", Host.source(beatMaker.arpPlayer));
        // players[4] still holds the old arp player, which stopped when arp3 replaced it, while
        // arpPlayer now points to a new player.
        assertFalse(players[4].isPlaying());
        host.steps("click:iv_loop_arp3");
        // Tapping the playing loop again stops it and sets arpPlayer to null, while the other
        // groups keep playing.
        assertNull(beatMaker.arpPlayer);
        assertTrue(beatMaker.leadPlayer.isPlaying());
    }

    /** A mixer bar sets the volume of its group's playing loop. */
    @Test
    public void mixerSetsAGroupsVolume() {
        // The bass loop must be playing before the mix tab is used, since the bar sets the volume
        // of its group's playing loop.
        host.steps("click:iv_loop_bass2");
        host.steps("click:ly_select_mix");
        host.waitFor(100);
        host.step("touch:vs_bass");
        // The expected volume is progress divided by maxVolume, so a bar at half of maxVolume
        // gives 0.5, and the same value must reach both channels.
        float expected = beatMaker.mixerSeekBars[1].getProgress() / (float) beatMaker.maxVolume;
        assertTrue(expected > 0 && expected < 1);
        assertEquals(expected, shadowOf(beatMaker.bassPlayer).getLeftVolume(), 0.001);
        assertEquals(expected, shadowOf(beatMaker.bassPlayer).getRightVolume(), 0.001);
    }

    /** The bank arrows switch the pads; every one of the 48 pads plays the sample it is named after. */
    @Test
    public void padsPlayTheirSamples() {
        host.steps("click:ly_select_pad");
        host.steps("click:iv_next_pad");
        // One step forward from the starting bank shows Pluck, whose layout replaces the drum kit.
        assertEquals("Pluck", host.text("tv_current_pad"));
        assertEquals(View.VISIBLE, beatMaker.pluckLayout.getVisibility());
        assertEquals(View.GONE, beatMaker.drumKitLayout.getVisibility());
        host.steps("click:iv_pluck_c1");
        assertTrue(beatMaker.drumPlayer.isPlaying());
        // A pad tapped after the last sample has finished releases that sample's player.
        MediaPlayer finished = beatMaker.drumPlayer;
        // Waiting 3000 ms lets the sample finish before the second tap.
        host.waitFor(3000);
        host.steps("click:iv_pluck_c1");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        host.steps("click:iv_previous_pad");
        host.steps("click:iv_previous_pad");
        assertEquals("Synth", host.text("tv_current_pad"));

        for (View pad : beatMaker.cyneLixIcons) {
            pad.performClick();
            // The pad id's entry name minus its first three characters is the sample name, so
            // iv_pluck_c1 would map to beat_pad/pluck_c1.ogg.
            String name = host.app.getResources().getResourceEntryName(pad.getId()).substring(3);
            assertEquals("asset:beat_pad/" + name + ".ogg", Host.source(beatMaker.drumPlayer));
        }
    }

    /** The Loop, Mix and Pad tabs each show their section alone. */
    @Test
    public void sectionsSwitch() {
        host.steps("click:ly_select_mix");
        assertEquals(View.VISIBLE, beatMaker.mixLayout.getVisibility());
        assertEquals(View.GONE, beatMaker.loopLayout.getVisibility());
        assertEquals(View.VISIBLE, beatMaker.selectMixIcon.getVisibility());
        host.steps("click:ly_select_pad");
        assertEquals(View.VISIBLE, beatMaker.padLayout.getVisibility());
        assertEquals(View.GONE, beatMaker.mixLayout.getVisibility());
        assertEquals(View.INVISIBLE, beatMaker.selectMixIcon.getVisibility());
        host.steps("click:ly_select_loop");
        assertEquals(View.VISIBLE, beatMaker.loopLayout.getVisibility());
        assertEquals(View.GONE, beatMaker.padLayout.getVisibility());
    }

    /** A song picked in the library plays behind the beat, skips, and moves on when it ends. */
    @Test
    public void backingSongsPlayAndMoveOn() {
        host.steps("click:iv_song_play_pause_one");
        // Play with no backing song opens the song library instead of playing.
        assertTrue(host.top() instanceof SongLibraryActivity);
        // The second library entry is beta.mp3, which plays once the beat maker is back on top.
        host.steps("click:tv_song_name#2");
        assertEquals(beatMaker, host.top());
        assertTrue(beatMaker.songPlayer.isPlaying());
        assertTrue(Host.source(beatMaker.songPlayer).contains("beta.mp3"));
        assertEquals("Beta Song", beatMaker.songNameOne.getText().toString());

        host.steps("click:ly_add_song");
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, beatMaker.slidingPanel.getPanelState());
        host.steps("click:iv_back_two");
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, beatMaker.slidingPanel.getPanelState());
        host.steps("click:iv_play_next_two");
        assertTrue(Host.source(beatMaker.songPlayer).contains("gamma.mp3"));
        // After 201000 ms gamma has ended, and on completion playback wraps from the last song to
        // alpha, which keeps playing.
        host.waitFor(201000);
        assertTrue(Host.source(beatMaker.songPlayer).contains("alpha.mp3"));
        assertTrue(beatMaker.songPlayer.isPlaying());
        host.steps("click:iv_song_play_pause_one");
        assertFalse(beatMaker.songPlayer.isPlaying());
        // The next song releases the paused one's player.
        MediaPlayer paused = beatMaker.songPlayer;
        host.steps("click:iv_play_next_two");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
    }

    /** The song's artwork colours the panel: its vibrant colour on top, its muted one below. */
    @Test
    public void artworkColoursThePanel() {
        // A 40 by 40 bitmap that is strongly red above y=20 and a greyish red (120, 100, 100) in
        // the lower half gives one clear vibrant colour and one clear muted colour.
        Bitmap art = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.rgb(230, 20, 20));
        new Canvas(art).drawRect(0, 20, 40, 40, paint(Color.rgb(120, 100, 100)));
        // The callback is given the bitmap directly, so no image loading takes part.
        new ArtworkCallback(beatMaker).onImageLoaded(art);
        host.settle();
        int top = beatMaker.mainBackground.colorState.primaryColor;
        int bottom = beatMaker.mainBackground.colorState.secondaryColor;
        // Top must stay close to the red half, with red above 200 and green below 60; bottom must
        // stay close to the grey half, with red from 100 to 150 and green above 80.
        assertTrue(Integer.toHexString(top), Color.red(top) > 200 && Color.green(top) < 60);
        assertTrue(Integer.toHexString(bottom), Color.red(bottom) > 100 && Color.red(bottom) < 150 && Color.green(bottom) > 80);
        assertTrue(beatMaker.mainBackground.getBackground() instanceof GradientDrawable);
    }

    private static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    /** A session is recorded from the microphone to a new file, timed, and saved, also on leaving. */
    @Test
    public void sessionIsRecordedToAFile() {
        host.steps("click:ly_recording_start_stop");
        assertEquals("Recording Started", Host.lastToast());
        ShadowMediaRecorder recorder = shadowOf(beatMaker.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        File file = new File(recorder.getOutputPath());
        // The output file exists at once, named with a Beat Maker_ prefix and an .mp3 ending.
        assertTrue(file.getName(), file.getName().startsWith("Beat Maker_") && file.getName().endsWith(".mp3"));
        assertTrue(file.exists());
        host.waitFor(2000);
        // Two seconds of advanced time show as 00:02 on the recording clock.
        assertEquals("00:02", host.text("tv_recording_time"));

        host.steps("click:ly_recording_start_stop");
        assertEquals("Recording Saved", Host.lastToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // Stopping resets the clock label to REC and clears the static recording flag of
        // RecorderActivity.
        assertEquals("REC", host.text("tv_recording_time"));
        assertFalse(RecorderActivity.recording);

        // Leaving the screen while recording saves the recording.
        host.steps("click:ly_recording_start_stop");
        // A new recorder is created for this session, so its shadow is fetched again.
        recorder = shadowOf(beatMaker.recorder);
        host.steps("click:iv_back_one");
        assertTrue(beatMaker.isDestroyed());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(RecorderActivity.recording);
    }
}
