/*
 * Tests the real drum kit screen. It touches pads through touchView at points taken from each drum
 * view's bounds and reads which sounds played from the HostSoundPool.PLAYED list, starting from a
 * mark recorded beforehand. The helpers record a take with a known gap, then check its playback
 * timing, the saved file's lines, loading the take from the record list, and deleting it. The
 * tests also cover choosing a backing song, filtering takes by kit-name prefix, and when the
 * hit-animation toggle switches touch handlers.
 */
package com.example.djmusicplayer.instruments.real_drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.ads.AdTestSupport;
import launcher.Host;
import launcher.HostSoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The real drum kits: play by touch, record, play back, save, list, load and delete takes, backing song. */
@RunWith(RobolectricTestRunner.class)
public class CynelixPlayerActivityTest {

    // Basic kit pads (children of drum_holder): 0 hi-hat (close / open), 5 kick.
    private static final int HI_HAT = 0, KICK = 5;

    /**
     * Rebuilt before every test in setUp.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/instruments/songs.txt");
    }

    private CynelixPlayerActivity openKit(int drumsType) {
        // DRUMS_TYPE chooses the kit. Following the menu test's order, 1 is basic_drums, 3 is
        // electronic_drums and 5 is jazz_drums.
        host.open(new Intent(host.app, CynelixPlayerActivity.class).putExtra("DRUMS_TYPE", drumsType));
        return (CynelixPlayerActivity) host.top();
    }

    /** Touches the pad's upper or lower quarter on touch_view, as a finger would. */
    private void tap(CynelixPlayerActivity drums, int pad, boolean upper) {
        RectF b = drums.drumViews[pad].bounds;
        // For bounds with top 100 and bottom 300, the upper quarter is y 150 and the lower quarter
        // is y 250. On the hi-hat pad, lower gives the closed sound and upper gives the open one.
        float y = upper ? b.top + b.height() / 4 : b.bottom - b.height() / 4;
        // DOWN and UP share one timestamp, so the tap has no duration.
        long t = SystemClock.uptimeMillis();
        drums.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, b.centerX(), y, 0));
        drums.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, b.centerX(), y, 0));
        // settle runs only after the UP, so any work the touch posted has completed before sounds
        // are counted.
        host.settle();
    }

    /** Puts fingers down one after another on these pads' upper (true) or lower quarter. */
    private void press(CynelixPlayerActivity drums, int[] pads, boolean[] upper) {
        // All events share one time. Fingers land in order and are never lifted, because no UP is
        // sent.
        long t = SystemClock.uptimeMillis();
        // The n-th event carries n pointers: it repeats every earlier finger and adds one more.
        for (int n = 1; n <= pads.length; n++) {
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
            for (int i = 0; i < n; i++) {
                RectF b = drums.drumViews[pads[i]].bounds;
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = b.centerX();
                coords[i].y = upper[i] ? b.top + b.height() / 4 : b.bottom - b.height() / 4;
            }
            // The first finger is ACTION_DOWN. Each later finger is ACTION_POINTER_DOWN with its
            // index shifted in. For n = 3, that is POINTER_DOWN | (2 << 8).
            int action = n == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | ((n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // The values after coords are metaState 0, buttonState 0, x and y precision 1,
            // deviceId 0, edgeFlags 0, source 0 and flags 0.
            drums.touchView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        host.settle();
    }

    private List<Integer> soundsSince(int mark) {
        // subList is a view backed by PLAYED, so the result is compared right away, before more
        // sounds are added.
        return HostSoundPool.PLAYED.subList(mark, HostSoundPool.PLAYED.size());
    }

    private static int icon(ImageView view) {
        // Gets the resource id of the icon currently shown, through the Robolectric shadow of its
        // drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Records the open hi-hat, then the kick 250 ms later (on the clock, plus the real time taken). */
    private void recordTake(CynelixPlayerActivity drums) {
        host.steps("click:ly_recording_start_stop");
        tap(drums, HI_HAT, true);
        host.waitFor(250);
        tap(drums, KICK, false);
        // Waiting 1000 ms more pushes the recording timer past one second, which the next line
        // checks.
        host.waitFor(1000);
        assertEquals("00:01", drums.recordingTime.getText().toString());
        host.steps("click:ly_recording_start_stop");
    }

    private File drumsDir() {
        // Takes are stored under the app's external Downloads directory, in <app name>/Drums.
        return new File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), host.app.getString(R.string.app_name) + "/Drums");
    }

    @Test
    public void touchingADrumPlaysItsSound() {
        CynelixPlayerActivity drums = openKit(1);
        assertTrue(drums.drumsLoaded);
        int mark = HostSoundPool.PLAYED.size();
        tap(drums, KICK, false);
        tap(drums, HI_HAT, false);
        tap(drums, HI_HAT, true);
        // One tap on each pad and quarter must add exactly these three sounds, in tap order.
        assertEquals(Arrays.asList(R.raw.smart_kick, R.raw.smart_hi_hat_close, R.raw.smart_hi_hat_open), soundsSince(mark));

        // Three fingers down one after another: each pad sounds once, as its finger lands.
        mark = HostSoundPool.PLAYED.size();
        press(drums, new int[]{KICK, HI_HAT, HI_HAT}, new boolean[]{false, false, true});
        // Fingers that stay down are not replayed when later fingers land.
        assertEquals(Arrays.asList(R.raw.smart_kick, R.raw.smart_hi_hat_close, R.raw.smart_hi_hat_open), soundsSince(mark));
    }

    @Test
    public void aTakeIsRecordedAndPlayedBack() {
        CynelixPlayerActivity drums = openKit(1);
        recordTake(drums);
        // Stopping the recording resets the timer label to REC.
        assertEquals("REC", drums.recordingTime.getText().toString());
        assertEquals(2, drums.player.slots.size());
        long delay = drums.player.slots.get(0).playNextAfterMs;
        // The first slot waits at least 250 ms for the next one, plus whatever real time the taps
        // took. The last slot's -1 means no slot follows.
        assertTrue(delay >= 250);
        assertEquals(-1, drums.player.slots.get(1).playNextAfterMs);

        int mark = HostSoundPool.PLAYED.size();
        host.steps("click:iv_record_play_pause");
        // While the take plays, the button shows the pause icon.
        assertEquals(R.drawable.drum_pause_record, icon(drums.recordPlayPause));
        // Ten milliseconds before the gap, only the first sound may have played. For example, with
        // a delay of 262 the test waits 252 ms, then 20 ms more to reach 272, past the kick.
        host.waitFor(delay - 10);
        assertEquals(Arrays.asList(R.raw.smart_hi_hat_open), soundsSince(mark));
        host.waitFor(20);
        assertEquals(Arrays.asList(R.raw.smart_hi_hat_open, R.raw.smart_kick), soundsSince(mark));
        // After the last slot, playback stops and the play icon comes back.
        assertFalse(drums.player.playing);
        assertEquals(R.drawable.drum_play_record, icon(drums.recordPlayPause));
    }

    @Test
    public void aTakeIsSavedListedLoadedAndDeleted() throws Exception {
        CynelixPlayerActivity drums = openKit(1);
        recordTake(drums);
        host.steps("click:iv_save");
        File take = new File(drumsDir(), drums.savedRecordName);
        // Saved names start with the kit name, which is also how the list filters takes by kit.
        assertTrue(take.getName().startsWith("basic_drums_"));
        long delay = drums.player.slots.get(0).playNextAfterMs;
        // Each line is pad#sound#delay. 0#1#delay is hi-hat pad 0 with open sound 1, waiting delay
        // ms. 5#0#-1 is kick pad 5 with sound 0, and -1 marks the end.
        assertEquals(Arrays.asList("0#1#" + delay, "5#0#-1"), Files.readAllLines(take.toPath()));
        assertEquals(drums.savedRecordName, host.text("tv_record_name"));
        host.steps("click:tv_ok");
        // Tapping OK closes the save dialog.
        assertNull(host.dialog());

        // A newly opened kit starts with no take, so the two slots checked below must come from
        // loading the file.
        drums = openKit(1);
        host.steps("click:iv_record_list");
        assertEquals(take.getName(), host.text("tv_record_name#1"));
        host.steps("click:tv_record_name#1");
        assertEquals("Record is Loaded, Please Press a Play Button", Host.lastToast());
        assertEquals(2, drums.player.slots.size());
        assertEquals(1, drums.player.slots.get(0).soundIndex);
        int mark = HostSoundPool.PLAYED.size();
        host.steps("click:iv_record_play_pause");
        // Ten milliseconds past the gap is enough for both recorded sounds to play.
        host.waitFor(delay + 10);
        assertEquals(Arrays.asList(R.raw.smart_hi_hat_open, R.raw.smart_kick), soundsSince(mark));

        host.steps("click:iv_record_list");
        host.steps("click:rl_record_delete");
        // The delete button in the confirmation dialog must remove the file and show the deleted
        // toast.
        host.steps("click:tv_delete");
        assertFalse(take.exists());
        assertEquals("deleted", Host.lastToast());
        host.steps("click:iv_record_list");
        // Once the directory has no take left for this kit, the list shows a toast instead of a
        // dialog.
        assertEquals("No Record Found", Host.lastToast());
    }

    @Test
    public void aBackingSongIsChosenAndPlayed() {
        CynelixPlayerActivity drums = openKit(3);
        host.steps("click:iv_add_song");
        assertTrue(host.top() instanceof SelectLauchpadSongActivity);
        host.steps("click:tv_song_name#1");
        assertSame(drums, host.top());
        assertEquals("Song is Loaded, Please Press a Play Button", Host.lastToast());
        // The song's data source is set as soon as it is chosen, before play is pressed.
        assertEquals(DataSource.toDataSource("/sdcard/Music/beat_one.mp3"), shadowOf(drums.songController.player).getDataSource());

        host.steps("click:iv_song_play_pause");
        assertTrue(drums.songController.player.isPlaying());
        assertEquals(R.drawable.drum_pause_song, icon(drums.songController.playButton));
        host.steps("click:iv_song_play_pause");
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(drums.songController.player).getState());
    }

    @Test
    public void eachKitListsOnlyItsOwnTakes() throws Exception {
        drumsDir().mkdirs();
        // A jazz take holding one final slot, written directly to the directory, with no
        // recording.
        Files.write(new File(drumsDir(), "jazz_drums_2024_01_01_10_00_00").toPath(), Arrays.asList("0#0#-1"));
        openKit(1);
        host.steps("click:iv_record_list");
        // The basic kit ignores the jazz take because the name prefix does not match.
        assertEquals("No Record Found", Host.lastToast());
        openKit(5);
        host.steps("click:iv_record_list");
        // Kit 5 (jazz_drums) finds the take and opens the list dialog.
        assertNotNull(host.dialog());
    }

    @Test
    public void theHitAnimationToggleWaitsForTheTakeToStop() {
        CynelixPlayerActivity drums = openKit(1);
        host.steps("click:iv_toggle_on_off");
        // Outside a recording, the toggle switches to the playback handler at once.
        assertSame(drums.playbackTouchHandler, drums.touchHandler);
        assertTrue(drums.toggleButton.isSelected());

        host.steps("click:ly_recording_start_stop");
        host.steps("click:iv_toggle_on_off");
        // During a recording, the record handler stays in place and the toggle's effect waits.
        assertSame(drums.recordTouchHandler, drums.touchHandler);
        host.steps("click:ly_recording_start_stop");
        // Stopping the recording installs the normal handler and clears the toggle's selected
        // state.
        assertSame(drums.normalTouchHandler, drums.touchHandler);
        assertFalse(drums.toggleButton.isSelected());
    }
}
