/*
 * Drives SearchSongActivity through Host steps that type into et_search_music, then checks both
 * the rendered rows and the activity's own results list and adapter. Each test starts from
 * AdTestSupport.freshProcess and a Host prepared online with src/test/resources/library/songs.txt,
 * with INSTRUMENT_TYPE set to DJ_MIXER before the screen opens. The first test follows a query
 * from its results to an album and then to a picked song, which comes back as the track_path
 * extra. The second checks that an emptied or unmatched query leaves no rows and shows emptyView.
 */
package com.example.djmusicplayer.song_library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;
import model.Album;
import model.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: songs, albums and artists whose title, album or artist holds the typed text. */
@RunWith(RobolectricTestRunner.class)
public class SearchSongActivityTest {

    private Host host;
    private SearchSongActivity search;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/library/songs.txt");
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "DJ_MIXER");
        host.open(new Intent(host.app, SearchSongActivity.class));
        search = (SearchSongActivity) host.top();
    }

    @Test
    public void findsByTitleAlbumAndArtistAndAnAlbumPickComesBack() {
        host.steps("text:et_search_music=band");
        assertEquals("Artists", host.text("tv_header"));
        assertEquals("The Band", host.text("tv_title"));
        assertEquals("2 albums • 3 Songs", host.text("tv_content"));

        host.steps("text:et_search_music=night");
        // Header strings sit in results alongside the SongItem and Album entries, so positions
        // count them: the song is at 1 and the album at 3.
        assertEquals(4, search.results.size());
        assertEquals("Blue Night", ((SongItem) search.results.get(1)).title);
        assertEquals("Albums", search.results.get(2));
        assertEquals("Night Sessions", ((Album) search.results.get(3)).getInfo().albumName);

        host.steps("click:tv_title#2");
        assertEquals("Night Sessions", host.text("tv_title"));
        host.steps("click:tv_song_name#2");
        assertTrue(search.isFinishing());
        assertEquals("/sdcard/Music/Jazz/smoke.mp3", shadowOf(search).getResultIntent().getStringExtra("track_path"));
    }

    @Test
    public void anEmptyOrUnmatchedQueryShowsTheEmptyList() {
        // step runs without a settle; the steps call that clears the text settles after it.
        host.step("text:et_search_music=night");
        host.steps("text:et_search_music=");
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());

        host.steps("text:et_search_music=zzz");
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }
}
