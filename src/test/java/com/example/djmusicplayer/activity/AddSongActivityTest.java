/*
 * Tests the DJ deck's song picker against the six-song library from the shared song list. DJ_MIXER
 * is stored as the instrument type before each open. Each test opens the picker through Host and
 * moves through a tab or a detail screen with scripted taps. A tap names a view id, optionally
 * followed by # and the number of the matching view. Tests end with assertPicked: the picker must
 * finish with a result that carries the track path, the name and an album art content URI.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.djmusicplayer.song_library.activity.AlbumsActivity;
import com.example.djmusicplayer.song_library.activity.ArtistActivity;
import com.example.djmusicplayer.song_library.activity.GenresActivity;
import com.example.djmusicplayer.song_library.activity.PlaylistActivity;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.AdTestSupport;
import app.library.AddSongFragment;
import launcher.Host;
import loader.PlaylistLoader;
import loader.SongLoader;
import model.SongItem;
import playlist.PlaylistHelper;
import store.PlaylistStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DJ deck's song picker: its tabs, and a pick from each tab handed back to the deck. */
@RunWith(RobolectricTestRunner.class)
public class AddSongActivityTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/library/songs.txt");
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "DJ_MIXER");
    }

    private AddSongActivity openPicker() {
        host.open(new Intent(host.app, AddSongActivity.class));
        return (AddSongActivity) host.top();
    }

    /** The picker's result: the track the deck loads. */
    private void assertPicked(AddSongActivity picker, String path, String title) {
        // The picker must close itself after a pick. The result is read from its Robolectric
        // shadow.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(path, result.getStringExtra("track_path"));
        assertEquals(title, result.getStringExtra("track_name"));
        // Only the prefix of the art URI is checked, because the album id that follows depends on
        // the library.
        assertTrue(result.getStringExtra("track_thumb").startsWith("content://media/external/audio/albumart/"));
    }

    @Test
    public void tabsTurnThePagerAndThePickerReopensOnTheLastTab() {
        AddSongActivity picker = openPicker();
        assertEquals(5, picker.tabLayout.getTabCount());
        // In a fresh process, the pager and the tab strip both start on the third tab, index 2.
        assertEquals(2, picker.viewPager.getCurrentItem());
        assertEquals(2, picker.tabLayout.getSelectedTabPosition());

        picker.tabLayout.getTabAt(4).select();
        assertEquals(4, picker.viewPager.getCurrentItem());
        // Back closes the picker, and the next open must come back on tab 4. So the last tab is
        // kept beyond the life of the activity.
        host.steps("back");

        assertEquals(4, openPicker().viewPager.getCurrentItem());
    }

    @Test
    public void songsTabListsTitlesAndAPickGoesBackToTheDeck() {
        AddSongActivity picker = openPicker();
        // Ordered by title: Blue Night is the first of the six.
        assertEquals("Blue Night", host.text("tv_song_name"));
        assertEquals("Night Sessions", host.text("tv_song_artist_name"));

        host.steps("click:tv_song_name");
        assertPicked(picker, "/sdcard/Music/Jazz/blue.mp3", "Blue Night");
    }

    /** With an ad slot every row (interval 1), the songs, an album and an artist list an ad slot before each song. */
    @Test
    public void anAdSlotEveryRowStillListsEverySong() {
        // Ad slots every row: each of the six songs gets a null slot before it, so the list grows
        // to 12, with slots at even indexes. Index 10 is the last slot, and index 11 is the last
        // song by title, Stone Heart.
        AdManager.config = new AdSettings();
        AdManager.config.nativeSequence = "1";
        AdManager.config.adInterval = 1;
        AddSongActivity picker = openPicker();
        for (Fragment tab : picker.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AddSongFragment) {
                assertEquals(12, ((AddSongFragment) tab).songs.size());
                assertNull(((AddSongFragment) tab).songs.get(10));
                assertEquals("Stone Heart", ((AddSongFragment) tab).songs.get(11).title);
            }
        }
        // With slots, the album screen holds 4 items and the artist screen 6. These are twice the
        // 2 and 3 songs the tests below count without ads.
        host.steps("click:tv_album_name#3");
        assertEquals(4, ((AlbumsActivity) host.top()).items.size());
        host.steps("back");
        host.steps("click:tv_artists_name#3");
        assertEquals(6, ((ArtistActivity) host.top()).items.size());
    }

    @Test
    public void anAlbumListsItsSongsAndItsPickReachesTheDeck() {
        AddSongActivity picker = openPicker();
        // Albums are in name order, and the third one, Road Album, holds two songs.
        assertEquals("Club Hits", host.text("tv_album_name#1"));
        assertEquals("Second Album", host.text("tv_album_name#4"));

        host.steps("click:tv_album_name#3");
        AlbumsActivity album = (AlbumsActivity) host.top();
        assertEquals("Road Album", host.text("tv_title"));
        assertEquals(2, album.items.size());

        // The pick on the album screen still finishes the picker underneath it with the result.
        host.steps("click:tv_song_name#2");
        assertPicked(picker, "/sdcard/Music/Rock/river.mp3", "River Run");
    }

    @Test
    public void anArtistListsTheSongsOfAllItsAlbums() {
        AddSongActivity picker = openPicker();
        assertEquals("The Band", host.text("tv_artists_name#3"));

        host.steps("click:tv_artists_name#3");
        ArtistActivity artist = (ArtistActivity) host.top();
        assertEquals("The Band", host.text("tv_title"));
        // The Band spans two albums, and its screen merges their three songs.
        assertEquals(2, artist.artistData.albums.size());
        assertEquals(3, artist.items.size());

        host.steps("click:tv_song_name#3");
        assertPicked(picker, "/sdcard/Music/Rock/stone.mp3", "Stone Heart");
    }

    @Test
    public void aGenreListsItsSongs() {
        AddSongActivity picker = openPicker();
        assertEquals("Electronic", host.text("tv_genres_name#1"));
        // The info label counts the genre's songs; the second genre, Jazz, has two.
        assertEquals("2 Songs", host.text("tv_genres_info#2"));

        host.steps("click:tv_genres_name#2");
        GenresActivity genre = (GenresActivity) host.top();
        assertEquals("Jazz", host.text("tv_title"));
        assertEquals(2, genre.items.size());

        host.steps("click:tv_song_name#2");
        assertPicked(picker, "/sdcard/Music/Jazz/smoke.mp3", "Smoke Rings");
    }

    @Test
    public void aPlaylistListsItsSongsInOrder() {
        // The playlist is filled in storage before the picker opens: River Run first, then Dance
        // Floor. The screen must keep the order in which songs were added, not title order, where
        // Dance Floor would come first.
        PlaylistStore.create(host.app, "Mix");
        SongItem dance = SongLoader.fromCursor(SongLoader.query(host.app, "title=?", new String[]{"Dance Floor"}, null)).get(0);
        SongItem river = SongLoader.fromCursor(SongLoader.query(host.app, "title=?", new String[]{"River Run"}, null)).get(0);
        long mix = PlaylistLoader.loadPlaylists(host.app).get(0).id;
        PlaylistHelper.addSong(host.app, mix, river);
        PlaylistHelper.addSong(host.app, mix, dance);
        AddSongActivity picker = openPicker();
        assertEquals("Mix", host.text("tv_playlist_name"));

        host.steps("click:tv_playlist_name");
        PlaylistActivity playlist = (PlaylistActivity) host.top();
        assertEquals("Mix", host.text("tv_title"));
        assertEquals("River Run", playlist.songs.get(0).title);

        // Row 2 is Dance Floor, the second song added.
        host.steps("click:tv_song_name#2");
        assertPicked(picker, "/sdcard/Download/dance.mp3", "Dance Floor");
    }
}
