package com.example.djmusicplayer.song_library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import app.ads.AdManager;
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
        AdManager.config = null;
        host = new Host(System.out).prepare(false, new File(getClass().getResource("/library/songs.txt").toURI()).getPath());
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "DJ_MIXER");
        host.open(new Intent(host.app, SearchSongActivity.class));
        search = (SearchSongActivity) host.top();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void findsByTitleAlbumAndArtistAndAnAlbumPickComesBack() {
        host.step("text:et_search_music=band");
        host.settle();
        assertEquals("Artists", text("tv_header"));
        assertEquals("The Band", text("tv_title"));
        assertEquals("2 albums • 3 Songs", text("tv_content"));

        host.step("text:et_search_music=night");
        host.settle();
        assertEquals(4, search.results.size());
        assertEquals("Blue Night", ((SongItem) search.results.get(1)).title);
        assertEquals("Albums", search.results.get(2));
        assertEquals("Night Sessions", ((Album) search.results.get(3)).getInfo().albumName);

        host.step("click:tv_title#2");
        host.settle();
        assertEquals("Night Sessions", text("tv_title"));
        host.step("click:tv_song_name#2");
        host.settle();
        assertTrue(search.isFinishing());
        assertEquals("/sdcard/Music/Jazz/smoke.mp3", shadowOf(search).getResultIntent().getStringExtra("track_path"));
    }

    @Test
    public void anEmptyOrUnmatchedQueryShowsTheEmptyList() {
        host.step("text:et_search_music=night");
        host.step("text:et_search_music=");
        host.settle();
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());

        host.step("text:et_search_music=zzz");
        host.settle();
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }
}
