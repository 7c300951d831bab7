/*
 * Swipes the disc theme pager left twice and checks that the adapter's selection then stands at
 * index 2. It then checks that the select tap stores that same 2 under SELECTED_DISC_THEME. A
 * mixer opened afterwards must load its left disc thumb from the theme3 drawable, which ties the
 * saved index to the third theme.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gama.djmixer.musicmixer.player.R;

import java.io.OutputStream;
import java.io.PrintStream;

import app.ads.AdManager;
import app.ads.AdTestSupport;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicDiscActivityTest {

    /** The page the user settles on is the theme saved, and the mixer opens in it. */
    @Test
    public void theThemeSwipedToIsAppliedToTheMixer() throws Exception {
        AdTestSupport.freshProcess();
        Host host = new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, null);
        host.open(new Intent(host.app, MusicDiscActivity.class));
        host.step("swipe:viewPager=left");
        host.waitFor(500);
        host.step("swipe:viewPager=left");
        host.waitFor(500);
        assertEquals(2, ((MusicDiscActivity) host.top()).discListAdapter.selectedIndex);
        host.steps("click:tv_theme_select");
        assertEquals(2, AdManager.getPrefInt(host.app, 0, "SELECTED_DISC_THEME"));

        host.open(new Intent(host.app, DJMusicPlayerActivity.class));
        DJMusicPlayerActivity dj = (DJMusicPlayerActivity) host.top();
        assertEquals(R.drawable.theme3_disc_thumb, shadowOf(dj.discThumbL.getDrawable()).getCreatedFromResId());
        // The mixer is finished and the host settled, so the test leaves no running screen behind
        // it.
        dj.finish();
        host.settle();
    }
}
