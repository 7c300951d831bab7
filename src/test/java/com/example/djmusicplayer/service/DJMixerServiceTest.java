/*
 * Drives the mixer through its notification's buttons, starting from a mixer opened with a song by
 * DJMusicPlayerActivityTest.openMixerWithASong. The test checks that playback and recording state
 * change in the static player array and RecordActivity.recording. It also checks that opening the
 * recorded list stops the recording and shows the first file in the Downloads folder under the
 * app's name.
 */
package com.example.djmusicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.DJMusicPlayerActivityTest;
import com.example.djmusicplayer.activity.RecordingListActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.handlers.RecordActivity;
import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class DJMixerServiceTest {

    /** The notification's buttons play the deck, record the mix, and open the list (stopping the recording). */
    @Test
    public void notificationButtonsActOnTheMixer() throws Exception {
        // Reuses the helper from the mixer activity test, so this test starts with a song already
        // loaded on the deck.
        Host host = DJMusicPlayerActivityTest.openMixerWithASong();

        host.steps("notify:iv_play_pauseL");
        // The play button must start deck 0, the first entry of the static players array.
        assertTrue(DJMusicPlayerActivity.players[0].isPlaying());
        host.steps("notify:ly_record");
        assertTrue(RecordActivity.recording);
        host.waitFor(2000);
        String time = ((TextView) host.notificationView("tv_record_time")).getText().toString();
        // Zero-padded mm:ss compares correctly as a string, so after a 2000 ms wait the time must
        // be at least 00:02.
        assertTrue(time, time.matches("\\d\\d:\\d\\d") && time.compareTo("00:02") >= 0);

        host.steps("notify:ly_recorded_list");
        assertFalse(RecordActivity.recording);
        // Stopping through the list button resets the notification's timer label to REC.
        assertEquals("REC", ((TextView) host.notificationView("tv_record_time")).getText().toString());
        assertTrue(host.top() instanceof RecordingListActivity);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), host.app.getString(R.string.app_name));
        // Compares the list's text with listFiles()[0], the first entry the folder listing
        // returns.
        assertEquals(folder.listFiles()[0].getName(), host.text("tv_record_name"));
    }
}
