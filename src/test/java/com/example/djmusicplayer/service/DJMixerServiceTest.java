package com.example.djmusicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.RecordingListActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.handlers.RecordActivity;
import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class DJMixerServiceTest {

    /** J30: the notification's buttons play the deck, record the mix, and open the list (stopping the recording). */
    @Test
    public void notificationButtonsActOnTheMixer() throws Exception {
        AdManager.config = new AdSettings();
        RecordActivity.recording = false;
        Host host = new Host(System.out).prepare(false, new File(getClass().getResource("/recording/songs.txt").toURI()).getPath());
        Intent intent = new Intent(host.app, DJMusicPlayerActivity.class);
        intent.putExtra("RECORD_TAG", "fromRecord");
        intent.putExtra("track_path", "/sdcard/Music/House/deck.mp3");
        intent.putExtra("track_name", "Deck Song");
        intent.putExtra("track_thumb", "");
        host.open(intent);
        host.waitFor(1500);

        host.step("notify:iv_play_pauseL");
        host.settle();
        assertTrue(DJMusicPlayerActivity.players[0].isPlaying());
        host.step("notify:ly_record");
        host.settle();
        assertTrue(RecordActivity.recording);
        host.waitFor(2000);
        String time = ((TextView) host.notificationView("tv_record_time")).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d") && time.compareTo("00:02") >= 0);

        host.step("notify:ly_recorded_list");
        host.settle();
        assertFalse(RecordActivity.recording);
        assertEquals("REC", ((TextView) host.notificationView("tv_record_time")).getText().toString());
        assertTrue(host.top() instanceof RecordingListActivity);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), host.app.getString(R.string.app_name));
        assertEquals(folder.listFiles()[0].getName(), ((TextView) host.find("tv_record_name")).getText().toString());
    }
}
