/*
 * Drives the two-deck mixer with a song loaded on the left deck. openMixerWithASong starts a fresh
 * process over the recording song list and opens the mixer with the track extras and RECORD_TAG.
 * It then waits 1.5 s of simulated time. Tests act through Host's scripted taps and raw
 * MotionEvents, and read the decks through the static players array: index 0 is the left deck and
 * index 1 the right. Roll and loop move the deck from the app's own thread, so positionWithin
 * polls with real sleeps while it idles the main looper. After every test, leave stops any roll
 * and finishes the activity.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gama.djmixer.musicmixer.player.R;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.AdTestSupport;
import launcher.Host;

import util.MediaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The mixer's decks and panels, each job from the screen it starts on: the mixer with a song on the left deck. */
@RunWith(RobolectricTestRunner.class)
public class DJMusicPlayerActivityTest {

    private Host host;
    private DJMusicPlayerActivity dj;

    /**
     * A new process with the song of recording/songs.txt on the left deck of the mixer, as the
     * recordings list opens it.
     */
    public static Host openMixerWithASong() throws Exception {
        // A fresh AdSettings replaces any config left behind by earlier tests, and Host's printed
        // output is discarded.
        AdTestSupport.freshProcess();
        AdManager.config = new AdSettings();
        Host host = new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, "src/test/resources/recording/songs.txt");
        host.open(new Intent(host.app, DJMusicPlayerActivity.class).putExtra("RECORD_TAG", "fromRecord")
                .putExtra("track_path", "/sdcard/Music/House/deck.mp3").putExtra("track_name", "Deck Song").putExtra("track_thumb", ""));
        // Simulated time for the deck to load; the first test checks that it reaches PREPARED.
        host.waitFor(1500);
        return host;
    }

    @Before
    public void setUp() throws Exception {
        host = openMixerWithASong();
        dj = (DJMusicPlayerActivity) host.top();
    }

    @After
    public void leave() {
        // releasePlayers also ends the loop threads; a roll ends when its pad is let go.
        dj.rollActiveL = false;
        // settle runs the teardown that finish queues, before the next test starts its fresh
        // process.
        dj.finish();
        host.settle();
    }

    private static ShadowMediaPlayer deck(int position) {
        return shadowOf(DJMusicPlayerActivity.players[position]);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event, with its down time and event time both at the current uptime. It
        // is dispatched straight to the view, so the view's touch handling sees it without going
        // through Host.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * The left deck's position once the app's own thread has sought it into [from, to): the clock
     * stands still meanwhile (the seeks complete on the main looper), and the thread gets up to 5 s
     * of real time.
     */
    private static int positionWithin(int from, int to) throws InterruptedException {
        int position = DJMusicPlayerActivity.players[0].getCurrentPosition();
        // If the position is already inside [from, to), the method returns at once. After 5 s of
        // wall-clock time it returns the last reading even if that is outside the range, and the
        // caller's assertion message reports the value.
        for (long end = System.currentTimeMillis() + 5000; (position < from || position >= to) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // Idling runs the seeks queued on the main looper, so that getCurrentPosition reflects
            // them.
            shadowOf(Looper.getMainLooper()).idle();
            position = DJMusicPlayerActivity.players[0].getCurrentPosition();
        }
        return position;
    }

    private void play() {
        host.steps("click:iv_playL");
    }

    @Test
    public void aRecordingOpenedForTheMixerLoadsOntoItsDeck() {
        assertEquals("Deck Song", host.text("tv_trackL"));
        // The recording's track is 300000 ms long: it shows as 05:00 and sets the seek bar's
        // maximum.
        assertEquals("05:00", host.text("tv_durationL"));
        assertEquals(ShadowMediaPlayer.State.PREPARED, deck(0).getState());
        assertEquals(300000, dj.trackSeekL.getMax());
        assertEquals(1, dj.waveAdapterL.getItemCount());
        assertTrue(dj.visualizerL.visualizer.getEnabled());

        // A track that cannot be opened leaves its deck empty: play opens the picker.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/gone.mp3"), new IOException("gone"));
        // The picker result is delivered directly, for the right deck (selectedDisc 1). The
        // IOException registered above makes its data source fail.
        dj.selectedDisc = 1;
        dj.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("track_path", "/sdcard/Music/gone.mp3")
                .putExtra("track_name", "Gone").putExtra("track_thumb", ""));
        // Gives the failing load time to finish before play is tapped.
        host.waitFor(1000);
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "DJ_MIXER"); // as the home tile sets it
        host.steps("click:iv_playR");
        // Play on the empty deck opens the picker instead of playing.
        assertTrue(host.top() instanceof AddSongActivity);
    }

    @Test
    public void playAndPauseSpinTheDisc() {
        play();
        assertTrue(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(R.drawable.ic_pause, host.image("iv_playL"));
        assertSame(dj.rotateAnimL, dj.discThumbL.getAnimation());
        host.waitFor(2000);
        // 2000 ms of simulated playback moves the seek bar at least that far.
        assertTrue(dj.trackSeekL.getProgress() >= 2000);
        // The label counts down the time left.
        assertEquals("04:5", host.text("tv_durationL").substring(0, 4));

        host.steps("click:iv_playL");
        assertFalse(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(R.drawable.ic_play, host.image("iv_playL"));
    }

    @Test
    public void turningTheDiscClockwiseScratchesForward() {
        play();
        View disc = dj.discThumbL;
        // The touch points lie on a circle of radius r, half of the disc's half-width, around its
        // centre. The down point is straight above the centre.
        float cx = disc.getWidth() / 2f, cy = disc.getHeight() / 2f, r = cx / 2;
        touch(disc, MotionEvent.ACTION_DOWN, cx, cy - r);
        // Pressing the disc sets the playback speed to 5.75. Release must restore 1.0 and leave
        // the deck playing.
        assertEquals(5.75f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
        int before = DJMusicPlayerActivity.players[0].getCurrentPosition();
        // Every fourth move seeks 800 ms, forward for a clockwise turn.
        for (int degrees = 20; degrees <= 80; degrees += 20) {
            // Moves at 20, 40, 60 and 80 degrees clockwise from the top. Screen y grows downward,
            // so cos is subtracted. These four moves produce exactly one 800 ms seek.
            double a = Math.toRadians(degrees);
            touch(disc, MotionEvent.ACTION_MOVE, cx + r * (float) Math.sin(a), cy - r * (float) Math.cos(a));
        }
        host.settle();
        assertEquals(before + 800, DJMusicPlayerActivity.players[0].getCurrentPosition(), 50);
        touch(disc, MotionEvent.ACTION_UP, cx + r, cy);
        assertTrue(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(1.0f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
    }

    @Test
    public void seekBarVolumeBarAndCrossfaderSetPositionAndGain() {
        play();
        // A touch at half the width of the seek bar seeks to half of 300000 ms, within 200 ms.
        host.steps("touch:sb_trackL@0.5,0.5");
        assertEquals(150000, DJMusicPlayerActivity.players[0].getCurrentPosition(), 200);
        // The volume bar is touched a quarter of the way down and the fader at 0.2 of its width.
        // Both end up below their maximum and centre, so the gain check below runs on values other
        // than the trivial ones.
        host.steps("touch:vs_volumeL@0.5,0.25");
        host.steps("touch:sb_cross_fader@0.2,0.5");
        assertTrue(dj.volumeL.getProgress() < dj.maxVolume && dj.crossFader.getProgress() < 50);
        // Each deck's gain is its bar's share of the maximum times its side of the fader.
        float fader = dj.crossFader.getProgress() / 100f;
        // Example: with the fader at 20 and the left bar at half the maximum, the left gain is (1
        // - 0.2) × 0.5 = 0.4.
        assertEquals((1f - fader) * dj.volumeL.getProgress() / dj.maxVolume, deck(0).getLeftVolume(), 1e-4);
        assertEquals(fader * dj.volumeR.getProgress() / dj.maxVolume, deck(1).getRightVolume(), 1e-4);
        // The right deck's gain stays above zero with the fader at this position.
        assertTrue(deck(1).getRightVolume() > 0);
    }

    @Test
    public void speedStepsByTapAndHoldAndTempoMovesAroundIt() {
        // Stepped while paused: the label takes the speed, the deck stays paused at 1x.
        host.steps("touch:iv_speedLH");
        assertEquals("Speed : 1.50x", host.text("tv_current_speedL"));
        assertFalse(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(1f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
        // Held 700 ms: a step every 200 ms, 1.50x -> 1.00x -> 0.75x -> 0.50x.
        host.steps("touch:iv_speedLL+700");
        assertEquals("Speed : 0.50x", host.text("tv_current_speedL"));
        assertFalse(DJMusicPlayerActivity.players[0].isPlaying());
        // Play runs at the chosen speed; a tap while playing changes it at once.
        play();
        assertEquals(0.5f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
        host.steps("touch:iv_speedLH");
        assertEquals(0.75f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);

        host.steps("click:iv_tempo");
        host.steps("touch:sb_tempoL@0.75,0.5");
        // The tempo bar's centre is 500, and each 1000 of offset changes the rate by 1.0; a
        // progress of 750, for example, gives 1.25.
        float tempo = 1f + (dj.tempoSeekL.getProgress() - 500) / 1000f;
        assertTrue(tempo > 1.1f);
        assertEquals(tempo, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 1e-4);
        // Tempo moves speed and pitch together.
        assertEquals(tempo, DJMusicPlayerActivity.players[0].getPlaybackParams().getPitch(), 1e-4);
        host.steps("click:tv_reset_tempoL");
        // Reset puts the bar back at its centre and the deck back to 1x.
        assertEquals(500, dj.tempoSeekL.getProgress());
        assertEquals(1f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
    }

    @Test
    public void speedStopsAtItsEnds() {
        // From 1.00x, three taps reach 0.75, 0.50 and 0.25. The fourth hits the minimum and shows
        // the toast.
        for (int i = 0; i < 4; i++) {
            host.steps("touch:iv_speedLL");
        }
        assertEquals("Speed : 0.25x", host.text("tv_current_speedL"));
        assertEquals("Minimum Speed", Host.lastToast());
        // Held for 3000 ms with a step every 200 ms, that is about 15 steps, enough to climb from
        // 0.25x to the 4.00x maximum and show its toast.
        host.steps("touch:iv_speedLH+3000");
        assertEquals("Speed : 4.00x", host.text("tv_current_speedL"));
        assertEquals("Maximum Speed", Host.lastToast());
    }

    @Test
    public void aSamplerPadPlaysItsSoundAtTheBarVolume() {
        host.steps("click:iv_sampler");
        // The sampler panel opens on the sound set named by store1_title.
        assertEquals(dj.getString(R.string.store1_title), host.text("tv_name_samplerL"));
        host.steps("touch:vs_volume_samplerL@0.5,0.5");
        // The second pad plays the lets_go raw sound. Its volume is the sampler bar's share of the
        // maximum, so the mid-bar touch keeps it below 1.
        host.steps("click:rl_bg#2");
        ShadowMediaPlayer pad = shadowOf(dj.samplerPlayerL);
        assertEquals(R.raw.lets_go, pad.getSourceResId());
        assertTrue(dj.samplerPlayerL.isPlaying());
        assertEquals((float) dj.samplerVolumeL.getProgress() / dj.maxVolume, pad.getLeftVolume(), 1e-4);
        assertTrue(pad.getLeftVolume() < 1f);
        // Once its sound has finished, a pad's player is released when the next pad plays.
        host.waitFor(3000);
        host.steps("click:rl_bg#2");
        // END is the shadow state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, pad.getState());
    }

    @Test
    public void rollRepeatsFromWhereItWasHeldAndReverbBoostsTheBass() throws Exception {
        play();
        host.steps("click:ly_fx");
        assertEquals("Roll", host.text("tv_current_fxL"));
        View roll = host.find("ly_rollL1_8");
        touch(roll, MotionEvent.ACTION_DOWN, 1, 1);
        // Read right after the press, before any simulated time passes, so it is where the roll
        // repeats from.
        int start = dj.rollStartL;
        host.waitFor(300);
        // Played on 300 ms, then taken back to the start every 125 ms.
        int position = positionWithin(start, start + 125);
        assertTrue(position + " rolled from " + start, position >= start && position < start + 125);
        touch(roll, MotionEvent.ACTION_UP, 1, 1);
        // Letting go ends the roll; leave also clears the flag for tests that never release.
        assertFalse(dj.rollActiveL);

        host.steps("click:ly_next_fxL");
        assertEquals("Reverb", host.text("tv_current_fxL"));
        host.steps("touch:sb_reverbL@0.5,0.5");
        // The bass boost strength is the reverb bar's progress times 52.63158, cast to short; for
        // example, a progress of 10 gives 526. The mid-bar touch must give more than one step.
        assertEquals((short) (dj.reverbSeekL.getProgress() * 52.63158F), dj.bassBoostL.getRoundedStrength());
        assertTrue(dj.bassBoostL.getRoundedStrength() > 52);
    }

    @Test
    public void eqBandSlidersAndGainSetTheEqualizer() {
        host.steps("click:ly_equalizer");
        host.steps("touch:cs_eq_lowL@0.5,0.25");
        // The band sliders are offset by 1500, so a progress of 1500 means level 0. Levels are in
        // millibels and show divided by 100: a progress of 2250 gives 750 and "7.5dB".
        int level = dj.eqSlidersL[0].getProgress() - 1500;
        assertTrue(level > 0);
        assertEquals(level, dj.equalizerL.getBandLevel((short) 0));
        assertEquals(level / 100.0 + "dB", host.text("tv_eq_lowL"));
        host.steps("touch:vs_eq_gainL@0.5,0.25");
        // The gain bar's progress goes straight to band 3, with no offset.
        assertEquals(dj.eqGainSeekL.getProgress(), dj.equalizerL.getBandLevel((short) 3));
        assertTrue(dj.eqGainSeekL.getProgress() > 0);
    }

    /** A loop plays from its start for its size, then jumps back to that start. */
    @Test
    public void aLoopRepeatsFromItsStart() throws Exception {
        play();
        host.steps("click:ly_loop");
        host.steps("click:tv_loop1L");
        assertEquals("1", host.text("tv_current_loopL"));
        // The chosen loop size is highlighted in the left deck's theme colour.
        assertEquals(dj.getThemeColor(R.attr.left_player_color), ((ColorDrawable) host.find("tv_loop1L").getBackground()).getColor());
        int start = dj.loopStartL;
        // 1200 ms runs past the 1000 ms loop, so the deck must already have jumped back into
        // [start, start + 1000).
        host.waitFor(1200);
        int position = positionWithin(start, start + 1000);
        assertTrue(position + " in loop from " + start, position >= start && position < start + 1000);
        // Next steps the size label from 1 to 2; out then ends the loop.
        host.steps("click:ly_next_loopL");
        assertEquals("2", host.text("tv_current_loopL"));
        host.steps("click:tv_out_loopL");
        assertFalse(dj.loopActiveL);
    }

    @Test
    public void cuesAreStoredJumpedToAndCleared() {
        play();
        host.steps("click:ly_cues");
        host.steps("click:rl_cuesA1");
        // The first tap stores the position, in milliseconds, in cueBreakLabels[0] and shows it
        // formatted in the pad.
        int cue = Integer.parseInt(dj.cueBreakLabels[0].getText().toString());
        assertEquals(MediaUtils.formatTime(cue), host.text("tv_cues_timeA1"));
        host.waitFor(2000);
        // After 2000 ms of playback, a second tap on the stored cue seeks back to it.
        host.steps("click:rl_cuesA1");
        assertEquals(cue, DJMusicPlayerActivity.players[0].getCurrentPosition(), 50);
        host.steps("click:tv_clearL");
        // Clear followed by the pad's close icon empties the cue and leaves cue mode.
        host.steps("click:iv_cues_closeA1");
        assertEquals("", dj.cueBreakLabels[0].getText().toString());
        assertFalse(dj.cuesActiveL);

        // The separate add and play buttons store cuePositionL and jump back to it.
        host.steps("click:ly_add_cueL");
        assertEquals("Cue added", Host.lastToast());
        host.waitFor(1000);
        host.steps("click:ly_play_cueL");
        assertEquals(dj.cuePositionL, DJMusicPlayerActivity.players[0].getCurrentPosition(), 50);
    }

    @Test
    public void aTrackPlayedToItsEndStopsTheDeck() {
        play();
        // A touch at the far end of the seek bar; 500 ms later the deck has stopped and its button
        // shows play again.
        host.steps("touch:sb_trackL@1,0.5");
        host.waitFor(500);
        assertFalse(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(R.drawable.ic_play, host.image("iv_playL"));
    }
}
