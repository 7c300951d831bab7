/*
 * Tests the Favorite tab in two cases: favorites written straight to storage with
 * AdManager.saveFavoriteList before the screen opens, and an empty store. Every test starts from a
 * fresh process and the same song list. openTab goes home, opens the player and switches to the
 * tab, keeping the player so its MediaPlayer can be checked after a pick.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.audio_player.AudioPlayerActivityTest;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;
import loader.SongLoader;
import model.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music player's Favorite tab: the songs saved under FAVORITE_LIST come back as songs after a restart. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    private Host host;
    /**
     * Set by openTab, and null until a test opens the tab.
     */
    private AudioPlayerActivity player;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/library/songs.txt");
    }

    /** The music player opened from home, on its Favorite tab. */
    private FavoritesFragment openTab() {
        player = AudioPlayerActivityTest.openFromHome(host);
        return AudioPlayerActivityTest.clickTab(host, player, "Favorite", FavoritesFragment.class);
    }

    @Test
    public void savedFavoritesComeBackAndAPickPlays() {
        // The songs are ordered by title_key, so indexes 4 and 1 always pick the same two songs.
        // They are saved in the order 4, then 1, and the tab must show them in that order.
        ArrayList<SongItem> songs = SongLoader.fromCursor(SongLoader.query(host.app, null, null, "title_key"));
        ArrayList<SongItem> favorites = new ArrayList<>();
        favorites.add(songs.get(4));
        favorites.add(songs.get(1));
        AdManager.saveFavoriteList(host.app, favorites);

        FavoritesFragment tab = openTab();
        assertEquals(2, tab.adapter.getItemCount());
        SongItem first = tab.favorites.get(0);
        assertEquals("Smoke Rings", first.title);
        // The path and album id must come back intact after saving and restoring, not only the
        // title.
        assertEquals(songs.get(4).path, first.path);
        assertEquals(songs.get(4).albumId, first.albumId);

        // Row 1 is the second saved favorite, songs.get(1), so the player's source must be that
        // song's path.
        tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(songs.get(1).path, Host.source(player.mediaPlayer));
    }

    @Test
    public void noFavoritesShowTheEmptyList() {
        // This test saves no favorites, so the tab shows its empty view and hides the list.
        FavoritesFragment tab = openTab();
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
    }
}
