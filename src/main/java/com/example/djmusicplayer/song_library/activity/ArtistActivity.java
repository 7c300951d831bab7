/*
 * Shows every song by one artist and hands a picked song back to whoever opened the screen.
 * onCreate reads the artist id from the intent, loads that artist's songs through SongLoader,
 * groups them into albums with AlbumGrouper and flattens those albums back into one list. Null
 * placeholders are then inserted into that list following AdManager.config, and the list is given
 * to MediaListAdapter. handleItemClick takes a row position in the same list and either offers an
 * add-to-playlist menu or returns the selection and finishes. The INSTRUMENT_TYPE preference picks
 * fullscreen mode and the return path.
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
import app.ui.listeners.ArtistBackClickListener;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import adapter.MediaListAdapter;

import loader.AlbumGrouper;
import loader.SongLoader;

import model.Album;
import model.Artist;
import model.SongItem;

import playlist.PlaylistHelper;

import java.util.ArrayList;

public class ArtistActivity extends BaseActivity {
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Rows shown by the adapter, placeholders included; rebuilt by onCreate and indexed by
     * handleItemClick.
     */
    public ArrayList<SongItem> items=new ArrayList<>();
    public Artist artistData;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is left to the helper.
        BackButtonAdHelper.showBackButtonAd(ArtistActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference counts as "DJ_MIXER" here, so the screen goes fullscreen by
        // default.
        if (AdManager.getPrefString(ArtistActivity.this,"INSTRUMENT_TYPE","DJ_MIXER").equals("DJ_MIXER")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_song);

        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty_list);

        // A missing extra gives 0, which is then queried as artist_id 0.
        long selectedArtistId=getIntent().getLongExtra("selectedArtistId",0);

        // Rows are ordered by artist key, newest year first, then track and title key;
        // AlbumGrouper splits them into albums, which the Artist wraps.
        artistData = new Artist(AlbumGrouper.group(SongLoader.fromCursor(SongLoader.query(ArtistActivity.this, "artist_id=?", new String[] {String.valueOf(selectedArtistId)}, "artist_key, year DESC, track, title_key"))));

        // Shows the artist's name, or empty text when it is null.
        titleView.setText(artistData.getName() == null ? "" : artistData.getName());

        findViewById(R.id.iv_back).setOnClickListener(new ArtistBackClickListener(ArtistActivity.this));

        // Concatenates the albums in their stored order, so the list follows the album grouping
        // rather than a single title sort.
        ArrayList<SongItem> allSongs = new ArrayList<>();
        for (Album album : artistData.albums) {
            allSongs.addAll(album.songs);
        }
        items = allSongs;

        // No null check is needed because items was just set to a new list.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Insert null placeholders into the list as configured by the ad settings
            try {
                // nativeSequence "0" turns placeholders off. Any exception here is logged, and the list
                // keeps whatever was inserted before it.
                if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0") ) {
                    // Example with interval 2 and songs A,B,C: i=0 gives [null,A,B,C]; i=2 gives
                    // [null,A,null,B,C]; i=4 gives [null,A,null,B,null,C]; the loop stops at i=6.
                    if (AdManager.config.adInterval > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            if (i % AdManager.config.adInterval == 0 && items.size() > i) {
                                // Steps over the placeholder, so an interval of 1 still ends.
                                items.add(i++, null);
                            }
                        }
                    } else {
                        // An interval of zero or less puts one placeholder at the top.
                        items.add(0,null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(ArtistActivity.this, RecyclerView.VERTICAL, false));
            // "artists" tells the shared adapter which screen it serves.
            MediaListAdapter adapter=new MediaListAdapter(ArtistActivity.this, items, "artists");
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * sender "more" opens the row menu; any other value returns the song at position, where
     * position counts placeholders too.
     */
    public final void handleItemClick(int position, View v, String sender) {
        if (sender.equals("more")) {

            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(ArtistActivity.this, R.style.PopupTheme), v);

            popup.getMenuInflater().inflate(R.menu.songs_item_more, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            // Uses the position captured from the enclosing call, not a value from
                            // the menu item.
                            PlaylistHelper.addToPlaylist(ArtistActivity.this, items.get(position));
                            break;
                    }
                    return true;
                }
            });

        } else {

            // Only the last branch reads this URI.
            Uri uri = MediaUtils.getAlbumArtUri(items.get(position).albumId);


            // The default is "" here, so with no preference the last branch runs.
            if (AdManager.getPrefString(ArtistActivity.this,"INSTRUMENT_TYPE","").equals("BEAT_MAKER")){
                Intent intent = new Intent();
                // Returns the full list with placeholders and the tapped position as the activity
                // result.
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", items);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                setResult(RESULT_OK, intent);
                finish();

            }else if (AdManager.getPrefString(ArtistActivity.this,"INSTRUMENT_TYPE","").equals("MUSIC_PLAYER")){

                // The search screen is closed through its static instance, if one is set, before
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

                // Returns just the song's path, title and album-art URI string.
                Intent intent = new Intent();
                intent.putExtra("track_path", items.get(position).path);
                intent.putExtra("track_name", items.get(position).title);
                intent.putExtra("track_thumb", uri.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
