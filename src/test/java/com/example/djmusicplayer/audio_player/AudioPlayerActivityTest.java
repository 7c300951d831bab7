/*
 * Exercises the music player screen reached from the home tile, with the host preparing the three
 * songs of the player songs list. Static helpers open the screen, switch tabs and read the playing
 * source, and each returns what the tests assert on. The tests cover choosing a song in a tab and
 * the play, pause, seek, skip and completion controls. They also cover a device with no songs, and
 * favourites saved under the FAVORITE_LIST preference.
 */
package com.example.djmusicplayer.audio_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.song_library.activity.SearchSongActivity;
import com.example.djmusicplayer.view.SlidingUpPanelLayout;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music player, opened from home with three songs on the device. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/player/songs.txt");
    }

    /** The music player as the home tile opens it. */
    public static AudioPlayerActivity openFromHome(Host host) {
        // Opens home first and taps its music player tile, so the player is reached the way a user
        // reaches it; the cast fails if anything else ends up on top.
        host.open(new Intent(host.app, MainActivity.class));
        host.steps("click:iv_music_player");
        return (AudioPlayerActivity) host.top();
    }

    /** Taps the player's tab of that name; returns the tab's fragment once it shows. */
    public static <T extends Fragment> T clickTab(Host host, AudioPlayerActivity player, String name, Class<T> type) {
        // After the tap, the first fragment of the requested class among the player's fragments is
        // returned, and an AssertionError is thrown when none is present.
        clickTab(host, player, name);
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps the player's tab of that name, the tab strip scrolled to it first. */
    private static void clickTab(Host host, AudioPlayerActivity player, String name) {
        // The tab's position is its index in tabTitles, which also selects the pager page: Artists
        // gives page 3 and Songs gives page 4.
        int position = player.tabTitles.indexOf(name);
        // The strip is scrolled and given time to lay out first, because
        // findViewHolderForAdapterPosition only finds holders that have been laid out.
        player.tabRecycler.scrollToPosition(position);
        host.waitFor(100);
        player.tabRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    private static String playing(AudioPlayerActivity player) {
        // Fails unless the player is playing, then returns its data source for a contains check.
        assertTrue(player.mediaPlayer.isPlaying());
        return Host.source(player.mediaPlayer);
    }

    /** A song tapped in the Songs tab plays, shows in the bar and pauses; search opens from here. */
    @Test
    public void aSongChosenInATabPlays() {
        AudioPlayerActivity player = openFromHome(host);
        clickTab(host, player, "Artists");
        assertEquals(3, player.viewPager.getCurrentItem());
        clickTab(host, player, "Songs");
        assertEquals(4, player.viewPager.getCurrentItem());

        RecyclerView songs = (RecyclerView) host.find("rv_add_music");
        // Adapter position 1 is the second song, beta.mp3, as the assertions that follow expect.
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertTrue(playing(player).contains("/sdcard/Music/beta.mp3"));
        assertEquals("Beta Song", host.text("tv_song_name_one"));
        host.step("click:iv_song_play_pause_one");
        assertFalse(player.mediaPlayer.isPlaying());
        // Pausing keeps the same source loaded rather than clearing it.
        assertTrue(Host.source(player.mediaPlayer).contains("beta.mp3"));

        host.steps("click:iv_search");
        assertTrue(host.top() instanceof SearchSongActivity);
    }

    /** Play, pause, seek, next, previous, the next song on completion, and the panel. */
    @Test
    public void controlsPlayPauseSeekAndSkip() {
        AudioPlayerActivity player = openFromHome(host);
        host.steps("click:iv_song_play_pause_one");
        assertTrue(playing(player).contains("alpha.mp3"));
        host.step("click:iv_song_play_pause_one");
        assertFalse(player.mediaPlayer.isPlaying());
        host.step("click:iv_song_play_pause_two");
        assertTrue(player.mediaPlayer.isPlaying());

        host.steps("touch:sb_song_track_two");
        int position = player.mediaPlayer.getCurrentPosition();
        // The touch lands on the middle of the seek bar, so the position, in milliseconds, must
        // fall between 90000 and 125000.
        assertTrue("seek to the middle, was " + position, position > 90000 && position < 125000);

        host.step("click:iv_play_next_one");
        assertTrue(playing(player).contains("beta.mp3"));
        host.step("click:iv_play_previous_two");
        assertTrue(playing(player).contains("alpha.mp3"));
        // Advancing 216000 ms lets alpha play to its end, and on completion the next song, beta,
        // starts.
        host.waitFor(216000);
        assertTrue(playing(player).contains("beta.mp3"));

        host.step("click:ly_add_song");
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, player.slidingPanel.getPanelState());
        assertEquals(View.INVISIBLE, player.bottomPanel.getVisibility());
        // Back with the panel open only collapses the panel, and the activity stays unfinished.
        host.step("back");
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, player.slidingPanel.getPanelState());
        assertEquals(View.VISIBLE, player.bottomPanel.getVisibility());
        assertFalse(player.isFinishing());
    }

    /** With no songs on the device, play does nothing. */
    @Test
    public void playWithNoSongsDoesNothing() throws Exception {
        // A host prepared with no songs file leaves the device without songs.
        host = new Host(System.out).prepare(false, null);
        AudioPlayerActivity player = openFromHome(host);
        host.step("click:iv_song_play_pause_one");
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(host.top() == player);
    }

    /** A favourite is saved, shows as one on the next visit, and can be taken back there. */
    @Test
    public void favouriteAndUnfavourite() {
        AudioPlayerActivity player = openFromHome(host);
        host.step("click:iv_song_play_pause_one");
        host.step("click:iv_unfavorite");
        assertTrue(AdManager.getPrefString(host.app, "FAVORITE_LIST", "").contains("Alpha Song"));
        host.step("click:iv_play_next_one");
        // Beta is not a favourite, so the unfavorite view shows; going back to alpha shows the
        // favorite view again.
        assertEquals(View.VISIBLE, player.unfavoriteButton.getVisibility());
        host.step("click:iv_play_previous_one");
        assertEquals(View.VISIBLE, player.favoriteButton.getVisibility());
        host.steps("back");

        player = openFromHome(host);
        host.step("click:iv_song_play_pause_one");
        assertEquals(View.VISIBLE, player.favoriteButton.getVisibility());
        host.step("click:iv_favorite");
        // Removing the only favourite leaves the stored value as an empty [] list; it does not
        // fall back to the empty default.
        assertEquals("[]", AdManager.getPrefString(host.app, "FAVORITE_LIST", ""));
        assertEquals(View.VISIBLE, player.unfavoriteButton.getVisibility());
    }
}
