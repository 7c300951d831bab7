/*
 * Checks where a song picked in the library screens goes, according to the INSTRUMENT_TYPE
 * preference stored before each screen opens. In the first test SongLibraryActivity opens on pager
 * page 2. Tapping tab row 3 moves the pager, the tab selection and the stored LAST_SELECTED_PAGE
 * together, and a pick finishes the screen with the position and the whole queue as result extras.
 * pickFromAlbum opens AlbumsActivity for album id 1 and picks its second row. With BEAT_MAKER the
 * result holds a two-song list; with MUSIC_PLAYER no result is set and the pick goes out as a
 * broadcast instead.
 */
package com.example.djmusicplayer.song_library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;
import model.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beat maker's song library, and where a pick goes for each INSTRUMENT_TYPE. */
@RunWith(RobolectricTestRunner.class)
public class SongLibraryActivityTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/library/songs.txt");
    }

    @Test
    public void tabsTurnThePagerAndAPickGoesToTheBeatMaker() {
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "BEAT_MAKER");
        host.open(new Intent(host.app, SongLibraryActivity.class));
        SongLibraryActivity library = (SongLibraryActivity) host.top();
        assertEquals(2, library.viewPager.getCurrentItem());

        // The tab row is clicked on its view directly, outside Host steps, so the settle that
        // steps would do is called by hand next.
        library.tabList.findViewHolderForAdapterPosition(3).itemView.performClick();
        host.settle();
        assertEquals(3, library.viewPager.getCurrentItem());
        assertEquals(3, library.tabAdapter.selectedIndex);
        assertEquals(3, AdManager.getPrefInt(host.app, 2, "LAST_SELECTED_PAGE"));
        assertEquals(View.VISIBLE, SongLibraryActivity.createPlaylistButton.getVisibility());

        host.steps("click:tv_song_name#2");
        assertTrue(library.isFinishing());
        Intent result = shadowOf(library).getResultIntent();
        // tv_song_name#2 is the second visible row, which arrives as position 1 because the extra
        // counts from 0.
        assertEquals(1, result.getIntExtra("KEY_SELECTED_MUSIC_POS", -1));
        ArrayList<SongItem> queue = result.getParcelableArrayListExtra("KEY_MUSIC_LIST");
        assertEquals(6, queue.size());
        assertEquals("Dance Floor", queue.get(1).title);
    }

    /** Picks the second song of the album Road Album with this INSTRUMENT_TYPE. */
    private Activity pickFromAlbum(String instrumentType) {
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", instrumentType);
        host.open(new Intent(host.app, AlbumsActivity.class).putExtra("selectedAlbumId", 1L));
        Activity album = host.top();
        host.steps("click:tv_song_name#2");
        assertTrue(album.isFinishing());
        return album;
    }

    @Test
    public void aPickGoesToItsCallerByInstrumentType() {
        Intent beatMaker = shadowOf(pickFromAlbum("BEAT_MAKER")).getResultIntent();
        assertEquals(1, beatMaker.getIntExtra("KEY_SELECTED_MUSIC_POS", -1));
        assertEquals(2, beatMaker.getParcelableArrayListExtra("KEY_MUSIC_LIST").size());

        Activity album = pickFromAlbum("MUSIC_PLAYER");
        assertNull(shadowOf(album).getResultIntent());
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        // getBroadcastIntents holds every broadcast sent during the test, so the newest one is the
        // one from this pick.
        Intent player = sent.get(sent.size() - 1);
        assertEquals("MUSIC_PLAYER_BROADCAST", player.getAction());
        assertEquals(1, player.getIntExtra("KEY_SELECTED_MUSIC_POS", -1));
    }
}
