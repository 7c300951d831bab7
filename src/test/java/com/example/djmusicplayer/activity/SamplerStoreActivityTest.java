/*
 * Walks from the launched app into the mixer, loads the first song on the left deck and opens the
 * left sampler's pack store. With no served config, pack 1 shows as playable and pack 3 as locked.
 * The watch-video path reaches the purchase screen and leaves pack 3 locked. Choosing an item of
 * pack 1 returns to the mixer with its sample playing on the left sampler player.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gama.djmixer.musicmixer.player.R;

import java.io.OutputStream;
import java.io.PrintStream;

import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SamplerStoreActivityTest {
    /**
     * With the fallback config (no server, so no reward order): a locked pack opens its unlock
     * screen, where no video plays and nothing unlocks; pack 1 comes back to the mixer free.
     */
    @Test
    public void aLockedPackOpensItsUnlockScreenAndPackOneComesBackFree() throws Exception {
        AdTestSupport.freshProcess();
        // Songs come from the recording songs list file, and launching starts the app at its first
        // screen.
        Host host = AdTestSupport.launch(new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, "src/test/resources/recording/songs.txt"));
        host.steps("click:iv_lets_play_dj;click:iv_add_trackL;click:tv_song_name#1;wait:600;click:iv_sampler;click:ly_change_samplerL");
        assertTrue(host.top() instanceof SamplerStoreActivity);
        assertEquals(R.drawable.ic_store_play, host.image("iv_store1"));
        assertEquals(R.drawable.ic_store_unlock, host.image("iv_store3"));

        host.steps("click:ly_store3");
        assertEquals("Bass Impact", host.text("tv_store_title"));
        assertEquals(R.drawable.ic_store3, host.image("iv_store"));
        host.steps("click:iv_watch_video;wait:1000");
        assertTrue(host.top() instanceof PurchaseStoreActivity);
        host.steps("click:iv_close");
        assertEquals(R.drawable.ic_store_unlock, host.image("iv_store3"));

        // The rl_bg view marked #2 picks one item in pack 1, and the name Party Starter and the
        // lets_go raw resource follow from that choice.
        host.steps("click:ly_store1;click:rl_bg#2");
        DJMusicPlayerActivity dj = (DJMusicPlayerActivity) host.top();
        assertEquals("Party Starter", host.text("tv_name_samplerL"));
        assertEquals(R.raw.lets_go, shadowOf(dj.samplerPlayerL).getSourceResId());
        assertTrue(dj.samplerPlayerL.isPlaying());
    }
}
