package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gama.djmixer.musicmixer.player.R;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import launcher.Host;

import util.MediaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The mixer's decks and panels, each job from the screen it starts on: the mixer opened with a
 * recording on the left deck, as the recordings list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DJMusicPlayerActivityTest {

    private static final String SONG = "/music/beat_one.mp3";

    private Host host;
    private DJMusicPlayerActivity dj;

    @Before
    public void openMixerWithARecording() throws Exception {
        File songs = File.createTempFile("songs", ".txt");
        Files.write(songs.toPath(), (SONG + "|Beat One|DJ|A|House|180000\n").getBytes());
        host = new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, songs.getPath());
        host.open(new Intent(host.app, DJMusicPlayerActivity.class).putExtra("RECORD_TAG", "fromRecord")
                .putExtra("track_path", SONG).putExtra("track_name", "Beat One").putExtra("track_thumb", ""));
        host.waitFor(1600);
        dj = (DJMusicPlayerActivity) host.top();
    }

    @After
    public void leave() {
        // releasePlayers also ends the loop threads; a roll ends when its pad is let go.
        dj.rollActiveL = false;
        dj.finish();
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private int image(String id) {
        return shadowOf(((ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
    }

    private static ShadowMediaPlayer deck(int position) {
        return shadowOf(DJMusicPlayerActivity.players[position]);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A user step, then what it starts runs, as the start command does. */
    private void step(String step) {
        host.step(step);
        host.settle();
    }

    private void play() {
        step("click:iv_playL");
    }

    @Test
    public void aRecordingOpenedForTheMixerLoadsOntoItsDeck() {
        assertEquals("Beat One", text("tv_trackL"));
        assertEquals("03:00", text("tv_durationL"));
        assertEquals(ShadowMediaPlayer.State.PREPARED, deck(0).getState());
        assertEquals(180000, dj.trackSeekL.getMax());
        assertEquals(1, dj.waveAdapterL.getItemCount());
        assertTrue(dj.visualizerL.visualizer.getEnabled());
    }

    @Test
    public void playAndPauseSpinTheDisc() {
        play();
        assertTrue(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(R.drawable.ic_pause, image("iv_playL"));
        assertSame(dj.rotateAnimL, dj.discThumbL.getAnimation());
        host.waitFor(2000);
        assertTrue(dj.trackSeekL.getProgress() >= 2000);
        // The label counts down the time left.
        assertEquals("02:5", text("tv_durationL").substring(0, 4));

        step("click:iv_playL");
        assertFalse(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(R.drawable.ic_play, image("iv_playL"));
    }

    @Test
    public void turningTheDiscClockwiseScratchesForward() {
        play();
        View disc = dj.discThumbL;
        float cx = disc.getWidth() / 2f, cy = disc.getHeight() / 2f, r = cx / 2;
        touch(disc, MotionEvent.ACTION_DOWN, cx, cy - r);
        assertEquals(5.75f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
        int before = DJMusicPlayerActivity.players[0].getCurrentPosition();
        // Every fourth move seeks 800 ms, forward for a clockwise turn.
        for (int degrees = 20; degrees <= 80; degrees += 20) {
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
        step("touch:sb_trackL@0.5,0.5");
        assertEquals(90000, DJMusicPlayerActivity.players[0].getCurrentPosition(), 200);
        step("touch:vs_volumeL@0.5,0.25");
        step("touch:sb_cross_fader@0.2,0.5");
        assertTrue(dj.volumeL.getProgress() < dj.maxVolume && dj.crossFader.getProgress() < 50);
        float gain = (1f - dj.crossFader.getProgress() / 100f) * dj.volumeL.getProgress() / dj.maxVolume;
        assertEquals(gain, deck(0).getLeftVolume(), 1e-4);
    }

    /** Each deck's gain is its bar's share of the maximum times its side of the fader. */
    @Test
    public void crossfadeSharesTheGainBetweenTheDecks() {
        dj.crossFader.setProgress(25);
        dj.volumeL.setProgress(dj.maxVolume * 2 / 3);
        dj.volumeR.setProgress(dj.maxVolume * 2 / 3);
        float share = (float) (dj.maxVolume * 2 / 3) / dj.maxVolume;
        assertEquals(0.75f * share, deck(0).getLeftVolume(), 1e-4);
        assertEquals(0.25f * share, deck(1).getRightVolume(), 1e-4);
        dj.crossFader.setProgress(100);
        assertEquals(0f, deck(0).getLeftVolume(), 0);
        assertEquals(share, deck(1).getLeftVolume(), 1e-4);
    }

    @Test
    public void speedStepsByTapAndHoldAndTempoMovesAroundIt() {
        // Stepped while paused (the host's clock can run ahead while a disc spins).
        step("touch:iv_speedLH");
        assertEquals("Speed : 1.50x", text("tv_current_speedL"));
        assertEquals(1.5f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
        // Held 700 ms: a step every 200 ms, 1.50x -> 1.00x -> 0.75x -> 0.50x.
        step("touch:iv_speedLL+700");
        assertEquals("Speed : 0.50x", text("tv_current_speedL"));
        play();
        assertEquals(0.5f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);

        step("click:iv_tempo");
        step("touch:sb_tempoL@0.75,0.5");
        float tempo = 1f + (dj.tempoSeekL.getProgress() - 500) / 1000f;
        assertTrue(tempo > 1.1f);
        assertEquals(tempo, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 1e-4);
        assertEquals(tempo, DJMusicPlayerActivity.players[0].getPlaybackParams().getPitch(), 1e-4);
        step("click:tv_reset_tempoL");
        assertEquals(500, dj.tempoSeekL.getProgress());
        assertEquals(1f, DJMusicPlayerActivity.players[0].getPlaybackParams().getSpeed(), 0);
    }

    @Test
    public void speedStopsAtItsEnds() {
        for (int i = 0; i < 4; i++) {
            step("touch:iv_speedLL");
        }
        assertEquals("Speed : 0.25x", text("tv_current_speedL"));
        assertEquals("Minimum Speed", Host.lastToast());
        step("touch:iv_speedLH+3000");
        assertEquals("Speed : 4.00x", text("tv_current_speedL"));
        assertEquals("Maximum Speed", Host.lastToast());
    }

    @Test
    public void aSamplerPadPlaysItsSoundAtTheBarVolume() {
        step("click:iv_sampler");
        assertEquals(dj.getString(R.string.store1_title), text("tv_name_samplerL"));
        step("touch:vs_volume_samplerL@0.5,0.5");
        step("click:rl_bg#2");
        ShadowMediaPlayer pad = shadowOf(dj.samplerPlayerL);
        assertEquals(R.raw.lets_go, pad.getSourceResId());
        assertTrue(dj.samplerPlayerL.isPlaying());
        assertEquals((float) dj.samplerVolumeL.getProgress() / dj.maxVolume, pad.getLeftVolume(), 1e-4);
        assertTrue(pad.getLeftVolume() < 1f);
    }

    @Test
    public void rollRepeatsFromWhereItWasHeldAndReverbBoostsTheBass() throws Exception {
        play();
        step("click:ly_fx");
        assertEquals("Roll", text("tv_current_fxL"));
        View roll = host.find("ly_rollL1_8");
        touch(roll, MotionEvent.ACTION_DOWN, 1, 1);
        int start = dj.rollStartL;
        host.waitFor(300);
        Thread.sleep(400);
        host.settle();
        // Played on 300 ms, then taken back to the start every 125 ms.
        int position = DJMusicPlayerActivity.players[0].getCurrentPosition();
        assertTrue(position + " rolled from " + start, position >= start && position < start + 125);
        touch(roll, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(dj.rollActiveL);

        step("click:ly_next_fxL");
        assertEquals("Reverb", text("tv_current_fxL"));
        step("touch:sb_reverbL@0.5,0.5");
        assertEquals((short) (dj.reverbSeekL.getProgress() * 52.63158F), dj.bassBoostL.getRoundedStrength());
        assertTrue(dj.bassBoostL.getRoundedStrength() > 52);
    }

    @Test
    public void eqBandSlidersAndGainSetTheEqualizer() {
        step("click:ly_equalizer");
        step("touch:cs_eq_lowL@0.5,0.25");
        int level = dj.eqSlidersL[0].getProgress() - 1500;
        assertTrue(level > 0);
        assertEquals(level, dj.equalizerL.getBandLevel((short) 0));
        assertEquals(level / 100.0 + "dB", text("tv_eq_lowL"));
        step("touch:vs_eq_gainL@0.5,0.25");
        assertEquals(dj.eqGainSeekL.getProgress(), dj.equalizerL.getBandLevel((short) 3));
        assertTrue(dj.eqGainSeekL.getProgress() > 0);
    }

    /** A loop plays from its start for its size, then jumps back to that start. */
    @Test
    public void aLoopRepeatsFromItsStart() throws Exception {
        play();
        step("click:ly_loop");
        step("click:tv_loop1L");
        assertEquals("1", text("tv_current_loopL"));
        assertEquals(dj.getThemeColor(R.attr.left_player_color), ((ColorDrawable) host.find("tv_loop1L").getBackground()).getColor());
        int start = dj.loopStartL;
        host.waitFor(1200);
        Thread.sleep(200);
        host.settle();
        int position = DJMusicPlayerActivity.players[0].getCurrentPosition();
        assertTrue(position + " in loop from " + start, position >= start && position < start + 1000);
        step("click:ly_next_loopL");
        assertEquals("2", text("tv_current_loopL"));
        step("click:tv_out_loopL");
        assertFalse(dj.loopActiveL);
    }

    @Test
    public void cuesAreStoredJumpedToAndCleared() {
        play();
        step("click:ly_cues");
        step("click:rl_cuesA1");
        int cue = Integer.parseInt(dj.cueBreakLabels[0].getText().toString());
        assertEquals(MediaUtils.formatTime(cue), text("tv_cues_timeA1"));
        host.waitFor(2000);
        step("click:rl_cuesA1");
        assertEquals(cue, DJMusicPlayerActivity.players[0].getCurrentPosition(), 50);
        step("click:tv_clearL");
        step("click:iv_cues_closeA1");
        assertEquals("", dj.cueBreakLabels[0].getText().toString());
        assertFalse(dj.cuesActiveL);

        step("click:ly_add_cueL");
        assertEquals("Cue added", Host.lastToast());
        host.waitFor(1000);
        step("click:ly_play_cueL");
        assertEquals(dj.cuePositionL, DJMusicPlayerActivity.players[0].getCurrentPosition(), 50);
    }

    @Test
    public void aTrackPlayedToItsEndStopsTheDeck() {
        play();
        step("touch:sb_trackL@1,0.5");
        host.waitFor(500);
        assertFalse(DJMusicPlayerActivity.players[0].isPlaying());
        assertEquals(R.drawable.ic_play, image("iv_playL"));
    }
}
