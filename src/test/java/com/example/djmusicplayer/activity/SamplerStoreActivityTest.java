package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.gama.djmixer.musicmixer.player.R;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SamplerStoreActivityTest {
    private Host host;

    private void steps(String steps) {
        for (String step : steps.split(";")) {
            host.step(step);
            host.settle();
        }
    }

    private int icon(String id) {
        return shadowOf(((ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * J33 with the fallback config (no server, so no reward order): a locked pack opens its unlock
     * screen, where no video plays and nothing unlocks; pack 1 comes back to the mixer free.
     */
    @Test
    public void aLockedPackOpensItsUnlockScreenAndPackOneComesBackFree() throws Exception {
        System.clearProperty("CONFIG_BASE_URL");
        AdTestSupport.freshProcess();
        File songs = File.createTempFile("songs", ".txt");
        Files.write(songs.toPath(), "/music/beat_one.mp3|Beat One|DJ|A|House|180000\n".getBytes());
        host = new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, songs.getPath()).launch();
        steps("click:iv_lets_play_dj;click:iv_add_trackL;click:tv_song_name#1;wait:600;click:iv_sampler;click:ly_change_samplerL");
        assertTrue(host.top() instanceof SamplerStoreActivity);
        assertEquals(R.drawable.ic_store_play, icon("iv_store1"));
        assertEquals(R.drawable.ic_store_unlock, icon("iv_store3"));

        steps("click:ly_store3");
        assertEquals("Bass Impact", ((TextView) host.find("tv_store_title")).getText().toString());
        assertEquals(R.drawable.ic_store3, icon("iv_store"));
        steps("click:iv_watch_video;wait:1000");
        assertTrue(host.top() instanceof PurchaseStoreActivity);
        steps("click:iv_close");
        assertEquals(R.drawable.ic_store_unlock, icon("iv_store3"));

        steps("click:ly_store1;click:rl_bg#2");
        DJMusicPlayerActivity dj = (DJMusicPlayerActivity) host.top();
        assertEquals("Party Starter", ((TextView) host.find("tv_name_samplerL")).getText().toString());
        assertEquals(R.raw.lets_go, shadowOf(dj.samplerPlayerL).getSourceResId());
        assertTrue(dj.samplerPlayerL.isPlaying());
    }
}
