/*
 * Shows the songs of one album chosen by the caller and hands a picked song back. onCreate reads
 * the album id from the launching intent, loads that album's songs through SongLoader, sets the
 * title and list, and inserts null placeholders between songs according to AdManager.config.
 * handleItemClick takes a row position in items, the same list given to MediaListAdapter, and
 * either opens a playlist menu or returns the selection and finishes. The INSTRUMENT_TYPE
 * preference decides both fullscreen mode and which of three return paths is used.
 */
package com.example.djmusicplayer.song_library.activity;

import util.MediaUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import app.ui.listeners.AlbumsBackClickListener;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import adapter.MediaListAdapter;

import loader.SongLoader;
import loader.SongTitleComparator;

import model.Album;
import model.SongItem;

import playlist.PlaylistHelper;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumsActivity extends BaseActivity {
    public TextView titleView;
    public Album albumData;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Rows shown by the adapter, null placeholders included; onCreate replaces this empty list,
     * and handleItemClick indexes it by row position.
     */
    public ArrayList<SongItem> items=new ArrayList<>();

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is left to the helper.
        BackButtonAdHelper.showBackButtonAd(AlbumsActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default "DJ_MIXER" means a missing preference still gives fullscreen; the flag is
        // set before setContentView.
        if (AdManager.getPrefString(AlbumsActivity.this,"INSTRUMENT_TYPE","DJ_MIXER").equals("DJ_MIXER")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_song);

        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty_list);

        // A missing extra yields 0, so the query then asks for album_id 0.
        long selectedAlbumId=getIntent().getLongExtra("selectedAlbumId",0);

        // The id is bound as a string argument to album_id=?, and rows come back ordered by album
        // key, track and title key before fromCursor turns them into SongItem objects.
        ArrayList<SongItem> songs = SongLoader.fromCursor(SongLoader.query(AlbumsActivity.this, "album_id=?", new String[]{String.valueOf(selectedAlbumId)}, "album_key, track, title_key"));
        albumData = new Album(songs);

        // Re-sorts with SongTitleComparator after the Album is built, replacing the track order
        // the query gave.
        Collections.sort(songs, new SongTitleComparator());

        // The heading is the first song's album name, shown as empty text when it is null.
        titleView.setText(albumData.getFirstSong().albumName == null ? "" : albumData.getFirstSong().albumName);

        findViewById(R.id.iv_back).setOnClickListener(new AlbumsBackClickListener(AlbumsActivity.this));

        // items now refers to the album's own list, so the placeholders below go into that list.
        items = albumData.songs;

        if (items != null && items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Insert null placeholders into the list as configured by the ad settings
            try {
                // nativeSequence "0" turns placeholders off. Any exception here is logged, and the list
                // keeps whatever was inserted before it.
                if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0") ) {
                    // Example with interval 3 and songs A,B,C,D: i=0 inserts, giving
                    // [null,A,B,C,D]; i=3 inserts, giving [null,A,B,null,C,D]; at i=6 the size is
                    // 6 and the loop stops.
                    if (AdManager.config.adInterval > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            if (i % AdManager.config.adInterval == 0 && items.size() > i) {
                                // Steps over the placeholder, so an interval of 1 still ends.
                                items.add(i++, null);
                            }
                        }
                    } else {
                        // An interval of zero or less puts a single placeholder at the top.
                        items.add(0, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(AlbumsActivity.this, RecyclerView.VERTICAL, false));
            // The "albums" tag goes to the adapter together with the list that now holds
            // placeholders.
            MediaListAdapter adapter = new MediaListAdapter(AlbumsActivity.this, items, "albums");
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * sender "more" opens the row menu; any other value returns the song at position, counted with
     * placeholders.
     */
    public final void handleItemClick(int position, View v, String sender) {
        if (sender.equals("more")) {

            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(AlbumsActivity.this, R.style.PopupTheme), v);

            popup.getMenuInflater().inflate(R.menu.songs_item_more, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            // position is captured from the enclosing call, so the song added is
                            // the one whose row opened the menu.
                            PlaylistHelper.addToPlaylist(AlbumsActivity.this, items.get(position));
                            break;
                    }
                    // Returns true for every menu item, marking the click as handled.
                    return true;
                }
            });

        } else {

            // Computed on every path but used only by the last branch.
            Uri uri = MediaUtils.getAlbumArtUri(items.get(position).albumId);

            // The default here is "", unlike onCreate, so a missing preference falls through to
            // the last branch.
            if (AdManager.getPrefString(AlbumsActivity.this,"INSTRUMENT_TYPE","").equals("BEAT_MAKER")){
                Intent intent = new Intent();
                // The whole list, placeholders included, is returned with the tapped position.
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", items);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                setResult(RESULT_OK, intent);
                finish();

            }else if (AdManager.getPrefString(AlbumsActivity.this,"INSTRUMENT_TYPE","").equals("MUSIC_PLAYER")){

                // Closes the search screen through its static instance, when that is set, before
                // broadcasting.
                if (SearchSongActivity.instance != null) {
                    SearchSongActivity.instance.finish(); // finish Activity
                }

                Intent intent = new Intent("MUSIC_PLAYER_BROADCAST");
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", items);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                sendBroadcast(intent);
                finish();

            }else {
                Intent intent = new Intent();
                // This caller receives only the path, title and album-art URI string of the one
                // song.
                intent.putExtra("track_path", items.get(position).path);
                intent.putExtra("track_name", items.get(position).title);
                intent.putExtra("track_thumb", uri.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }



}
