package com.example.djmusicplayer.audio_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.song_library.activity.SearchSongActivity;
import com.example.djmusicplayer.view.SlidingUpPanelLayout;
import com.gama.djmixer.musicmixer.player.R;

import java.io.File;

import app.ads.AdManager;
import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music player (J50-J52), opened from home with three songs on the device. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        AdManager.config = null;
        host = new Host(System.out).prepare(false, new File(getClass().getResource("/player/songs.txt").toURI()).getPath());
    }

    private AudioPlayerActivity openFromHome() {
        host.open(new Intent(host.app, MainActivity.class));
        host.step("click:iv_music_player");
        host.settle();
        return (AudioPlayerActivity) host.top();
    }

    private void clickTab(AudioPlayerActivity player, String name) {
        for (int i = 0; i < player.tabRecycler.getChildCount(); i++) {
            View row = player.tabRecycler.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_tab_name)).getText().toString().equals(name)) {
                row.performClick();
                host.settle();
                return;
            }
        }
        fail("no tab " + name);
    }

    private static String playing(AudioPlayerActivity player) {
        assertTrue(player.mediaPlayer.isPlaying());
        return Host.source(player.mediaPlayer);
    }

    /** J50: a song tapped in the Songs tab plays, shows in the bar and pauses; search opens from here. */
    @Test
    public void aSongChosenInATabPlays() {
        AudioPlayerActivity player = openFromHome();
        clickTab(player, "Artists");
        assertEquals(3, player.viewPager.getCurrentItem());
        clickTab(player, "Songs");
        assertEquals(4, player.viewPager.getCurrentItem());

        RecyclerView songs = (RecyclerView) host.find("rv_add_music");
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertTrue(playing(player).contains("/sdcard/Music/beta.mp3"));
        assertEquals("Beta Song", ((TextView) host.find("tv_song_name_one")).getText().toString());
        host.step("click:iv_song_play_pause_one");
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(Host.source(player.mediaPlayer).contains("beta.mp3"));

        host.step("click:iv_search");
        host.settle();
        assertTrue(host.top() instanceof SearchSongActivity);
    }

    /** J51: play, pause, seek, next, previous, the next song on completion, and the panel. */
    @Test
    public void controlsPlayPauseSeekAndSkip() {
        AudioPlayerActivity player = openFromHome();
        host.step("click:iv_song_play_pause_one");
        host.settle();
        assertTrue(playing(player).contains("alpha.mp3"));
        host.step("click:iv_song_play_pause_one");
        assertFalse(player.mediaPlayer.isPlaying());
        host.step("click:iv_song_play_pause_two");
        assertTrue(player.mediaPlayer.isPlaying());

        host.step("touch:sb_song_track_two");
        host.settle();
        int position = player.mediaPlayer.getCurrentPosition();
        assertTrue("seek to the middle, was " + position, position > 90000 && position < 125000);

        host.step("click:iv_play_next_one");
        assertTrue(playing(player).contains("beta.mp3"));
        host.step("click:iv_play_previous_two");
        assertTrue(playing(player).contains("alpha.mp3"));
        host.waitFor(216000);
        assertTrue(playing(player).contains("beta.mp3"));

        host.step("click:ly_add_song");
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, player.slidingPanel.getPanelState());
        assertEquals(View.INVISIBLE, player.bottomPanel.getVisibility());
        host.step("back");
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, player.slidingPanel.getPanelState());
        assertEquals(View.VISIBLE, player.bottomPanel.getVisibility());
        assertFalse(player.isFinishing());
    }

    /** J52: a favourite is saved, shows as one on the next visit, and can be taken back there. */
    @Test
    public void favouriteAndUnfavourite() {
        AudioPlayerActivity player = openFromHome();
        host.step("click:iv_song_play_pause_one");
        host.step("click:iv_unfavorite");
        assertTrue(AdManager.getPrefString(host.app, "FAVORITE_LIST", "").contains("Alpha Song"));
        host.step("back");
        host.settle();

        player = openFromHome();
        host.step("click:iv_song_play_pause_one");
        assertEquals(View.VISIBLE, player.favoriteButton.getVisibility());
        host.step("click:iv_favorite");
        assertEquals("[]", AdManager.getPrefString(host.app, "FAVORITE_LIST", ""));
        assertEquals(View.VISIBLE, player.unfavoriteButton.getVisibility());
    }
}
